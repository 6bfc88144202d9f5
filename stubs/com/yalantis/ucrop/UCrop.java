// Stand-in for the uCrop fork used by PictureSelector (io.github.lucksiege:ucrop, not served):
// the crop screen is not available here: start() answers the fragment at once with
// RESULT_CANCELED, as if the user backed out, and the picker keeps the uncropped image.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {

    public static class Options {
        private final Bundle options = new Bundle();

        public Bundle getOptionBundle() {
            return options;
        }

        public void setHideBottomControls(boolean hide) {
            options.putBoolean("hideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            options.putBoolean("freeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            options.putBoolean("showCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            options.putBoolean("showCropGrid", show);
        }

        public void setCircleDimmedLayer(boolean circle) {
            options.putBoolean("circleDimmedLayer", circle);
        }

        public void withAspectRatio(float x, float y) {
            options.putFloat("aspectRatioX", x);
            options.putFloat("aspectRatioY", y);
        }

        public void setCropOutputPathDir(String dir) {
            options.putString("cropOutputDir", dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            options.putBoolean("dragSmoothToCenter", smooth);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            options.putStringArray("skipCropMimeType", mimeTypes);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            options.putBoolean("forbidCropGifWebp", forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            options.putBoolean("forbidSkipMultipleCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            options.putFloat("maxScaleMultiplier", multiplier);
        }
    }

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options;
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, final Fragment fragment, final int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
        });
    }
}
