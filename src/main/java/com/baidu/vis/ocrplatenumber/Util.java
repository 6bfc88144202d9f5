package com.baidu.vis.ocrplatenumber;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的模型文件复制到应用外部文件目录的同名路径下（已存在则跳过）
 */
public class Util {
    private static final String TAG = "Util";

    public static void copyAssets(Context context, String assetPath) {
        File out = new File(context.getExternalFilesDir(null), assetPath);
        if (out.exists()) return;
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e(TAG, "copy " + assetPath + " failed: " + e.getMessage());
        }
    }
}
