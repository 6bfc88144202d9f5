/*
 * Handles the system download-complete broadcast. It looks up the finished download's local file
 * path and checks the shared "Download" preferences for a matching stored id. On a match, the
 * entry is removed and the package installer is launched on the file. Any non-apk file also gets a
 * toast showing where it was saved. Above API 23 the path comes from the local URI and the install
 * uses a FileProvider content URI granted to each matching activity; at 23 and below it uses the
 * filename column and a plain file URI.
 */
package com.draderel.commonmodule.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.draderel.commonmodule.utils.PicUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MybroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "MybroadcastReceiver";

    private DownloadManager downloadManager;
    private SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            downloadAfter(context, intent);
        }
    }

    private void downloadAfter(Context context, Intent intent) {
        // A broadcast without the extra yields id 0.
        long success_download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        Log.d("install", " success id = " + success_download_id);
        String path = null;
        preferences = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(success_download_id);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            if (android.os.Build.VERSION.SDK_INT > 23) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (uri != null) {
                     path =  Uri.parse(uri).getPath();
                }
            } else {
                path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
        }
        cursor.close();
        Log.d("install", "path = " + path);
        // The path stays null when no row matches or the row has no local URI, and then nothing
        // else happens.
        if (path == null) {
            return;
        }
        // Only ids stored by the downloading side trigger an install. The match also removes the
        // entry, so a repeated broadcast for the same id does not install again.
        if (getPrefer(success_download_id)) {
            installApk(context, path);
        }
        // This check is separate from the install check, so any non-apk file gets the toast
        // whether or not its id matched.
        if (!path.endsWith(".apk")) {
            Toast.makeText(context, "下载至" + path, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Relies on downloadAfter having set preferences and returns false if it is null. It scans
     * every stored key and removes the first one whose long value equals id; for {"app": 42} and
     * id 42, it removes "app" and returns true.
     */
    private boolean getPrefer(Long id) {
        if (preferences != null) {
            Log.d("install", "----------->> preferences != null");
            for (Map.Entry<String, ?> stringEntry : preferences.getAll().entrySet()) {
                Log.d("install", stringEntry.getKey() + "  = " + stringEntry.getValue());
                Long value = preferences.getLong(stringEntry.getKey(), -1);
                Log.d("install", " -------->.. value = " + value);
                if (id.longValue() == value.longValue()) {
                    Log.d("install", id.toString());
                    preferences.edit().remove(stringEntry.getKey()).commit();
                    return true;
                }
            }
        }
        return false;
    }


    public void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT <= 23) {
            File file = new File(apkPath);
             uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            File file = new File(apkPath);
            // The authority comes from PicUtils; the file must lie under a path that provider
            // exposes, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, PicUtils.getFileProviderName(context), file);
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Read and write access is granted to every activity that resolves the VIEW intent, so
            // whichever installer is picked can open the content URI.
            for (ResolveInfo resolveInfo : resInfoList) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is resolved by the FileProvider from the file name.
            intent.setDataAndType(uri,
                    context.getContentResolver().getType(uri));
        }
        if (uri == null) {
            Toast.makeText(context, "安装apk失败", Toast.LENGTH_LONG).show();
            return;
        }
        Log.d("install", "uri = " + uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }


}
