/*
 * Builds the radio form binding by looking up views under the root through a static map from view
 * id to slot, then casting each slot to the type the parent expects. The public constructor calls
 * mapBindings with room for 19 slots. The private one wires the fields, tags the root and
 * schedules a first rebind. Pending work is one long guarded by the instance lock, and
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class RadioFormBindingImpl extends RadioFormBinding {
  public static final SparseIntArray viewIdToIndex;
  public long dirtyFlags;

  public RadioFormBindingImpl(View root) {
    // Nineteen slots: slot 0, cast to the ScrollView root below, and slots 1 to 18 from the map.
    this(root, ViewDataBinding.mapBindings(root, 19, viewIdToIndex));
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(2131362267, 1);
    sparseIntArray.put(2131362161, 2);
    sparseIntArray.put(2131362159, 3);
    sparseIntArray.put(2131362160, 4);
    sparseIntArray.put(2131362158, 5);
    sparseIntArray.put(2131362031, 6);
    sparseIntArray.put(2131361967, 7);
    sparseIntArray.put(2131361886, 8);
    sparseIntArray.put(2131362032, 9);
    sparseIntArray.put(2131362034, 10);
    sparseIntArray.put(2131361968, 11);
    sparseIntArray.put(2131361893, 12);
    sparseIntArray.put(2131362027, 13);
    sparseIntArray.put(2131361895, 14);
    sparseIntArray.put(2131362263, 15);
    sparseIntArray.put(2131361966, 16);
    sparseIntArray.put(2131361889, 17);
    sparseIntArray.put(2131361882, 18);
  }

  private RadioFormBindingImpl(View root, Object[] bindings) {
    // Slot order does not follow field order: slot 18 becomes buttonBack and slot 2 becomes
    // radioGroupMode. Any change to the map needs matching casts here.
    super(root, (Button) bindings[18], (Button) bindings[8], (Button) bindings[17], (Button) bindings[12], (Button) bindings[14], (EditText) bindings[16], (EditText) bindings[7], (EditText) bindings[11], (LinearLayout) bindings[13], (LinearLayout) bindings[6], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (RadioButton) bindings[5], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[2], (TextView) bindings[15]);
    this.dirtyFlags = -1L;
    ((ScrollView) bindings[0]).setTag(null);
    // Records this binding on the root view so the data binding library can find it from that view
    // later.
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
