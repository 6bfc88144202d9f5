package com.brivatia.screenlibrary.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.Log;
import android.view.Surface;

import com.brivatia.screenlibrary.util.ThreadPoolManage;
import com.brivatia.screenlibrary.util.UIUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenCapture {

    public static List<byte[]> bufferList = new ArrayList<>();
    public static long mEncodeFrames = 0;

    private static final String TAG = "LocalSocketSunlogin";
    private static final String TAG_2 = "Output";

    // parameters for the encoder
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    private static final int FRAME_RATE = 15; // 15 fps
    private static final int IFRAME_INTERVAL = 1; // 1 seconds between I-frames
    private static final int TIMEOUT_US = 1000000;
    private static final String DISPLAYNAME = "oray";
    private static final int BUFFERSIZE = 100;
    private static final int BITRATE = 2000000;


    private Context mCtx;

    private Timer mTimer;
    private Surface mSurface;
    private MediaProjection mMediaProjection;
    private MediaCodec mEncoder;
    private MediaCodec.BufferInfo mBufferInfo;
    private VirtualDisplay mVirtualDisplay;
    private ScreenCaptureListener screenCaptureListener;
    private ScreenStatusListener mScreenStatusListener;

    private static int mResultCode;
    private static Intent mData;
    private static MediaProjectionManager mMediaProjectionManager;

    private AtomicBoolean mQuit = new AtomicBoolean(false);
    private int mVideoTrackIndex = -1;

    private boolean isScreenStopped = false;

    public static ScreenCapture getInstance() {
        return ScreenCaptureHolder.screenCapture;
    }

    private static class ScreenCaptureHolder {
        private static final ScreenCapture screenCapture = new ScreenCapture();
    }

    private ScreenCapture() {
        if (bufferList == null) {
            bufferList = new ArrayList<>();
        }
        bufferList = Collections.synchronizedList(bufferList);
        mBufferInfo = new MediaCodec.BufferInfo();
    }

    public void stopVirtual() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    private void startCaptureRecorder() {

        try {
            try {
                prepareEncoder();
                isScreenStopped = false;
            } catch (IOException e) {
                if(mScreenStatusListener != null){
                    mScreenStatusListener.onStatusChanged("准备录屏编码器失败");
                }
                e.printStackTrace();
            }

            //创建MediaProjection
            Point point = UIUtils.getDisplaySize(mCtx);


            if (mMediaProjection == null) {
                if (mMediaProjectionManager != null && mData != null && mResultCode == Activity.RESULT_OK) {
                    mMediaProjection = mMediaProjectionManager.getMediaProjection(mResultCode, mData);
                } else {
                    if(mScreenStatusListener != null){
                        mScreenStatusListener.onStatusChanged("创建录屏MediaProjection失败,请重新获取录屏权限");
                    }
                    Log.d(TAG, "Create MediaProjection failed, because MediaProjectionManager is null or ResultCode is not ok!");
                    return;
                }
            }

            mVirtualDisplay = mMediaProjection.createVirtualDisplay(DISPLAYNAME + "-display1", point.x, point.y, 1,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    mSurface, null, null);

            Log.d(TAG, "created virtual display: " + mVirtualDisplay);
            recordVirtualDisplay();
        } catch (Exception e){
            if(mScreenStatusListener != null){
                mScreenStatusListener.onStatusChanged("录屏发生异常");
            }
            e.printStackTrace();
        } finally {
            Log.d(TAG,"release............");
            release();
        }
    }

    private void recordVirtualDisplay() {
        while (!mQuit.get()) {
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Log.i(TAG, "========= change format.");
                resetOutputFormat();
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Log.d(TAG, "retrieving buffers time out!");
            } else if (index >= 0) {
                // now we can get the encoded data
                encodeToVideoTrack(index);

                mEncoder.releaseOutputBuffer(index, false);
            }
        }

    }

    /**
     * 增加 过滤 不合理的数据
     *
     * @param index
     */
    private void encodeToVideoTrack(int index) {

        ByteBuffer encodedData = mEncoder.getOutputBuffer(index);

        int type = mBufferInfo.flags;

        if (mBufferInfo.size == 0) {
            Log.d(TAG, "info.size == 0, drop it.");
            encodedData = null;
        }

        if (encodedData != null) {
            byte[] result = new byte[mBufferInfo.size + 1];

            result[0] = (byte) (mBufferInfo.flags & 1);

            encodedData.get(result, 1, mBufferInfo.size);

            if(bufferList != null) {
                if (bufferList.size() > BUFFERSIZE) {
                    bufferList.remove(0);
                }
                bufferList.add(result);

                mEncodeFrames++;
            }

        }
    }

    private void resetOutputFormat() {
        MediaFormat newFormat = mEncoder.getOutputFormat();

        Log.i(TAG, "output format changed.\n new format: " + newFormat.toString());
    }

    private void prepareEncoder() throws IOException {
        Point point = UIUtils.getDisplaySize(mCtx);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, point.x, point.y);

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

        Log.d(TAG, "created video format: " + format);


        try {
            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
            }
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mSurface = mEncoder.createInputSurface();
            Log.d(TAG, "created input surface: " + mSurface);
            mEncoder.start();


        } catch (IOException e) {
            Log.d(TAG,"created Encoder failed...");
            if (mScreenStatusListener != null) {
                mScreenStatusListener.onStatusChanged("创建录屏编码器失败");
            }
            e.printStackTrace();
        }

    }

    public void stopCapture() {
        Log.i(TAG, "stop capture ............");
        mQuit.set(true);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            stopVirtual();
        }
    }

    private void release() {
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if(bufferList != null){
            bufferList.clear();
        }

        isScreenStopped = true;
        if (screenCaptureListener != null){
            screenCaptureListener.onStopFinish();
        }
    }

    public boolean isScreenStopped(){
        return isScreenStopped;
    }

    public void setScreenCaptureListener(ScreenCaptureListener listener){
        this.screenCaptureListener = listener;
    }

    public void removeScreenCaptureListener(){
        this.screenCaptureListener = null;
    }

    public static byte[] getTopFrame(){
        if(bufferList != null && bufferList.size() > 0){
            return bufferList.remove(0);
        }

        return new byte[0];
    }

    public static long getEncodeFrames(){
        return mEncodeFrames;
    }

    public boolean isRunning(){
        if(mQuit == null){
            return false;
        }
        return !mQuit.get();
    }

    public void startScreenCapture(Context mCtx, int mResultCode, Intent mData, MediaProjectionManager mManager) {
        this.mCtx = mCtx;
        if (mManager != null && mData != null && mResultCode == Activity.RESULT_OK) {
            ScreenCapture.mResultCode = mResultCode;
            ScreenCapture.mData = mData;
            mMediaProjectionManager = mManager;
            ThreadPoolManage.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "start capture ............");
                    mEncodeFrames = 0;
                    mQuit.set(false);
                    startCaptureRecorder();
                }
            });
        } else {
            if(mScreenStatusListener != null){
                mScreenStatusListener.onStatusChanged("录屏权限获取失败，请再次获取");
            }
            Log.i(TAG,"Please request MediaProjection permission first............");
        }
    }

    public void startCacheCapture(Context _ctx) {
        startScreenCapture(_ctx,mResultCode,mData,mMediaProjectionManager);
    }
    
    public interface ScreenCaptureListener{
        void onStopFinish();
    }

    public void setScreenStatusListener(ScreenStatusListener listener){
        this.mScreenStatusListener = listener;
    }

    public interface ScreenStatusListener {
        void onStatusChanged(String status);
    }

}
