package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public final TextView firstText;
  public final TextView secondText;

  /**
   * Stores the root plus two text views in the order passed, with null going to the base.
   */
  public TextPairBinding(View root, TextView firstText, TextView secondText) {
    super(root, (Object) null);
    this.firstText = firstText;
    this.secondText = secondText;
  }}
