package com.draderel.commonmodule.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scanner of the scan screens: shows the camera in the SurfaceView, moves the scan line over
 * the scan frame and decodes the preview frames (QR and bar codes) until one is read, which goes
 * to the ScanListener with the frame width in the bundle ("width"). reScan reads the next code.
 * In license-plate mode the frames are not decoded as codes; the plate is read from the frame
 * elsewhere.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Activity activity;
    private final SurfaceView surfaceView;
    private final View scanFrame;
    private final ImageView scanLine;
    private final int frameWidth;
    private final boolean licensePlate;
    private final ScanListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decoder;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean lightOn;

    public ScanManager(Activity activity, SurfaceView surfaceView, View container, View scanFrame,
                       ImageView scanLine, int frameWidth, ScanListener listener) {
        this(activity, surfaceView, container, scanFrame, scanLine, frameWidth, false, listener);
    }

    public ScanManager(Activity activity, SurfaceView surfaceView, View container, View scanFrame,
                       ImageView scanLine, int frameWidth, boolean licensePlate, ScanListener listener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.scanFrame = scanFrame;
        this.scanLine = scanLine;
        this.frameWidth = frameWidth;
        this.licensePlate = licensePlate;
        this.listener = listener;
        surfaceView.getHolder().addCallback(this);
    }

    public void onResume() {
        resumed = true;
        decoder = Executors.newSingleThreadExecutor();
        if (surfaceReady) {
            openCamera();
        }
        if (scanLine != null && scanFrame != null) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0.9f);
            animation.setDuration(4500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            scanLine.startAnimation(animation);
        }
    }

    public void onPause() {
        resumed = false;
        decoder.shutdown();
        if (scanLine != null) {
            scanLine.clearAnimation();
        }
        releaseCamera();
    }

    /** Reads the next code. */
    public void reScan() {
        if (camera != null && !licensePlate) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Turns the torch on or off; true when it is on now. */
    public boolean switchLightB() {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        lightOn = !lightOn;
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return lightOn;
    }

    public boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /** Changes between the back and the front camera. */
    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        if (resumed && surfaceReady) {
            openCamera();
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            lightOn = false;
            reScan();
        } catch (Exception e) {
            releaseCamera();
            listener.scanError(e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                            0, 0, size.width, size.height, false);
                    result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (Exception ignored) {
                } finally {
                    reader.reset();
                }
                final Result found = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (found == null) {
                            reScan();
                        } else if (resumed) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("width", frameWidth);
                            listener.scanResult(found, bundle);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
