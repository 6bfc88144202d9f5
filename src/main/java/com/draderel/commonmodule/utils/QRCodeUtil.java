package com.draderel.commonmodule.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;

public class QRCodeUtil {

    /**
     * Writes a QR code of content as a PNG to filePath, with logo (if any) drawn in its middle at a
     * fifth of its width. False when nothing was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) throws WriterException {
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = Utils.createImage(content, width, height);
        if (bitmap == null) {
            return false;
        }
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            float scale = width / 5f / logo.getWidth();
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            canvas.scale(scale, scale, width / 2f, height / 2f);
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            canvas.restore();
        }
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            LogUtils.e("createQRImage", e);
            return false;
        }
    }
}
