package com.draderel.busines.main.standard;

/**
 * Implemented by the host screen; JSObject forwards each script call to one of these methods, so a
 * new script method needs a matching entry here.
 */
public interface WebCallback {

    /**
     * 拍照
     * @param rate
     * @param callback
     */
    void media_camera(double rate, String callback);

    /**
     * The two ints give the crop aspect ratio, as x to y.
     */
    void media_camera_withAspectRatio(int aspect_ratio_x, int aspect_ratio_y, String callbackfuc);

    /**
     * 保存图片
     * @param url
     */
    void media_saveImage(String url);

    /**
     * 打印
     * @param text
     */
    void printer_printText(String text);

    /**
     * 打印二维码/图片
     * @param url
     */
    void printer_printUrl(String url);

    /**
     * 执行页面动作
     *
     * @param title
     * @param options
     * @param callback
     */
    void action(String title, String options, String callback);
    /**
     * 保存图片
     * @param guid
     * @param base64
     */
    void media_saveImageWithBase64String(String guid, String base64);
    /**
     * 扫描二维码
     * @param para
     */
    void scanQrCode(String para);
}
