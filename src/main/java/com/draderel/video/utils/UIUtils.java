package com.draderel.video.utils;

import androidx.core.content.ContextCompat;

import com.draderel.commonmodule.activity.App;

/**
 * Resource helpers over the application context.
 */
public class UIUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getInstance(), colorId);
    }
}
