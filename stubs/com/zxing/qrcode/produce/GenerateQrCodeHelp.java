/*
 * Stand-in for the QR-code helper library, which no registry serves: draws a QR code as a black
 * on white bitmap through zxing core.
 */
package com.zxing.qrcode.produce;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class GenerateQrCodeHelp {
    private static final GenerateQrCodeHelp INSTANCE = new GenerateQrCodeHelp();

    public static GenerateQrCodeHelp getInstance() {
        return INSTANCE;
    }

    /**
     * The content as a width by height QR image, or null if it cannot be encoded.
     */
    public Bitmap generateQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
