package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.d_2;

public final class ActionFieldBindingImpl extends ActionFieldBinding {
  public static final SparseIntArray viewIdToIndex;
  public long dirtyFlags;

  public ActionFieldBindingImpl(View root) {
    // Five slots: the root LinearLayout at 0 and four mapped ids.
    this(root, d_2.f0(root, 5, viewIdToIndex));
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
    // Slots 4, 3 and 2 fill the two buttons and the text field. Slot 1 is mapped but kept in no
    // field.
    super(root, (Button) bindings[4], (Button) bindings[3], (EditText) bindings[2]);
    // Marked fully dirty until the locked reset to 1.
    this.dirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    h0(root);
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    g0();
  }

  @Override // androidx.databinding.d_2
  public final void b0() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override // androidx.databinding.d_2
  public final boolean c0() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }
}
