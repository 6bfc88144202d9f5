/*
 * Camera-frame analyzer that converts each ImageProxy to a Bitmap and asks the shared
 * BaiduLicensePlateManage instance for a plate number. A non-empty plate goes to
 * listener.onSuccess. A null bitmap, an empty or null plate, or an exception ends in onFailure.
 * init and release do nothing here; the engine is owned by the manager.
 */
package com.draderel.commonmodule.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.draderel.lpr.analyze.BaseAnalyzer;
import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.draderel.scan.util.BitmapUtils;

public class BaiduLPRAnalyzer extends BaseAnalyzer<String> {

    private final String TAG = BaiduLPRAnalyzer.class.getSimpleName();


    @Override
    public void analyze(@NonNull ImageProxy imageProxy, @NonNull Analyzer.OnAnalyzeListener<AnalyzeResult<String>> listener) {
        Bitmap bitmap = BitmapUtils.getBitmap(imageProxy);
        if (bitmap != null) {
            try {
                String plate = BaiduLicensePlateManage.getInstance().processPlate(bitmap);
                if (!TextUtils.isEmpty(plate)) {
                    listener.onSuccess(new AnalyzeResult<>(plate));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.onFailure();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {

    }
}
