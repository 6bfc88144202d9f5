package com.draderel.scan;

public interface ICameraControl {

    /**
     * Flashlight
     */
    boolean hasFlashUnit();
    boolean isTorchEnabled();
    void enableTorch(boolean torch);

    /**
     * Zoom
     */
    void zoomIn();
    void zoomOut();
    /**
     * Takes a zoom ratio. The line-prefixed methods take a linear zoom value instead.
     */
    void zoomTo(float ratio);

    /**
     * Zoom Linear
     */
    void lineZoomIn();
    void lineZoomOut();
    void lineZoomTo(float linearZoom);
}
