/*
 * Downloads a URL into a file on disk, without blocking, through the shared OkHttp client held by
 * OkHttpClientManager. downloadAsyn parses the URL, sets the Host header from it and enqueues the
 * call. On a response it streams the body into destFileDir/logoName, posts the progress after each
 * chunk, and finally posts the file's absolute path as the success result. Every result reaches
 * the ResultBack through OkHttpClientManager's send methods, which post to the main thread, while
 * the copy itself runs on OkHttp's worker thread.
 */
package com.draderel.commonmodule.communication;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class DownloadDelegate {

    private final ResultBack<String> DEFAULT_RESULT_CALLBACK = new ResultBack<String>() {
        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean bean) {

        }

        @Override
        public void onFailure(String   t) {

        }

        @Override
        public void onResponse(String   t, int reponseCode, AsyncNoticeBean bean) {

        }

        @Override
        public void onSuccess(String   t) {

        }

    };

    public void downloadAsyn(final String url, final String destFileDir, final String logoName,
                             final ResultBack callback,Object tag) {
        // The host comes from the same URL, so the explicit Host header always matches it. A
        // malformed URL surfaces as a RuntimeException thrown to the caller before any request is
        // built.
        String host = null;
        try {
            URI urlt = null;
            urlt = new URI(url);
            host = urlt.getHost();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        // The tag lets OkHttpClientManager.cancelTag stop this download later; a null tag is
        // passed through as is.
        final Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .addHeader("Host",host)
                .build();
        // The client is fetched from the singleton at call time, so a client rebuilt after
        // EmptyOkhttp is picked up.
        final Call call = OkHttpClientManager.getInstance().mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                System.out.println(" -------->>> download onfailure");
                OkHttpClientManager.getInstance().sendFailedStringCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                System.out.println(" -------->>> download onResponse "+response.code());
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an IOException, so it takes the same failure
                    // path as the read and write errors below.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long sum = 0;
                    File dir = new File(destFileDir);
                    System.out.println(" ------------->> down destFileDir = " + destFileDir);
                    // Missing parent directories are created, and an existing file with the same
                    // name is truncated and overwritten by FileOutputStream.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, logoName);
                    System.out.println("------------->> down logoName = "+logoName+" "+file.getAbsolutePath());
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        // Fraction of the expected length written so far; for a 4096-byte body
                        // read in two full 2048-byte chunks, progress goes 0.5 and then 1.0.
                        final float progress = sum * 1.0f / total;
                        OkHttpClientManager.getInstance().sendProgressResultCallback(progress, total, callback);
                    }
                    fos.flush();
                    OkHttpClientManager.getInstance().sendSuccessResultCallback(file.getAbsolutePath(), callback, response.code(), new AsyncNoticeBean());
                } catch (IOException e) {
                    OkHttpClientManager.getInstance().sendFailedStringCallback(response.request(), e, callback);
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Same as the tagged overload with a null tag, so this download cannot be cancelled by tag.
     */
    public void downloadAsyn(String url, String destFileDir, String logoName, final ResultBack callback) {
        downloadAsyn(url, destFileDir, logoName, callback, null);
    }

    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

}
