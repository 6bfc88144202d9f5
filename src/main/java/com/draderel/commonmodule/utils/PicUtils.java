/*
 * Starts the system gallery, camera and a crop screen and handles the crop result, using request
 * code 2 for the gallery and 1 for the camera. transferCamera records the target file in the
 * static takeImageFile so the caller can read it back through getTakeImageFile after the camera
 * returns. The crop methods create the output file first and hand file URIs to the Crop library;
 * handleCrop then decodes that same path into an ImageView. createFile prepares the directories
 * and empty file for each output path.
 */
package com.draderel.commonmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

/**
 * 处理相机，相册，裁剪
 */

public class PicUtils {
    private static File takeImageFile;

    /**
     * pdf
     *
     * @param context
     */
    public static void openPdf(Context context, String pdfPath) {

        //pdfPath  pdf的Uri
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // If no installed app handles a PDF, startActivity throws ActivityNotFoundException to the
        // caller.
        pdfIntent.setDataAndType(Uri.parse(pdfPath), "application/pdf");
        context.startActivity(pdfIntent);
    }


    //进入系统图库
    public static void transferGallery(Activity activity) {

        Intent transferToGallery = new Intent(Intent.ACTION_GET_CONTENT, null);
        transferToGallery.setType("image/*");
        transferToGallery.addCategory(Intent.CATEGORY_DEFAULT);
        transferToGallery.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        transferToGallery.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(transferToGallery, 2);
    }

    public static File getTakeImageFile() {
        return takeImageFile;
    }

    //启动系统相机
    public static void transferCamera(Activity activity, String path) {
        Intent transferToCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        transferToCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Creates the output file and its directories before the camera writes to it; the path
        // must contain a '/' for createFile.
        PicUtils.createFile(path);
        takeImageFile = new File(path);
        if (takeImageFile != null) {

            Uri outputUri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                outputUri = FileProvider.getUriForFile(activity, getFileProviderName(activity), takeImageFile);
                List<ResolveInfo> resInfoList =
                        activity.getPackageManager()
                                .queryIntentActivities(transferToCamera, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, outputUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

            } else {
                outputUri = Uri.fromFile(takeImageFile);
            }
            transferToCamera.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        }
        activity.startActivityForResult(transferToCamera, 1);
    }

    public static String getFileProviderName(Context context) {

        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority, the package name plus ".fileprovider", covers the file.
        return context.getPackageName() + ".fileprovider";
    }


    //裁剪照片，结果在onActivityResult中交给handleCrop处理
    public static void noCrop(Activity activity, Uri uri, String path) {
        createFile(path);
        Uri uri1 = Uri.fromFile(new File(path));
        // Caps output at 1024 by 1024 with no fixed aspect ratio.
        Crop.of(uri, uri1).withMaxSize(1024, 1024).start(activity);
    }

    //裁剪照片，结果在onActivityResult中交给handleCrop处理
    public static void beginCrop(Activity activity, Uri uri, String path) {
        createFile(path);
        Uri uri1 = Uri.fromFile(new File(path));
        // Forces a square crop and caps output at 640 by 400.
        Crop.of(uri, uri1).withMaxSize(640, 400).withAspect(1, 1).start(activity);
    }

    public static void beginCrop(Activity activity, Uri uri, String path, int aspX, int aspY, int maxWidth, int maxHeight) {
        createFile(path);
        Uri uri1 = Uri.fromFile(new File(path));
        Crop.of(uri, uri1).withMaxSize(maxWidth, maxHeight).withAspect(aspX, aspY).start(activity);
    }

    public static void handleCrop(Activity activity, ImageView headImage, String path, int resultCode, Intent result, boolean isToRoundBitmap) {
        if (resultCode == Activity.RESULT_OK) {
            // Reads the cropped image back from path, the same file passed as the crop output;
            // other result codes, such as a cancel, change nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null && headImage != null) {
                if (isToRoundBitmap) {
                    bitmap = CircularUtil.toRoundBitmap(bitmap);
                    headImage.setImageBitmap(bitmap);
                } else
                    headImage.setImageBitmap(bitmap);

            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(activity, Crop.getError(result).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 生成文件
     *
     * @param filepath
     */
    public static void createFile(String filepath) {
        // Takes everything before the last '/' as the directory, e.g. "/sdcard/app/head.jpg" gives
        // "/sdcard/app"; a path with no '/' throws StringIndexOutOfBoundsException here.
        String substring = filepath.substring(0, filepath.lastIndexOf("/"));
        File dir = new File(substring);
        if (!dir.exists()) {
            try {
                // Failures to create the directory or the file are ignored, and the caller gets no
                // signal of them.
                dir.mkdirs();
            } catch (Exception e) {
            }
        }
        File file = new File(filepath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
            }
        }
    }
}
