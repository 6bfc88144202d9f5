package com.draderel.commonmodule.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码管理：相机预览到 SurfaceView，扫描线在扫描框里上下移动，逐帧识别条形码/二维码
 * （或车牌），识别到一个结果后停止，reScan() 继续。随页面的 onResume/onPause 打开和释放相机。
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * 识别模式：条形码、二维码、两者都识别
     */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    private final SurfaceView surfaceView;
    private final View scanFrame;
    private final ImageView scanLine;
    private final boolean plateMode;
    private final ScanListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean hasSurface;
    private volatile boolean scanning = true;
    private boolean lightOn;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    public ScanManager(Activity activity, SurfaceView surfaceView, View scanContainer, View scanFrame, ImageView scanLine,
                       int mode, ScanListener listener) {
        this(activity, surfaceView, scanContainer, scanFrame, scanLine, mode, false, listener);
    }

    /**
     * @param plateMode true 时识别车牌（百度车牌引擎），结果文字是车牌号
     */
    public ScanManager(Activity activity, SurfaceView surfaceView, View scanContainer, View scanFrame, ImageView scanLine,
                       int mode, boolean plateMode, ScanListener listener) {
        this.surfaceView = surfaceView;
        this.scanFrame = scanFrame;
        this.scanLine = scanLine;
        this.plateMode = plateMode;
        this.listener = listener;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((mode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODABAR);
            formats.add(BarcodeFormat.ITF);
        }
        if ((mode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void onResume() {
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        startScanLine();
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    public void onPause() {
        closeCamera();
        if (!hasSurface) surfaceView.getHolder().removeCallback(this);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        if (scanLine != null) scanLine.clearAnimation();
    }

    /**
     * 识别到结果后继续扫描下一个
     */
    public void reScan() {
        scanning = true;
        requestFrame();
    }

    /**
     * 切换闪光灯
     *
     * @return 切换后是否亮着
     */
    public boolean switchLightB() {
        if (camera == null) return false;
        try {
            Camera.Parameters parameters = camera.getParameters();
            lightOn = !lightOn;
            parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            lightOn = false;
        }
        return lightOn;
    }

    public boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return true;
        }
        return false;
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        closeCamera();
        if (hasSurface) openCamera(surfaceView.getHolder());
    }

    private void startScanLine() {
        if (scanLine == null || scanFrame == null) return;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) return;
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            closeCamera();
            listener.scanError(e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lightOn = false;
    }

    private void requestFrame() {
        if (scanning && camera != null) camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (data == null || decodeHandler == null || camera == null) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decodeHandler.post(() -> {
            Result result = plateMode ? recognisePlate(data, width, height) : decode(data, width, height);
            mainHandler.post(() -> {
                if (!scanning) return;
                if (result != null) {
                    scanning = false;
                    listener.scanResult(result, new Bundle());
                } else {
                    requestFrame();
                }
            });
        });
    }

    private Result decode(byte[] data, int width, int height) {
        Result result = decodeLuminance(data, width, height);
        if (result == null) {
            // 竖屏拿着手机时条形码在预览帧里是竖的，转 90 度再识别一次
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            result = decodeLuminance(rotated, height, width);
        }
        return result;
    }

    private Result decodeLuminance(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private Result recognisePlate(byte[] data, int width, int height) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, out)) return null;
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) return null;
        String plate = BaiduLicensePlateManage.getInstance().processPlate(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return plate == null ? null : new Result(plate, null, null, null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
