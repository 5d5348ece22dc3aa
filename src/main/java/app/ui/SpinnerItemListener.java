/*
 * Handles spinner selections for one of two screens, picked by the constructor used. In mode 0 the
 * chosen item, read as a number, becomes the main screen's thread count, and clearing the
 * selection sets it back to 1. In mode 1 the chosen item, read as a string, shows the custom node
 * field when it equals "Custom" and hides it otherwise.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import app.binding.ListScreenBinding;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    // 0: spinner on MainActivity, 1: spinner on ManageWalletActivity
    public final int mode;
    public final AppCompatActivity host;
    /**
     * Indexed by spinner position, so it must match the adapter's entries: numbers in mode 0 and
     * strings in mode 1, or the casts below fail.
     */
    public final List items;

    public SpinnerItemListener(MainActivity mainActivity, List items) {
        this.mode = 0;
        this.host = mainActivity;
        this.items = items;
    }

    /**
     * The parameter order is what tells the two overloads apart, and with it the mode.
     */
    public SpinnerItemListener(List items, ManageWalletActivity manageWalletActivity) {
        this.mode = 1;
        this.items = items;
        this.host = manageWalletActivity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int intValue;
        switch (this.mode) {
            case 0:
                // For example, choosing position 2 of [1, 2, 4, 8] sets the thread count to 4.
                intValue = ((Number) this.items.get(position)).intValue();
                ((MainActivity) this.host).threadCount = intValue;
                return;
            default:
                // Any mode other than 0 ends up here, and areEqual accepts null, so a null item
                // counts as not custom.
                boolean isCustom = Intrinsics.areEqual((String) this.items.get(position), "Custom");
                ManageWalletActivity manageWalletActivity = (ManageWalletActivity) this.host;
                if (isCustom) {
                    ListScreenBinding listScreenBinding = manageWalletActivity.binding;
                    if (listScreenBinding != null) {
                        // View.GONE below also frees the field's layout space.
                        listScreenBinding.editTextCustomNode.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // A binding that was never assigned raises Kotlin's uninitialized-property
                        // error naming "binding"; the throw null only ends the branch for the
                        // compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ListScreenBinding listScreenBinding2 = manageWalletActivity.binding;
                    if (listScreenBinding2 != null) {
                        listScreenBinding2.editTextCustomNode.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
        }
    }

    private final void onSelectionCleared(AdapterView adapterView) {
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // With nothing selected, mode 1 leaves the field as it was.
        switch (this.mode) {
            case 0:
                ((MainActivity) this.host).threadCount = 1;
                return;
            default:
                return;
        }
    }
}
