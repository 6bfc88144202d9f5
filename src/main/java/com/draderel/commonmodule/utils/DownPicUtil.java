package com.draderel.commonmodule.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture of a web page into /dianjia/ and reports the saved path on the main thread.
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String path);
    }

    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = download(url);
                if (path != null && listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getDownPath(path);
                        }
                    });
                }
            }
        }).start();
    }

    private static String download(String url) {
        String ext = Utils.getExtensionName(url.contains("?") ? url.substring(0, url.indexOf('?')) : url);
        String path = Utils.GetDir("/dianjia/") + System.currentTimeMillis() + "." + (ext.isEmpty() || ext.length() > 4 ? "jpg" : ext);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            try (InputStream is = conn.getInputStream()) {
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return FileUtils.writeFile(bos.toByteArray(), path, false) ? path : null;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtils.e("downPic " + url, e);
            return null;
        }
    }
}
