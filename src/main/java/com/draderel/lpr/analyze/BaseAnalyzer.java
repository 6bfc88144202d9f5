/*
 * Gives plate analyzers a shared center-crop helper, whose width is a settable fraction of the
 * frame, and declares the init and release steps each subclass must implement.
 */
package com.draderel.lpr.analyze;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.blankj.utilcode.util.ImageUtils;
import com.draderel.scan.analyze.Analyzer;
import com.draderel.scan.util.BitmapUtils;

public abstract class BaseAnalyzer<T> implements Analyzer<T> {
    /**
     * 剪切区域比例，默认40%
     */
    protected float frameRatio = 0.4f;

    public void setFrameRatio(float frameRatio) {
        this.frameRatio = frameRatio;
    }

    /**
     * 剪切图像中心区域，宽为图像宽度乘以比例，高为宽的三分之一
     *
     * @param image 需要剪切的图像
     * @return 剪切后的图片，无法获取图片时为 null
     */
    protected Bitmap clipBitmap(ImageProxy image) {

        Bitmap bitmap = BitmapUtils.getBitmap(image);
        if (bitmap != null) {
            // For example, a 1000 px wide bitmap at ratio 0.4 gives a 400x133 crop whose left edge
            // is at x=300, centred on the frame.
            int width = (int) (bitmap.getWidth() * frameRatio);
            int height = width / 3;

            return ImageUtils.clip(bitmap, bitmap.getWidth() / 2 - (width / 2),
                    bitmap.getHeight() / 2 - (height / 2), width, height);
        }
        return bitmap;
    }

    public abstract void init(Context context);

    public abstract void release();
}
