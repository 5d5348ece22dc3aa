/*
 * Declares a form's views as final fields: five buttons, three edit fields, four linear layouts,
 * three radio buttons, a radio group and one text view. A subclass locates these views and passes
 * them to the single constructor in its fixed parameter order. No selection or visibility state is
 * kept here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioFormBinding extends ViewDataBinding {
  public final Button buttonBack;
  public final Button buttonCreate;
  public final Button buttonImport;
  public final Button buttonRestore;
  public final Button buttonPickKeys;

  public final EditText editTextImportPassword;
  public final EditText editTextNewPassword;
  public final EditText editTextRestorePassword;

  /**
   * These four layouts are only held. This class sets no visibility on them.
   */
  public final LinearLayout layoutImportKeys;
  public final LinearLayout layoutCreateNew;
  public final LinearLayout layoutRestoreSeed;
  public final LinearLayout layoutSeedWords;

  /**
   * The three radio buttons are held separately from radioGroupMode, so reading which one is
   * checked goes through the views themselves.
   */
  public final RadioButton radioButtonNew;
  public final RadioButton radioButtonSeed;
  public final RadioButton radioButtonKeys;

  public final RadioGroup radioGroupMode;
  public final TextView textSelectedFile;

  public RadioFormBinding(View root, Button buttonBack, Button buttonCreate, Button buttonImport, Button buttonRestore, Button buttonPickKeys, EditText editTextImportPassword, EditText editTextNewPassword, EditText editTextRestorePassword, LinearLayout layoutImportKeys, LinearLayout layoutCreateNew, LinearLayout layoutRestoreSeed, LinearLayout layoutSeedWords, RadioButton radioButtonNew, RadioButton radioButtonSeed, RadioButton radioButtonKeys, RadioGroup radioGroupMode, TextView textSelectedFile) {
    // No component is passed. Every field is final and set only here, in the parameter order a
    // subclass must match.
    super(root, (Object) null);
    this.buttonBack = buttonBack;
    this.buttonCreate = buttonCreate;
    this.buttonImport = buttonImport;
    this.buttonRestore = buttonRestore;
    this.buttonPickKeys = buttonPickKeys;
    this.editTextImportPassword = editTextImportPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextRestorePassword = editTextRestorePassword;
    this.layoutImportKeys = layoutImportKeys;
    this.layoutCreateNew = layoutCreateNew;
    this.layoutRestoreSeed = layoutRestoreSeed;
    this.layoutSeedWords = layoutSeedWords;
    this.radioButtonNew = radioButtonNew;
    this.radioButtonSeed = radioButtonSeed;
    this.radioButtonKeys = radioButtonKeys;
    this.radioGroupMode = radioGroupMode;
    this.textSelectedFile = textSelectedFile;
  }
}
