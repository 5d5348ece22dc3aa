package app.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The constructor leaves dirtyFlags at the Java default of 0, so hasPendingBindings returns false until something
 * sets a bit.
 */
public final class PlaceholderBinding extends DataBindingBase {
  public static final SparseIntArray viewIdToIndex;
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
    sparseIntArray.put(2131362258, 1);
    sparseIntArray.put(2131362255, 2);
  }

  public PlaceholderBinding(View root, Object component) {
    super(root, component);
  }
}
