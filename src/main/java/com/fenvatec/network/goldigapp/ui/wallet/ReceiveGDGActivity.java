package com.fenvatec.network.goldigapp.ui.wallet;

import app.wallet.AmountInputFilter;
import app.wallet.ReceiveGdgClickListener;
import app.wallet.WalletRefreshTaskKt;
import app.wallet.data.WalletAddress;
import app.wallet.data.WalletLocalData;
import app.wallet.data.WalletLocalStore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.R;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;

/**
 * Receive screen: pick the main address or a visible subaddress by its tag, optionally an amount,
 * and show the "gdg:" URI as a QR code.
 */
public final class ReceiveGDGActivity extends AppCompatActivity {
    public final ArrayList<WalletAddress> addresses = new ArrayList<>();
    public Spinner spinnerAddresses;
    public EditText editTextAmount;
    public ImageView imageViewQRCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_gdg);
        this.spinnerAddresses = findViewById(R.id.spinnerAddresses);
        this.editTextAmount = findViewById(R.id.editTextAmount);
        this.imageViewQRCode = findViewById(R.id.imageViewQRCode);
        this.editTextAmount.setFilters(new InputFilter[]{new AmountInputFilter(0)});
        // The main address first, then the subaddresses that are not hidden, tagged as in local data.
        if (AppState.walletHandle != 0L) {
            String mainAddr = FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle);
            WalletLocalData localData = WalletLocalStore.load(this, mainAddr);
            addresses.add(new WalletAddress(mainAddr, "Main address"));
            addresses.addAll(WalletRefreshTaskKt.visibleSubaddresses(localData));
        }
        ArrayList<String> labels = new ArrayList<>(addresses.size());
        for (WalletAddress item : addresses) {
            labels.add(item.tag);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerAddresses.setAdapter(adapter);
        // The second argument picks the action: generate, new subaddress and back (0, 1, 2).
        findViewById(R.id.buttonGenerate).setOnClickListener(new ReceiveGdgClickListener(this, 0));
        findViewById(R.id.buttonNewSubaddress).setOnClickListener(new ReceiveGdgClickListener(this, 1));
        findViewById(R.id.buttonBack).setOnClickListener(new ReceiveGdgClickListener(this, 2));
    }

    /** Encodes text as a black-on-white QR code bitmap. */
    public static Bitmap generateQrCode(ReceiveGDGActivity activity, String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
