package scanner;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.HashMap;
import java.util.List;

/** A scan request: the host activity, the intent extras, the formats and the capture activity. */
public final class ScanRequest {
    public final Activity activity;
    public final HashMap moreExtras = new HashMap();
    public List desiredBarcodeFormats;
    public Class captureActivity;
    public final int requestCode = IntentIntegrator.REQUEST_CODE;

    public ScanRequest(Activity activity) {
        this.activity = activity;
    }
}
