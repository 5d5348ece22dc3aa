/*
 * Runs the send screen. onCreate finds the address and amount fields and three buttons, puts an
 * AmountInputFilter on the amount field, and gives each button its own SendGdgClickListener.
 * onActivityResult takes the scanner's reply, rebuilds a ScanResult from the intent extras, and
 * writes the address and any amount into the same fields that onCreate stored. onCreate must have
 * run first, because onActivityResult reads those fields. Replies with any other request code go
 * to the superclass.
 */
package com.fenvatec.network.goldigapp.ui.wallet;

import scanner.ScanResult;

import app.wallet.AmountInputFilter;
import app.wallet.SendGdgClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvatec.network.goldigapp.R;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Send screen that fills the destination and amount fields from a scanned "gdg:" URI; every view
 * it uses must exist in the layout, or it throws through Intrinsics.
 */
public final class SendGDGActivity extends AppCompatActivity {
    public EditText editTextAmount;
    public EditText editTextDestAddress;
    public Button buttonSend;
    public Button buttonScanQR;
    public Button buttonBack;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_gdg);
        this.editTextDestAddress = findViewById(R.id.editTextDestAddress);
        this.editTextAmount = findViewById(R.id.editTextAmount);
        this.buttonScanQR = findViewById(R.id.buttonScanQR);
        this.buttonSend = findViewById(R.id.buttonSend);
        this.buttonBack = findViewById(R.id.buttonBack);
        EditText editText = this.editTextAmount;
        if (editText != null) {
            // The filter is set before any text can arrive. EditText.setText runs installed
            // InputFilters too, so an amount copied from a scan is filtered just like typed input.
            editText.setFilters(new InputFilter[]{new AmountInputFilter(1)});
            Button button = this.buttonScanQR;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonScanQR");
                throw null;
            }
            // All three buttons share the same listener class. The index (0 for scan, 1 for send,
            // 2 for back) is the only thing that differs between them.
            button.setOnClickListener(new SendGdgClickListener(this, 0));
            Button button2 = this.buttonSend;
            if (button2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonSend");
                throw null;
            }
            button2.setOnClickListener(new SendGdgClickListener(this, 1));
            Button button3 = this.buttonBack;
            if (button3 != null) {
                button3.setOnClickListener(new SendGdgClickListener(this, 2));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonBack");
                throw null;
            }
        }
        // This is reached only when findViewById found no amount field. The button lookups above
        // each fail in the same way.
        Intrinsics.throwUninitializedPropertyAccessException("editTextAmount");
        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ScanResult scanResult;
        // The request code used when launching the QR scanner
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // Any result other than RESULT_OK builds a ScanResult whose contents are
            // null, which is reported below as a cancelled scan.
            if (resultCode == RESULT_OK) {
                // These extra keys are the ones the zxing scan intent returns. Only contents is
                // used further down, but every extra is copied into the ScanResult.
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                int orientationExtra = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                // Integer.MIN_VALUE is used as the default for getIntExtra, so a missing
                // orientation extra becomes null rather than a number.
                Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                scanResult = new ScanResult(contents, format, rawBytes, orientation, errorCorrectionLevel, imagePath, intent);
            } else {
                scanResult = new ScanResult(null, null, null, null, null, null, intent);
            }
        } else {
            // A null result here skips all the parsing and drops through to super.onActivityResult
            // at the end.
            scanResult = null;
        }
        if (scanResult != null) {
            String contents = scanResult.contents;
            if (contents == null) {
                Toast.makeText(this, "Scan cancelled", Toast.LENGTH_SHORT).show();
                return;
            } else if (!StringsKt.regionMatches(contents, 0, "gdg:", 0, 4, true)) {
                Toast.makeText(this, "Not a valid GDG URI", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Removes the four-character "gdg:" prefix. For "gdg:" alone the address becomes
                // empty, and the empty address is still written to the field.
                String substring = contents.substring(4);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                // Limit 0 means the string is split at every "?". For example,
                // "gdg:ADDR?tx_amount=1.5&memo=x" splits into "ADDR" and "tx_amount=1.5&memo=x".
                // Any third part is ignored.
                List parts = StringsKt.split(substring, new String[]{"?"}, false, 0);
                String address = (String) parts.get(0);
                String amount = "";
                // Only the part after the first "?" is read, and the amount is taken only if that
                // part starts with "tx_amount=" (case-sensitive), up to the next "&". Other
                // parameters are ignored.
                if (parts.size() > 1) {
                    String query = (String) parts.get(1);
                    Intrinsics.checkNotNullParameter(query, "<this>");
                    if (query.startsWith("tx_amount=")) {
                        // 10 is the length of "tx_amount=". Tracing "tx_amount=1.5&memo=x" gives
                        // "1.5&memo=x", then "1.5" after splitting on "&". For "tx_amount=" with
                        // nothing after it, the result is an empty string.
                        amount = query.substring(10).split("&")[0];
                        Intrinsics.checkNotNullExpressionValue(amount, "substring(...)");
                    }
                }
                EditText editText = this.editTextDestAddress;
                if (editText != null) {
                    editText.setText(address);
                    // The address field is always overwritten. The amount field is changed only
                    // when an amount was found, so with no amount in the URI it keeps whatever the
                    // user had typed.
                    if (amount.length() > 0) {
                        EditText editText2 = this.editTextAmount;
                        if (editText2 != null) {
                            editText2.setText(amount);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextAmount");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editTextDestAddress");
                throw null;
            }
        }
        // Only request codes that are not the scanner's reach this line. Every scanner reply
        // returns earlier, after showing a toast or filling the fields.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
