package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Nothing here sets a bit in dirtyFlags, so it stays 0 and hasPendingBindings reports false unless outside code
 * sets one.
 */
public final class TextPairBindingImpl extends TextPairBinding {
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
    sparseIntArray.put(2131362265, 1);
    sparseIntArray.put(2131362254, 2);
  }

  public TextPairBindingImpl(View root, TextView textAddress, TextView textTag) {
    super(root, textAddress, textTag);
  }
}
