/*
 * Switches the wallet setup screen between its three sections when the radio selection changes.
 * New wallet defers to the activity's own visibility update. Seed restore and keys import each
 * show one layout and hide the other two. Choosing seed restore also builds, the first time only,
 * 25 numbered rows with one word input each, and adds every input to the activity's
 * editTextHelpList, which CreateWalletClickListener later reads to build the seed phrase. The
 * activity's seedWordsCreated flag stops repeated selections from adding duplicate rows.
 */
package app.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvatec.network.goldigapp.ui.wallet.CreateWalletActivity;

public final class CreateWalletRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CreateWalletActivity activity;

    public CreateWalletRadioListener(CreateWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        CreateWalletActivity createWalletActivity = this.activity;
        if (checkedId == createWalletActivity.binding.radioButtonNew.getId()) {
            createWalletActivity.updateViewVisibility();
            return;
        }
        if (checkedId == createWalletActivity.binding.radioButtonSeed.getId()) {
            createWalletActivity.binding.layoutCreateNew.setVisibility(View.GONE);
            createWalletActivity.binding.layoutRestoreSeed.setVisibility(View.VISIBLE);
            createWalletActivity.binding.layoutImportKeys.setVisibility(View.GONE);
            // The 25 seed word inputs are only built the first time this option is chosen
            if (!createWalletActivity.seedWordsCreated) {
                ViewGroup layoutSeedWords = createWalletActivity.binding.layoutSeedWords;

                // i runs from 1 to 25 inclusive, so the labels read "1." to "25." and the hints
                // "Word 1" to "Word 25", which matches the 25-word check on restore.
                for (int i = 1; i < 26; ++i) {
                    LinearLayout row = new LinearLayout(createWalletActivity);
                    // Horizontal, so the number label sits to the left of its input.
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    TextView number = new TextView(createWalletActivity);
                    number.setText(i + ".");
                    // The right padding of 16 pixels separates the number from its input.
                    number.setPadding(0, 0, 16, 0);
                    row.addView(number);

                    EditText input = new EditText(createWalletActivity);
                    input.setHint("Word " + i);
                    // Width 0 with weight 1 and wrap-content height lets the input take
                    // whatever width the label leaves.
                    input.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    row.addView(input);

                    // Inputs are appended in display order, and that is the order in which the
                    // words are joined into the seed phrase.
                    createWalletActivity.editTextHelpList.add(input);
                    layoutSeedWords.addView(row);
                }

                createWalletActivity.seedWordsCreated = true;
                return;
            }
        } else if (checkedId == createWalletActivity.binding.radioButtonKeys.getId()) {
            createWalletActivity.binding.layoutCreateNew.setVisibility(View.GONE);
            createWalletActivity.binding.layoutRestoreSeed.setVisibility(View.GONE);
            createWalletActivity.binding.layoutImportKeys.setVisibility(View.VISIBLE);
            return;
        }
    }
}
