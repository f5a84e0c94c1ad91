/*
 * Stand-in for the xlink camera QR scanner base activity; the camera is a device and is not
 * driven here. Each time the screen resumes, the "camera frame" is the image file whose path the
 * app's string setting camera_frame_path names (empty: no frame, nothing is scanned); a QR code
 * found in it with zxing goes to handleResult. toggleLight only flips a torch flag.
 */
package com.xlink.ext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public abstract class CaptureBaseActivity extends AppCompatActivity {
    private boolean lightOn;

    /**
     * Gets the decoded text; type is the zxing barcode format's ordinal.
     */
    protected abstract void handleResult(int type, String result);

    protected abstract SurfaceView getSurfaceView();

    public abstract int getScanAreaWidth();

    public abstract int getScanAreaHeight();

    public abstract int getScanAreaPointX();

    public abstract int getScanAreaPointY();

    public abstract int getContainerWidth();

    public abstract int getContainerHeight();

    @Override
    protected void onResume() {
        super.onResume();
        // Like a camera frame, the result arrives after the screen has resumed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    scanFrame();
                }
            }
        });
    }

    protected void toggleLight() {
        lightOn = !lightOn;
    }

    private void scanFrame() {
        int id = getResources().getIdentifier("camera_frame_path", "string", getPackageName());
        String path = id == 0 ? "" : getString(id);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap frame = BitmapFactory.decodeFile(path);
        if (frame == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return;
        }
        handleResult(result.getBarcodeFormat().ordinal(), result.getText());
    }
}
