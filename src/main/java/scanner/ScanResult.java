package scanner;

import android.content.Intent;

/** The result of a scan; contents is null when the scan was cancelled. */
public final class ScanResult {
    public final String contents;

    public ScanResult(String contents, String format, byte[] rawBytes, Integer orientation, String errorCorrectionLevel, String imagePath, Intent intent) {
        this.contents = contents;
    }
}
