/*
 * Handles the send screen's buttons by variant. Variant 0 opens a portrait QR scanner for a
 * destination address, 1 checks the address and amount fields and submits a transaction in the
 * background, and any other value closes the activity. Variant 0 fills a ScanRequest and turns it
 * into an explicit Intent with the scan action, formats and extras, then starts it for a result
 * under the request's code. Variant 1 disables and relabels the send button before launching the
 * work, and SendResultCoroutine later finishes the screen or restores the button.
 */
package app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.scanner.PortraitCaptureActivity;
import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import scanner.ScanRequest;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SendGdgClickListener implements View.OnClickListener {
    public final int variant;
    public final SendGDGActivity activity;

    public SendGdgClickListener(SendGDGActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        SendGDGActivity sendGDGActivity = this.activity;
        switch (this.variant) {
            case 0:
                ScanRequest scanRequest = new ScanRequest(sendGDGActivity);
                // The portrait capture screen is set first; the null check below substitutes the
                // library's CaptureActivity only when no screen has been chosen.
                scanRequest.captureActivity = PortraitCaptureActivity.class;
                HashMap extras = scanRequest.moreExtras;
                extras.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
                // Restricts scanning to QR codes; the list later becomes the SCAN_FORMATS extra.
                scanRequest.desiredBarcodeFormats = Arrays.asList(new String[]{"QR_CODE"});
                extras.put("PROMPT_MESSAGE", "Scan a GDG address QR");
                if (scanRequest.captureActivity == null) {
                    scanRequest.captureActivity = CaptureActivity.class;
                }
                Class captureClass = scanRequest.captureActivity;
                Activity hostActivity = scanRequest.activity;
                Intent intent = new Intent(hostActivity, captureClass);
                intent.setAction("com.google.zxing.client.android.SCAN");
                if (scanRequest.desiredBarcodeFormats != null) {
                    // Formats are joined with commas and no trailing separator: ["QR_CODE",
                    // "DATA_MATRIX"] would give "QR_CODE,DATA_MATRIX", and the single entry here
                    // gives "QR_CODE".
                    StringBuilder formats = new StringBuilder();
                    for (String format : (List<String>) scanRequest.desiredBarcodeFormats) {
                        if (formats.length() > 0) {
                            formats.append(',');
                        }
                        formats.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", formats.toString());
                }
                // CLEAR_TOP removes activities above an existing scanner instance in the task
                // instead of stacking another one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Copy each extra onto the scan intent with its matching type
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                        continue;
                    }
                    if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        // The Boolean orientation lock lands here as a boolean extra.
                        intent.putExtra(key, (Boolean) value);
                        continue;
                    }
                    if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                        continue;
                    }
                    if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                        continue;
                    }
                    if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                        continue;
                    }
                    if (value instanceof int[]) {
                        intent.putExtra(key, (int[]) value);
                        continue;
                    }
                    if (value instanceof long[]) {
                        intent.putExtra(key, (long[]) value);
                        continue;
                    }
                    if (value instanceof boolean[]) {
                        intent.putExtra(key, (boolean[]) value);
                        continue;
                    }
                    if (value instanceof double[]) {
                        intent.putExtra(key, (double[]) value);
                        continue;
                    }
                    if (value instanceof float[]) {
                        intent.putExtra(key, (float[]) value);
                        continue;
                    }
                    if (value instanceof String[]) {
                        intent.putExtra(key, (String[]) value);
                        continue;
                    }
                    // Types with no branch above, such as the String prompt message, are stored as
                    // their toString() text.
                    intent.putExtra(key, value.toString());
                }
                // The scan result comes back to the host activity's result callback under
                // requestCode.
                hostActivity.startActivityForResult(intent, scanRequest.requestCode);
                return;
            case 1:
                EditText editText = sendGDGActivity.editTextDestAddress;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextDestAddress");
                    throw null;
                }
                // Surrounding whitespace is trimmed, so a field holding only spaces counts as
                // empty.
                String destination = StringsKt.trim(editText.getText().toString()).toString();
                if (destination.length() == 0) {
                    Toast.makeText(sendGDGActivity, "Please enter a destination address", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    EditText editText2 = sendGDGActivity.editTextAmount;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextAmount");
                        throw null;
                    }
                    String amountText = StringsKt.trim(editText2.getText().toString()).toString();
                    if (amountText.length() == 0) {
                        Toast.makeText(sendGDGActivity, "Please enter an amount", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        BigDecimal parseDecimal = StringsKt.toBigDecimalOrNull(amountText);
                        // Zero, negative amounts and text that does not parse are all refused
                        // here.
                        if (parseDecimal == null || parseDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                            Toast.makeText(sendGDGActivity, "Invalid amount", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            // The amount is converted to whole units of 10^-8 GDG: "1.5" becomes
                            // 150000000, and digits beyond the eighth decimal are dropped, so
                            // "0.000000015" becomes 1.
                            long longValue = parseDecimal.movePointRight(8).longValue();
                            View view = sendGDGActivity.buttonSend;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonSend");
                                throw null;
                            }
                            // The button is disabled before the launch so a second tap cannot
                            // submit the same transaction again while the first is running.
                            view.setEnabled(false);
                            TextView textView2 = sendGDGActivity.buttonSend;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonSend");
                                throw null;
                            }
                            textView2.setText("Submitting transaction ...");
                            // The transaction work runs on the IO dispatcher inside the activity's
                            // lifecycle scope, which cancels it if the activity is destroyed; the
                            // lambda passes the trimmed destination, the unit amount and the
                            // activity.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sendGDGActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SendTransactionTaskKt.sendTransactionTask(destination, longValue, sendGDGActivity, continuation));
                            break;
                        }
                    }
                }
            default:
                // Any variant other than 0 and 1 closes the send screen.
                sendGDGActivity.finish();
                return;
        }
    }
}
