/*
 * Holds two text views as final fields, set once by the constructor with no component attached. A
 * subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public final TextView textAddress;
  public final TextView textTag;

  public TextPairBinding(View root, TextView textAddress, TextView textTag) {
    super(root, (Object) null);
    this.textAddress = textAddress;
    this.textTag = textTag;
  }}
