package com.draderel.lpr.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的一个目录（含子目录）复制到指定目录
 */
public class SDKUtils {
    private static final String TAG = "SDKUtils";

    public static void copyFilesFromAssets(Context context, String assetsPath, String savePath) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetsPath);
            if (names != null && names.length > 0) {
                File dir = new File(savePath);
                if (!dir.exists()) dir.mkdirs();
                for (String name : names) {
                    copyFilesFromAssets(context, assetsPath + "/" + name, savePath + "/" + name);
                }
            } else {
                try (InputStream in = assets.open(assetsPath); OutputStream out = new FileOutputStream(savePath)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "copy " + assetsPath + " failed: " + e.getMessage());
        }
    }
}
