/*
 * Binds a layout with a LinearLayout root and five views whose ids come from R.id, but keeps no
 * reference to them. mapBindings fills six slots, and the constructor tags the root and queues one
 * rebind. executeBindings only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvatec.network.goldigapp.R;

import androidx.databinding.ViewDataBinding;

public final class TwoFieldFormBinding extends DataBindingBase {
  public static final SparseIntArray viewIdToIndex;

  public long dirtyFlags;

  public TwoFieldFormBinding(View root) {
    // Six slots: 0 for the root, cast to LinearLayout, and 1 to 5 for the ids in the map. Any id
    // not found in the layout leaves its slot null.
    this(root, ViewDataBinding.mapBindings(root, 6, viewIdToIndex));
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(R.id.editTextDestAddress, 1);
    sparseIntArray.put(R.id.editTextAmount, 2);
    sparseIntArray.put(R.id.buttonScanQR, 3);
    sparseIntArray.put(R.id.buttonSend, 4);
    sparseIntArray.put(R.id.buttonBack, 5);
  }

  private TwoFieldFormBinding(View root, Object[] bindings) {
    super(root, (Object) null);
    // dirtyFlags goes from all bits set to 1 before requestRebind. After that, executeBindings clears it and hasPendingBindings tests it,
    // each under the instance lock.
    this.dirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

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
}
