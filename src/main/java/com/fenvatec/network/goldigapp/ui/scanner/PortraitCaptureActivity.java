/*
 * An empty subclass that inherits all behavior from the barcode library's capture activity.
 */
package com.fenvatec.network.goldigapp.ui.scanner;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class PortraitCaptureActivity extends CaptureActivity {
}
