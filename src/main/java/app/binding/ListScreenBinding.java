/*
 * Declares one screen's views as final fields: five buttons, an entry field, two linear layouts, a
 * progress bar, a recycler view, a spinner and four text views. A subclass passes the views it
 * found to the constructor. A static inflate call builds the binding from the
 * activity_manage_wallet layout resource through ViewDataBinding.inflateInternal, with no parent
 * view, and casts the result to this type.
 */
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

public abstract class ListScreenBinding extends ViewDataBinding {
  public final Button buttonNewSubaddress;
  public final Button buttonClose;
  public final Button buttonSync;
  public final Button buttonReceive;
  public final Button buttonSend;

  public final EditText editTextCustomNode;
  public final LinearLayout layoutNode;
  public final LinearLayout layoutHeader;
  public final ProgressBar progressBarSync;
  public final RecyclerView recyclerViewSubaddresses;
  public final Spinner spinnerNodes;
  public final TextView textBalance;
  public final TextView textMainAddress;
  public final TextView textSyncStatus;
  public final TextView textTitle;

  public ListScreenBinding(View root, Button buttonNewSubaddress, Button buttonClose, Button buttonSync, Button buttonReceive, Button buttonSend, EditText editTextCustomNode, LinearLayout layoutNode, LinearLayout layoutHeader, ProgressBar progressBarSync, RecyclerView recyclerViewSubaddresses, Spinner spinnerNodes, TextView textBalance, TextView textMainAddress, TextView textSyncStatus, TextView textTitle) {
    // Passing null as the component attaches no binding component object, and each field below is
    // assigned once here and then stays fixed.
    super(root, (Object) null);
    this.buttonNewSubaddress = buttonNewSubaddress;
    this.buttonClose = buttonClose;
    this.buttonSync = buttonSync;
    this.buttonReceive = buttonReceive;
    this.buttonSend = buttonSend;
    this.editTextCustomNode = editTextCustomNode;
    this.layoutNode = layoutNode;
    this.layoutHeader = layoutHeader;
    this.progressBarSync = progressBarSync;
    this.recyclerViewSubaddresses = recyclerViewSubaddresses;
    this.spinnerNodes = spinnerNodes;
    this.textBalance = textBalance;
    this.textMainAddress = textMainAddress;
    this.textSyncStatus = textSyncStatus;
    this.textTitle = textTitle;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater) {
    // The null parent means the inflated root is not attached to any view group by this call, and
    // the cast needs the layout to be bound to this class.
    return (ListScreenBinding) ViewDataBinding.inflateInternal(R.layout.activity_manage_wallet, inflater, null);
  }
}
