package com.draderel.commonmodule.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoZoomUtils {

    /**
     * The file path of a picked picture: a file URI's path, the MediaStore DATA column, or else a
     * copy of the content in the cache folder.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             FileOutputStream fos = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while (is != null && (n = is.read(buffer)) != -1) {
                fos.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            LogUtils.e("getPath " + uri, e);
            return null;
        }
    }
}
