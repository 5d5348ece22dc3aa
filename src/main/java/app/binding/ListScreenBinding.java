package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatec.network.goldigapp.R;

/**
 * Typed view references for a list screen with a RecyclerView, a spinner and a progress bar. Every
 * field is final.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
  public final Button firstButton;
  public final Button secondButton;
  public final Button thirdButton;
  public final Button fourthButton;
  public final Button fifthButton;

  public final EditText editText;
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final Spinner spinner;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;

  /**
   * Arguments are positional. Five Buttons and four TextViews share types, so reordering them
   * compiles but swaps views.
   */
  public ListScreenBinding(View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, EditText editText, LinearLayout firstLayout, LinearLayout secondLayout, ProgressBar progressBar, RecyclerView recyclerView, Spinner spinner, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    // The base gets the root and a null second argument.
    super(root, (Object) null);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.editText = editText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater) {
    return (ListScreenBinding) ViewDataBinding.inflateInternal(R.layout.activity_manage_wallet, inflater, null);
  }
}
