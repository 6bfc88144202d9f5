package com.brivatia.screenlibrary.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;

/**
 * 屏幕尺寸、旋转方向与关闭流的工具
 */
public class UIUtils {

    /** 屏幕的实际像素尺寸 */
    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        getDisplay(context).getRealSize(size);
        return size;
    }

    /** 屏幕旋转方向 (Surface.ROTATION_*) */
    public static int getDisplayRotation(Context context) {
        return getDisplay(context).getRotation();
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /** 关闭两个流，忽略异常与空值 */
    public static void closeQuietly(Closeable first, Closeable second) {
        for (Closeable c : new Closeable[]{first, second}) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
