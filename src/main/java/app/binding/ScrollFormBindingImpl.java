/*
 * Concrete scroll form binding that keeps pending-binding state in one long, touched only inside
 * blocks synchronized on the instance. executeBindings only resets that value to zero and
 * hasPendingBindings tests it against zero, so a rebind changes no view. The constructor forwards
 * the views it is given straight to the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollFormBindingImpl extends ScrollFormBinding {
  /**
   * Eighteen distinct view ids, each mapped to its own slot from 1 to 18.
   */
  public static final SparseIntArray viewIdToIndex;
  /**
   * Starts at the Java default of 0 because no constructor here writes it.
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
    // Filled once when the class loads. SparseIntArray keeps its keys sorted, so a lookup by id is
    // a binary search.
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(2131362259, 1);
    sparseIntArray.put(2131362028, 2);
    sparseIntArray.put(2131362015, 3);
    sparseIntArray.put(2131361909, 4);
    sparseIntArray.put(2131362249, 5);
    sparseIntArray.put(2131362029, 6);
    sparseIntArray.put(2131361898, 7);
    sparseIntArray.put(2131362266, 8);
    sparseIntArray.put(2131362211, 9);
    sparseIntArray.put(2131362030, 10);
    sparseIntArray.put(2131362248, 11);
    sparseIntArray.put(2131361896, 12);
    sparseIntArray.put(2131361892, 13);
    sparseIntArray.put(2131361890, 14);
    sparseIntArray.put(2131362035, 15);
    sparseIntArray.put(2131361887, 16);
    sparseIntArray.put(2131361897, 17);
    sparseIntArray.put(2131361900, 18);
  }

  public ScrollFormBindingImpl(View root, ImageButton imageButtonDiscord, Button firstButton, Button secondButton, Button thirdButton, ImageButton imageButtonTelegram, Button buttonUploadLog, ImageButton imageButtonX, CheckBox checkBoxDebugLogging, ImageView imageViewMining, LinearLayout layoutMining, NestedScrollView scrollView, Spinner spinnerThreads, TextView textLog, TextView textDebugLogActive, TextView textThreads) {
    // No view lookup happens here, so the caller must already have found all fifteen views and
    // pass them in the parent's parameter order.
    super(root, imageButtonDiscord, firstButton, secondButton, thirdButton, imageButtonTelegram, buttonUploadLog, imageButtonX, checkBoxDebugLogging, imageViewMining, layoutMining, scrollView, spinnerThreads, textLog, textDebugLogActive, textThreads);
  }
}
