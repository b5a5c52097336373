// Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary.android.CaptureActivity, not served): there is
// no camera frames here: it opens the back camera as the library does (app.camera.CameraOpener), but the frame it
// scans is an image file named by the system property "zxing.camera.frame".
// It decodes the QR code in that image with zxing core and returns its text in the extra "codedContent" with
// RESULT_OK, as the library does; with no readable code it returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.camera.CameraOpener;
import app.camera.OpenedCamera;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenedCamera camera = CameraOpener.open(-1);
        String text = null;
        String frame = System.getProperty("zxing.camera.frame");
        Bitmap bitmap = null;
        try {
            byte[] png = frame == null ? null : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(frame));
            bitmap = png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (java.io.IOException e) {
            bitmap = null;
        }
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels)))).getText();
            } catch (Exception e) {
                text = null;
            }
        }
        if (camera != null) {
            camera.camera.release();
        }
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
