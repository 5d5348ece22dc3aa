/*
 * Handles the three buttons of the receive screen, chosen by variant. Variant 0 builds a gdg:
 * payment URI from the selected address and optional amount and shows it as a QR code. Variant 1
 * asks for a label in a dialog whose OK button goes to TagEntryListener, and any other value
 * closes the activity. In variant 0 each failed check ends with a toast and leaves the current QR
 * image as it was.
 */
package app.wallet;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ReceiveGDGActivity;

import app.wallet.data.WalletAddress;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReceiveGdgClickListener implements View.OnClickListener {
    public final int variant;
    public final ReceiveGDGActivity activity;

    public ReceiveGdgClickListener(ReceiveGDGActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReceiveGDGActivity receiveGDGActivity = this.activity;
        switch (this.variant) {
            case 0:
                ArrayList addresses = receiveGDGActivity.addresses;
                // The empty list is checked first so the spinner is not consulted when there is
                // nothing to pick.
                if (addresses.isEmpty()) {
                    Toast.makeText(receiveGDGActivity, "No addresses loaded", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    AdapterView spinner = receiveGDGActivity.spinnerAddresses;
                    if (spinner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spinnerAddresses");
                        throw null;
                    }
                    // A spinner with no selection reports -1, and the spinner may hold more
                    // entries than the list, so the index is bounds-checked against the list
                    // before use.
                    int selectedItemPosition = spinner.getSelectedItemPosition();
                    if (selectedItemPosition >= 0 && selectedItemPosition < addresses.size()) {
                        String address = ((WalletAddress) addresses.get(selectedItemPosition)).address;
                        if (address.length() == 0) {
                            Toast.makeText(receiveGDGActivity, "Invalid address", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            EditText editText = receiveGDGActivity.editTextAmount;
                            if (editText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextAmount");
                                throw null;
                            }
                            String amountText = StringsKt.trim(editText.getText().toString()).toString();
                            BigDecimal bigDecimal = BigDecimal.ZERO;
                            // An empty amount field stays at zero, so the QR code carries the
                            // address alone. Text that is not a number stops here with a
                            // toast.
                            if (amountText.length() != 0) {
                                BigDecimal parseDecimal = StringsKt.toBigDecimalOrNull(amountText);
                                bigDecimal = parseDecimal;
                                if (parseDecimal == null) {
                                    Toast.makeText(receiveGDGActivity, "Invalid amount", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                            // The URI is "gdg:" plus the address, with "?tx_amount=" added only
                            // for a positive amount; address "abc" with amount 1.5 gives
                            // "gdg:abc?tx_amount=1.5", while zero or a negative number leaves the
                            // amount out.
                            StringBuilder builder = new StringBuilder("gdg:");
                            builder.append(address);
                            String uri = builder.toString();
                            if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                                // toPlainString avoids exponent form, so an entry of "1E-8" is
                                // written as "0.00000001".
                                uri = uri + "?tx_amount=" + bigDecimal.toPlainString();
                            }
                            // Any exception from encoding is caught, printed and reported with a
                            // toast, so a failed QR code does not propagate out of the click.
                            try {
                                Bitmap generateQrCode = ReceiveGDGActivity.generateQrCode(receiveGDGActivity, uri);
                                ImageView imageView = receiveGDGActivity.imageViewQRCode;
                                if (imageView != null) {
                                    imageView.setImageBitmap(generateQrCode);
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("imageViewQRCode");
                                    throw null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(receiveGDGActivity, "Failed to generate QR code", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                    } else {
                        Toast.makeText(receiveGDGActivity, "No address selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            case 1:
                // The same EditText is handed to TagEntryListener, so the OK handler has access to
                // whatever was typed into the dialog.
                EditText editText2 = new EditText(receiveGDGActivity);
                editText2.setHint("Enter subaddress label");
                // Cancel has no listener, so it only dismisses the dialog.
                new AlertDialog.Builder(receiveGDGActivity).setTitle("New Subaddress").setMessage("Please enter a label for your new subaddress:").setView(editText2).setPositiveButton("OK", new TagEntryListener(editText2, receiveGDGActivity, 1)).setNegativeButton("Cancel", null).show();
                break;
            default:
                // Any variant other than 0 and 1 closes the receive screen.
                receiveGDGActivity.finish();
                break;
        }
    }
}
