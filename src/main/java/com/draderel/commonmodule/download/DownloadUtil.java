/*
 * Queues a file download through the system DownloadManager and reports its progress to the
 * caller's Handler. The constructor only stores the request data. init() must run before
 * download(), stopDownload() or any progress update, because it registers the change observer,
 * fetches the DownloadManager, opens the "Download" preferences and deletes any leftover file.
 * download() enqueues the request and saves the returned id under preferenceStr in those
 * preferences, which the completion receiver later reads. Every change in the downloads provider
 * calls updateView(), which posts the current bytes, total size and status to the Handler;
 * unRegister() detaches the observer.
 */
package com.draderel.commonmodule.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressWarnings("deprecation")
public class DownloadUtil {
	private Context context;
	private DownloadChangeObserver downloadObserver;
	private DownloadManager downloadManager;
	private SharedPreferences prefs;
	/**
	 * Id returned by the latest enqueue from this instance; it stays 0 until download() succeeds,
	 * so updateView() queries id 0 before that.
	 */
	private long id;
	private String apkname;
	private Handler handler;
	private String preferenceStr;
	private String urls;
	private static final String sdcardPath = Utils.GetDir("/dianjia/app/");


	/**
	 *
	 * @param context
	 * @param preferenceStr  唯一下载 ID 值 , 在downloadAfter 中 接 收者 使用 
	 * @param apkname
	 * @param urls  下载文件的url 如果直接下载apk 那么下载完成将自动安装 
	 * @param handler
	 */
	public DownloadUtil(Context context, String preferenceStr, String apkname, String urls, Handler handler) {
		this.context = context;
		this.preferenceStr = preferenceStr;
		this.apkname = apkname;
		this.urls = urls;
		this.handler = handler;
	}

	public void init() {
		downloadObserver = new DownloadChangeObserver();
		// Descendant notifications are on, so a change to any single download row under this URI
		// also fires the observer.
		context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		prefs = context.getSharedPreferences("Download", Context.MODE_PRIVATE);

		delete();
	}

	public void stopDownload(String preferenceStr) {
		// -1 marks "no id stored under this key", so remove is skipped but the key is still
		// cleared below.
		Long downID = prefs.getLong(preferenceStr, -1);
		try {
			if (downID != -1) {
				downloadManager.remove(downID);
			}
			prefs.edit().remove(preferenceStr).commit();
		}catch (Exception w){
		}

	}

	public void download() {
		try {
			WelcomeAct.myLog("--------->>> prefs = " + prefs + "  preferenceStr = " + preferenceStr);
			
			// The URL passes through encodeGB first so non-ASCII path segments become
			// percent-escapes before Uri.parse.
			Uri uri = Uri.parse(encodeGB(this.urls));


			WelcomeAct.myLog("---------->>> download  uri = " + uri);

			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			request.setAllowedOverRoaming(false);
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			// The MIME type comes from the URL's file extension; for an unknown extension it is
			// null and no type is forced.
			String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(urls));

			WelcomeAct.myLog("----------->> mimeString = " + mimeString);

			request.setMimeType(mimeString);
			request.setShowRunningNotification(true);
			request.setVisibleInDownloadsUi(true);
			File f = new File(sdcardPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			// The file is saved in the public Downloads directory under apkname.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkname);
			request.setTitle("惠油吧下载 ：");
			id = downloadManager.enqueue(request);
			Log.d(" dltag ", " download Id = " + id + " preferenceStr == " + preferenceStr);
			// Storing the id under preferenceStr lets stopDownload and the completion receiver
			// find this download later; commit() writes synchronously.
			prefs.edit().putLong(preferenceStr, id).commit();
		} catch (Exception e) {
			// On any exception nothing is stored in the preferences, so no completion handling
			// will match this download.
			WelcomeAct.myLog("-------->> download exception = " + e.getClass() + "     " + e.getMessage());

		}

	}

