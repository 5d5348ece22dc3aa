/*
 * Binds a layout with a ConstraintLayout root and one mapped view id, keeping only a pending flag.
 * The private constructor tags the root and requests a first rebind, which executeBindings answers
 * by clearing the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SingleTextBinding extends DataBindingBase {
  public static final SparseIntArray viewIdToIndex;

  public long dirtyFlags;

  public SingleTextBinding(View root) {
    // Two slots: 0 for the ConstraintLayout root and 1 for the single mapped id.
    this(root, ViewDataBinding.mapBindings(root, 2, viewIdToIndex));
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(2131362262, 1);
  }

  private SingleTextBinding(View root, Object[] bindings) {
    super(root, (Object) null);
    // Starts with all bits set, then the locked write narrows it to one pending bit before requestRebind
    // runs.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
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
