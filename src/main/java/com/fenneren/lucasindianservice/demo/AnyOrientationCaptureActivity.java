/*
 * Reuses the barcode scanner's CaptureActivity with no code of its own.
 */
package com.fenneren.lucasindianservice.demo;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
