/*
 * Drives the receive screen under Robolectric against a real wallet opened by the base class. It
 * seeds local settings, then checks the address spinner, the QR payload and the new-subaddress
 * dialog. QR images are read back by decoding the ImageView's bitmap with ZXing, so the tests
 * assert the encoded text rather than pixels. The second test runs with no wallet handle and
 * checks that generation is refused.
 */
package app.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import app.wallet.data.WalletLocalData;
import app.wallet.data.WalletLocalStore;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.wallet.ReceiveGDGActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReceiveGdgTest extends WalletTestBase {
    /**
     * Copies every pixel of the shown bitmap into a w*h int array and decodes it. ZXing throws
     * NotFoundException when no code is found, which fails the test. The cast needs a
     * BitmapDrawable in the view, so call this only after Generate has drawn one.
     */
    private static String decodeQr(ReceiveGDGActivity a) throws Exception {
        Bitmap bm = ((BitmapDrawable) a.imageViewQRCode.getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    private static void newSubaddress(ReceiveGDGActivity a, String label) {
        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonNewSubaddress).performClick();
        // Takes the newest dialog, so the click above must have opened one. The cast below assumes
        // the dialog's custom view is the EditText itself.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(label);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void generatesGdgUriQrForChosenAddress() throws Exception {
        String main = openWallet("");
        String[] subs = {FenvatecWalletLib.createSubaddress(AppState.walletHandle, ""), FenvatecWalletLib.createSubaddress(AppState.walletHandle, "")};
        WalletLocalData data = WalletLocalStore.load(ctx, main);
        // subs[0] is hidden and subs[1] is labelled, so the spinner should hold main plus "Shop"
        // only: three addresses, one hidden, count 2.
        data.hiddenAddresses.add(subs[0]);
        data.subaddressLabels.put(subs[1], "Shop");
        WalletLocalStore.save(ctx, data);
        ReceiveGDGActivity a = Robolectric.buildActivity(ReceiveGDGActivity.class).setup().get();
        SpinnerAdapter labels = a.spinnerAddresses.getAdapter();
        assertEquals(2, labels.getCount());
        assertEquals("Main address", labels.getItem(0));
        assertEquals("Shop", labels.getItem(1));

        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonGenerate).performClick();
        assertEquals("gdg:" + main, decodeQr(a));
        a.spinnerAddresses.setSelection(1);
        a.editTextAmount.setText("2.5");
        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonGenerate).performClick();
        // A typed amount becomes a tx_amount query, while the first Generate, with an empty
        // amount, gave the bare gdg: URI.
        assertEquals("gdg:" + subs[1] + "?tx_amount=2.5", decodeQr(a));
        a.editTextAmount.setText("0.0000001");
        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonGenerate).performClick();
        // Seven decimals come back verbatim, so the amount is not reformatted (for example into
        // 1.0E-7).
        assertEquals("gdg:" + subs[1] + "?tx_amount=0.0000001", decodeQr(a));
        a.editTextAmount.setText("1,5");
        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonGenerate).performClick();
        // A comma as decimal separator is rejected.
        awaitToast("Invalid amount");

        // A blank label is refused, and " Tips " below shows as "Tips", so labels are trimmed.
        newSubaddress(a, " ");
        awaitToast("Label cannot be empty");
        newSubaddress(a, " Tips ");
        awaitToast("Subaddress created!");
        assertEquals(3, a.spinnerAddresses.getAdapter().getCount());
        assertEquals("Tips", a.spinnerAddresses.getAdapter().getItem(2));
        // The spinner skips hidden subs[0] but starts with the main address, so spinner position 2
        // and library index 2 both point at the third subaddress created here.
        String[] all = FenvatecWalletLib.getAllSubaddressesExceptMain(AppState.walletHandle);
        assertEquals(a.addresses.get(2).address, all[2]);
    }

    @Test
    public void withoutAddressesNothingToGenerate() throws Exception {
        // No wallet is opened, and @After left the handle at 0, so the screen loads no addresses.
        ReceiveGDGActivity a = Robolectric.buildActivity(ReceiveGDGActivity.class).setup().get();
        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonGenerate).performClick();
        awaitToast("No addresses loaded");
        assertNull(a.imageViewQRCode.getDrawable());
        a.findViewById(com.fenvatec.network.goldigapp.R.id.buttonBack).performClick();
        assertTrue(a.isFinishing());
    }
}
