/*
 * Binds a layout with a LinearLayout root and six mapped view ids, exposing no view fields and
 * tracking only whether a rebind is pending. Views are located with mapBindings, the root is
 * tagged and a first rebind is requested. executeBindings then clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class SpinnerFormBinding extends DataBindingBase {
  public static final SparseIntArray viewIdToIndex;

  public long dirtyFlags;

  public SpinnerFormBinding(View root) {
    // Seven slots cover index 0, cast to the LinearLayout root, and indices 1 to 6 from the map.
    this(root, ViewDataBinding.mapBindings(root, 7, viewIdToIndex));
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(2131362209, 1);
    sparseIntArray.put(2131361881, 2);
    sparseIntArray.put(2131361962, 3);
    sparseIntArray.put(2131361888, 4);
    sparseIntArray.put(2131362016, 5);
    sparseIntArray.put(2131361882, 6);
  }

  private SpinnerFormBinding(View root, Object[] bindings) {
    super(root, (Object) null);
    // All bits are set first. The locked write below leaves just bit 1 pending before requestRebind.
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
