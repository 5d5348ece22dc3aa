package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ActionFieldBinding extends ViewDataBinding {
  public final Button firstButton;
  public final Button secondButton;
  public final EditText editText;

  /**
   * Argument order matters: both Buttons share a type, so swapping them compiles but exchanges the
   * fields.
   */
  public ActionFieldBinding(View root, Button firstButton, Button secondButton, EditText editText) {
    super(root, (Object) null);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.editText = editText;
  }}
