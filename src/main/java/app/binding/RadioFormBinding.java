package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for one form layout. Each field is set once in the constructor and never
 * reassigned.
 */
public abstract class RadioFormBinding extends ViewDataBinding {
  public final Button firstButton;
  public final Button secondButton;
  public final Button thirdButton;
  public final Button fourthButton;
  public final Button fifthButton;

  public final EditText firstEditText;
  public final EditText secondEditText;
  public final EditText thirdEditText;

  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout thirdLayout;
  public final LinearLayout fourthLayout;

  public final RadioButton firstRadioButton;
  public final RadioButton secondRadioButton;
  public final RadioButton thirdRadioButton;

  public final RadioGroup radioGroup;
  public final TextView titleText;

  /**
   * Subclasses must pass views in exactly this parameter order. Swapping two arguments of the same
   * type still compiles but binds the wrong view.
   */
  public RadioFormBinding(View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, EditText firstEditText, EditText secondEditText, EditText thirdEditText, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, RadioButton firstRadioButton, RadioButton secondRadioButton, RadioButton thirdRadioButton, RadioGroup radioGroup, TextView titleText) {
    // The base receives only the root, with null as its second argument.
    super(root, (Object) null);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
  }
}
