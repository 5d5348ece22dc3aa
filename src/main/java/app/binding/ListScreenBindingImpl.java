/*
 * Concrete list screen binding that keeps pending work in a single long of dirty flags, read and
 * written only under the instance lock. executeBindings only clears the flags, and
 * hasPendingBindings reports whether any bit is still set. The constructor receives views that
 * were already found and forwards them unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBindingImpl extends ListScreenBinding {
  /**
   * Maps sixteen distinct view ids to slot indices 1 through 16, each slot used once.
   */
  public static final SparseIntArray viewIdToIndex;
  /**
   * Zero means nothing is pending, and any nonzero value makes hasPendingBindings return true
   * until executeBindings resets it.
   */
  public long dirtyFlags;

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(2131362036, 1);
    sparseIntArray.put(2131362267, 2);
    sparseIntArray.put(2131362256, 3);
    sparseIntArray.put(2131362261, 4);
    sparseIntArray.put(2131362260, 5);
    sparseIntArray.put(2131362257, 6);
    sparseIntArray.put(2131362210, 7);
    sparseIntArray.put(2131361963, 8);
    sparseIntArray.put(2131361885, 9);
    sparseIntArray.put(2131362154, 10);
    sparseIntArray.put(2131362264, 11);
    sparseIntArray.put(2131361880, 12);
    sparseIntArray.put(2131362164, 13);
    sparseIntArray.put(2131361896, 14);
    sparseIntArray.put(2131361892, 15);
    sparseIntArray.put(2131361882, 16);
  }

  public ListScreenBindingImpl(View root, Button buttonNewSubaddress, Button buttonClose, Button buttonSync, Button buttonReceive, Button buttonSend, EditText editTextCustomNode, LinearLayout layoutNode, LinearLayout layoutHeader, ProgressBar progressBarSync, RecyclerView recyclerViewSubaddresses, Spinner spinnerNodes, TextView textBalance, TextView textMainAddress, TextView textSyncStatus, TextView textTitle) {
    // The views arrive already resolved, so no lookup happens here and dirtyFlags keeps its
    // default of 0.
    super(root, buttonNewSubaddress, buttonClose, buttonSync, buttonReceive, buttonSend, editTextCustomNode, layoutNode, layoutHeader, progressBarSync, recyclerViewSubaddresses, spinnerNodes, textBalance, textMainAddress, textSyncStatus, textTitle);
  }
}
