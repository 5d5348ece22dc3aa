/*
 * Holds a back button, an unlock button and a password field as final references; a subclass finds
 * the views in the inflated layout and passes them to this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ActionFieldBinding extends ViewDataBinding {
  public final Button buttonBack;
  public final Button buttonUnlock;
  public final EditText editTextPassword;

  public ActionFieldBinding(View root, Button buttonBack, Button buttonUnlock, EditText editTextPassword) {
    super(root, (Object) null);
    this.buttonBack = buttonBack;
    this.buttonUnlock = buttonUnlock;
    this.editTextPassword = editTextPassword;
  }}
