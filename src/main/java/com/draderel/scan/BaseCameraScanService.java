package com.draderel.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleService;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.draderel.scan.analyze.Analyzer;

/**
 * Runs a CameraX scan from a service with no visible screen. Results come back through the
 * OnScanResultCallback this class implements.
 */
public abstract class BaseCameraScanService<T> extends LifecycleService implements CameraScan.OnScanResultCallback<T> {
    public class SimpleBinder extends Binder {
        /**
         * Hands bound clients this service instance, so they can reach getCameraScan directly.
         */
        public BaseCameraScanService getService() {
            return BaseCameraScanService.this;
        }
    }

    private final String TAG = BaseCameraScanService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        LogUtils.dTag(TAG,"onBind");
        return new SimpleBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.dTag(TAG,"onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.dTag(TAG,"onCreate");
        // The window must come first, because initCameraScan needs the previewView inflated here.
        initCaptureWindow();
        initCameraScan();
        startCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG,"onDestroy");
        // Removes the overlay window only if it was set up, then releases the camera.
        if(windowManager!=null)
            windowManager.removeView(layoutView);
        releaseCamera();
    }

    /**
     * 视图
     */
    private WindowManager windowManager;
    protected View layoutView;
    private PreviewView previewView;
    private void initCaptureWindow() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutView = LayoutInflater.from(this).inflate(R.layout.camera_scan,null);
        previewView = layoutView.findViewById(R.id.previewView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A 1x1 window gives the PreviewView a surface while staying practically invisible.
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // Overlay windows need the draw-over-other-apps permission. From Android O, only
        // TYPE_APPLICATION_OVERLAY is allowed for this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Keeps the hidden window from taking focus or touches, so the app in front keeps working.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.addView(layoutView, layoutParams);
    }

    /**
     * Camera
     */
    private CameraScan<T> mCameraScan;
    private void initCameraScan(){
        // Registers this service as the result callback, so onScanResult-style results arrive
        // here.
        mCameraScan = createCameraScan(previewView).setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    public void startCamera(){
        // Does nothing until initCameraScan has run.
        if(mCameraScan==null)
            return;
        if(PermissionUtils.isGranted(Manifest.permission.CAMERA)){
            mCameraScan.startCamera();
        }else{
            // Asks for the camera permission at run time. If any permission is refused, the
            // service stops itself instead of running without a camera.
            PermissionUtils.permission(Manifest.permission.CAMERA).callback((isAll, granted, deniedForever, denied) -> {
                if(isAll){
                    mCameraScan.startCamera();
                }else{
                    stopSelf();
                }
            }).request();
        }
    }

    private void releaseCamera(){
        if(mCameraScan!=null){
            mCameraScan.release();
        }
    }


    public CameraScan<T> getCameraScan(){
        return mCameraScan;
    }

    /**
     * Subclasses may override this to supply their own CameraScan. The default uses this service
     * as both context and lifecycle owner.
     */
    public CameraScan<T> createCameraScan(PreviewView previewView){
        return new BaseCameraScan<>(this,this,previewView);
    }

    public abstract Analyzer<T> createAnalyzer();
}
