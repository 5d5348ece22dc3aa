/*
 * Declares the views a scrolling screen exposes: three image buttons, four buttons, a check box,
 * an image view, a linear layout, a nested scroll view, a spinner and three text views. A subclass
 * supplies them in the constructor's parameter order, and no component object is attached.
 */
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

public abstract class ScrollFormBinding extends ViewDataBinding {
  public final ImageButton imageButtonDiscord;
  public final Button firstButton;
  public final Button secondButton;
  public final Button thirdButton;

  public final ImageButton imageButtonTelegram;
  public final Button buttonUploadLog;
  public final ImageButton imageButtonX;

  public final CheckBox checkBoxDebugLogging;
  public final ImageView imageViewMining;

  public final LinearLayout layoutMining;
  /**
   * Held as the androidx NestedScrollView type, so callers can use its scrolling methods without a
   * cast.
   */
  public final NestedScrollView scrollView;

  public final Spinner spinnerThreads;
  public final TextView textLog;
  public final TextView textDebugLogActive;
  public final TextView textThreads;

  public ScrollFormBinding(View root, ImageButton imageButtonDiscord, Button firstButton, Button secondButton, Button thirdButton, ImageButton imageButtonTelegram, Button buttonUploadLog, ImageButton imageButtonX, CheckBox checkBoxDebugLogging, ImageView imageViewMining, LinearLayout layoutMining, NestedScrollView scrollView, Spinner spinnerThreads, TextView textLog, TextView textDebugLogActive, TextView textThreads) {
    // Passing null leaves the binding without a component. Each field below is assigned once, so
    // holders may keep the references.
    super(root, (Object) null);
    this.imageButtonDiscord = imageButtonDiscord;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.imageButtonTelegram = imageButtonTelegram;
    this.buttonUploadLog = buttonUploadLog;
    this.imageButtonX = imageButtonX;
    this.checkBoxDebugLogging = checkBoxDebugLogging;
    this.imageViewMining = imageViewMining;
    this.layoutMining = layoutMining;
    this.scrollView = scrollView;
    this.spinnerThreads = spinnerThreads;
    this.textLog = textLog;
    this.textDebugLogActive = textDebugLogActive;
    this.textThreads = textThreads;
  }
}