	public  String encodeGB(String string) {
		int q = string.indexOf('?');
		String query = q >= 0 ? string.substring(q) : "";
		String[] sub = (q >= 0 ? string.substring(0, q) : string).split("/");
		for (int i = 1; i < sub.length; i++) {
			if (i > 2) {
				try {
					sub[i] = URLEncoder.encode(sub[i], "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			sub[0] = sub[0] + "/" + sub[i];
		}
		// URLEncoder turns spaces into '+' and a literal '+' into %2B, so every '+' left here
		// stands for a space.
		sub[0] = sub[0].replaceAll("\\+", "%20");
		return sub[0] + query;
	}

	private void queryDownloadStatus() {
		WelcomeAct.myLog("---------------------->>> queryDownloadStatus");
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(prefs.getLong(preferenceStr, 0L));
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			// PAUSED and PENDING have no break, so they fall through and also log the later cases
			// before stopping at RUNNING's break.
			switch (status) {
				case DownloadManager.STATUS_PAUSED:
					Log.v("down", "STATUS_PAUSED");
				case DownloadManager.STATUS_PENDING:
					Log.v("down", "STATUS_PENDING");
				case DownloadManager.STATUS_RUNNING:
					Log.v("down", "STATUS_RUNNING");
					// 正在下载，不做任何事情
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					// 下载完成
					Log.v("down", "下载完成");
					break;
				case DownloadManager.STATUS_FAILED:
					// 清除已下载的内容
					Log.v("down", "STATUS_FAILED");
					if (preferenceStr != null) {
						downloadManager.remove(prefs.getLong(preferenceStr, 0L));
					}
					// clear() wipes every stored id in "Download", not just this download's key.
					prefs.edit().clear().commit();
					break;
			}
		}
	}

	public void delete() {
		File file = new File(sdcardPath + "/dianjia/app/" + apkname);
		WelcomeAct.myLog("deleate down file ---->>> " + file);
		deleteFile(file);
	}

	/**
	 * Files are deleted and directories are emptied recursively, but the directory entries
	 * themselves are not removed. A missing path does nothing.
	 */
	public void deleteFile(File file) {
		// 判断传入的文件夹是否存在
		Log.d("dltag test --- >> ", file.getPath());
		if (file.exists()) {
			Log.d("dltag test --- >> ", "file  exist ");
			// 判断是是不是文件
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				Log.d("dltag test --- >> ", "file  exist ");
				// 如果是文件夹的话需要遍历文件夹
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}

		}
	}

	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver() {
			// Passing the caller's handler makes onChange run on that handler's thread.
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			updateView();
		}
	}

	/**
	 * 更新View
	 */
	public void updateView() {

		WelcomeAct.myLog("------------>>>.updateView ");

		int[] bytesAndStatus = getBytesAndStatus(id);
		// Message what=0 carries bytes so far in arg1, total size in arg2 and the status boxed as
		// an Integer in obj.
		handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
	}

	/**
	 * 通过query查询下载状态，包括已下载数据和下载状态
	 *
	 * @param downloadId
	 * @return
	 */
	public int[] getBytesAndStatus(long downloadId) {
		// The default {-1, -1, 0} is returned when the query finds no row for the id.
		int[] bytesAndStatus = new int[] { -1, -1, 0 };
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor c = null;
		try {
			c = downloadManager.query(query);
			if (c != null && c.moveToFirst()) {
				bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bytesAndStatus;
	}

	public void unRegister() {
		context.getContentResolver().unregisterContentObserver(downloadObserver);
	}

	/**
	 * whether the download manager is working
	 *
	 * @param downloadStatus
	 * @return
	 */
	public static boolean isDownloading(int downloadStatus) {
		// Running, paused and pending all count as unfinished; successful and failed return false.
		if (downloadStatus == DownloadManager.STATUS_RUNNING
				|| downloadStatus == DownloadManager.STATUS_PAUSED
				|| downloadStatus == DownloadManager.STATUS_PENDING) {
			return true;
		}
		return false;

	}
}
