/*
 * Finds a layout's views through a static map from view id to slot and hands them to the abstract
 * parent, tracking pending rebinds in one long. The public constructor must run mapBindings first.
 * The private one then marks one bit dirty and requests a rebind, which executeBindings later
 * clears under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class ActionFieldBindingImpl extends ActionFieldBinding {
  public static final SparseIntArray viewIdToIndex;
  public long dirtyFlags;

  public ActionFieldBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(root, 5, viewIdToIndex));
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(2131362268, 1);
    sparseIntArray.put(2131361965, 2);
    sparseIntArray.put(2131361899, 3);
    sparseIntArray.put(2131361882, 4);
  }

  private ActionFieldBindingImpl(View root, Object[] bindings) {
    // Slots 4, 3 and 2 become the back button, unlock button and password field, and slot 0 is
    // cast to the LinearLayout root.
    super(root, (Button) bindings[4], (Button) bindings[3], (EditText) bindings[2]);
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
