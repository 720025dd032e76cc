/*
 * Encodes text into a QR code with ZXing's QRCodeWriter (UTF-8, error-correction level M, a
 * one-module quiet zone). It then copies the module matrix into an ARGB_8888 bitmap, black for set
 * modules and white otherwise.
 */
package com.galdetia.pocstar.common.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images.
 */
public class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * A square black-on-white QR code of the text. A size smaller than the code itself gives the
     * code's natural size. Returns null for empty text or when encoding fails.
     *
     * @param sizePx edge length in pixels
     */
    public static Bitmap createQRCodeBitmap(String content, int sizePx) {
        // Empty input is rejected before encoding and reported as null.
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Negative sizes are clamped to 0, which the writer accepts; it then sizes the matrix
            // to the code itself.
            int size = Math.max(0, sizePx);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix can be larger than the requested size, so the bitmap takes its dimensions
            // from the matrix.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Row-major offset: in a 200-wide matrix, x = 5 on row 2 is index 405.
                int row = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the pixel array has no row padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_COMM", e);
            return null;
        }
    }
}
