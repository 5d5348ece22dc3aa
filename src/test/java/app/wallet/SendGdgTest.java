/*
 * Exercises the send screen: form checks, a send through the NodeStub ledger, and filling the form
 * from a scanned gdg: URI. The first test opens a wallet bound to a started node. A send there
 * first fails for lack of funds and succeeds once the node credits the main address. The scan test
 * feeds fake results to the activity instead of running the scanner.
 */
package app.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvatec.network.goldigapp.ui.scanner.PortraitCaptureActivity;
import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SendGdgTest extends WalletTestBase {
    private SendGDGActivity open() {
        return Robolectric.buildActivity(SendGDGActivity.class).setup().get();
    }

    @Test
    public void checksFormThenSendsThroughNode() throws Exception {
        String main = openWallet(startNode());
        SendGDGActivity a = open();
        a.editTextAmount.setText("1.12345678");
        // The field caps the amount at eight decimals, so the ninth digit is dropped.
        a.editTextAmount.append("9");
        assertEquals("1.12345678", a.editTextAmount.getText().toString());

        a.buttonSend.performClick();
        awaitToast("Please enter a destination address");
        // Spaces around the address are trimmed, since the node later records the destination as
        // Gdest.
        a.editTextDestAddress.setText(" Gdest ");
        a.editTextAmount.setText("");
        a.buttonSend.performClick();
        awaitToast("Please enter an amount");
        a.editTextAmount.setText("0");
        a.buttonSend.performClick();
        awaitToast("Invalid amount");

        a.editTextAmount.setText("1.5");
        a.buttonSend.performClick();
        // The button is disabled while the send runs in the background. It is restored after the
        // node refuses the unfunded transfer.
        assertFalse(a.buttonSend.isEnabled());
        awaitToast("Transaction failed");
        assertTrue(a.buttonSend.isEnabled());
        assertEquals("Send GDG", a.buttonSend.getText().toString());
        assertFalse(a.isFinishing());

        // 200000000 units is 2 coins at 1e8 per coin, enough for 1.5.
        node.request("CREDIT " + main + " 200000000");
        a.buttonSend.performClick();
        awaitToast("Transaction sent successfully!");
        assertTrue(a.isFinishing());
        // 1.5 coins is 150000000 units, and the count 1 shows the failed attempt recorded nothing.
        assertEquals("1 " + main + "->Gdest:150000000", node.request("TRANSFERS"));
    }

    @Test
    public void scanFillsFieldsFromGdgUri() throws Exception {
        SendGDGActivity a = open();
        a.buttonScanQR.performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PortraitCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"));
        assertTrue(scan.getBooleanExtra("SCAN_ORIENTATION_LOCKED", false));

        // receiveResult delivers the intent as if the started capture activity had returned it.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "gdg:Gabc?tx_amount=2.5"));
        assertEquals("Gabc", a.editTextDestAddress.getText().toString());
        assertEquals("2.5", a.editTextAmount.getText().toString());
        // A scheme other than gdg: is refused and leaves the earlier fields untouched.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "btc:Gxyz"));
        awaitToast("Not a valid GDG URI");
        assertEquals("Gabc", a.editTextDestAddress.getText().toString());
        shadowOf(a).receiveResult(scan, Activity.RESULT_CANCELED, new Intent());
        awaitToast("Scan cancelled");

        a.buttonBack.performClick();
        assertTrue(a.isFinishing());
    }
}
