package com.draderel.scan;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CameraX 实现：后置摄像头预览到 PreviewView，分析线程逐帧交给 Analyzer，结果在主线程回调
 */
public class BaseCameraScan<T> extends CameraScan<T> {
    private static final String TAG = BaseCameraScan.class.getSimpleName();
    private static final float ZOOM_STEP = 0.1f;

    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private final PreviewView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private ProcessCameraProvider cameraProvider;
    private Camera camera;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private volatile boolean analyzeImage = true;
    private boolean playBeep;
    private boolean vibrate;

    public BaseCameraScan(Context context, LifecycleOwner lifecycleOwner, PreviewView previewView) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
    }

    @Override
    public void startCamera() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                imageAnalysis.setAnalyzer(executor, image -> {
                    if (analyzeImage && analyzer != null) {
                        analyzer.analyze(image, new Analyzer.OnAnalyzeListener<AnalyzeResult<T>>() {
                            @Override
                            public void onSuccess(AnalyzeResult<T> result) {
                                onResult(result);
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                    image.close();
                });
                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "相机启动失败: " + e);
            }
        }, ContextCompat.getMainExecutor(context));
    }

    private void onResult(AnalyzeResult<T> result) {
        mainHandler.post(() -> {
            if (!analyzeImage) return;
            if (playBeep) new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            if (vibrate) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(150);
            }
            if (callback != null) callback.onScanResultCallback(result);
        });
    }

    @Override
    public void stopCamera() {
        if (cameraProvider != null) cameraProvider.unbindAll();
        camera = null;
    }

    @Override
    public void release() {
        analyzeImage = false;
        stopCamera();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean hasFlashUnit() {
        return camera != null && camera.getCameraInfo().hasFlashUnit();
    }

    @Override
    public boolean isTorchEnabled() {
        return camera != null && camera.getCameraInfo().getTorchState().getValue() != null
                && camera.getCameraInfo().getTorchState().getValue() == TorchState.ON;
    }

    @Override
    public void enableTorch(boolean torch) {
        if (hasFlashUnit()) camera.getCameraControl().enableTorch(torch);
    }

    private ZoomState zoomState() {
        return camera == null ? null : camera.getCameraInfo().getZoomState().getValue();
    }

    @Override
    public void zoomIn() {
        ZoomState state = zoomState();
        if (state != null) zoomTo(state.getZoomRatio() + ZOOM_STEP);
    }

    @Override
    public void zoomOut() {
        ZoomState state = zoomState();
        if (state != null) zoomTo(state.getZoomRatio() - ZOOM_STEP);
    }

    @Override
    public void zoomTo(float ratio) {
        ZoomState state = zoomState();
        if (state != null) {
            camera.getCameraControl().setZoomRatio(Math.max(state.getMinZoomRatio(), Math.min(ratio, state.getMaxZoomRatio())));
        }
    }

    @Override
    public void lineZoomIn() {
        ZoomState state = zoomState();
        if (state != null) lineZoomTo(state.getLinearZoom() + ZOOM_STEP);
    }

    @Override
    public void lineZoomOut() {
        ZoomState state = zoomState();
        if (state != null) lineZoomTo(state.getLinearZoom() - ZOOM_STEP);
    }

    @Override
    public void lineZoomTo(float linearZoom) {
        if (camera != null) camera.getCameraControl().setLinearZoom(Math.max(0f, Math.min(linearZoom, 1f)));
    }
}
