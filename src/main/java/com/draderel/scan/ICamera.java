package com.draderel.scan;

import androidx.camera.core.Camera;

/**
 * Camera接口
 */
public interface ICamera {

    /**
     * 启动预览
     */
    void startCamera();

    /**
     * 停止预览
     */
    void stopCamera();

    /**
     * 释放相机
     */
    void release();

    /**
     * 获取当前Camera
     */
    Camera getCamera();

}
