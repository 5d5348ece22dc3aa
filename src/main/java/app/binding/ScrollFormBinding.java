package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for a scrolling form. All fields are final and set only by the
 * constructor.
 */
public abstract class ScrollFormBinding extends ViewDataBinding {
  public final ImageButton firstImageButton;
  public final Button firstButton;
  public final Button secondButton;
  public final Button thirdButton;

  public final ImageButton secondImageButton;
  public final Button fourthButton;
  public final ImageButton thirdImageButton;

  public final CheckBox checkBox;
  public final ImageView imageView;

  public final LinearLayout layout;
  public final NestedScrollView scrollView;

  public final Spinner spinner;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;

  /**
   * Parameters are positional and several share a type, so callers must keep this exact order or
   * views land in the wrong fields.
   */
  public ScrollFormBinding(View root, ImageButton firstImageButton, Button firstButton, Button secondButton, Button thirdButton, ImageButton secondImageButton, Button fourthButton, ImageButton thirdImageButton, CheckBox checkBox, ImageView imageView, LinearLayout layout, NestedScrollView scrollView, Spinner spinner, TextView firstText, TextView secondText, TextView thirdText) {
    // Only the root reaches the base class, and its second argument is null.
    super(root, (Object) null);
    this.firstImageButton = firstImageButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.secondImageButton = secondImageButton;
    this.fourthButton = fourthButton;
    this.thirdImageButton = thirdImageButton;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.layout = layout;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
