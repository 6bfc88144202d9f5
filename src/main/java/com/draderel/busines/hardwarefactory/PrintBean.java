/*
 * Holds what HTML parsing extracts for one print: an optional logo, an optional QR code image, and
 * the text lines in order. NewPrintAct2 and PrintAct fill it and pass it to
 * HardwareManager.analysisPrint.
 */
package com.draderel.busines.hardwarefactory;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 解析html得到的打印数据
 */
public class PrintBean {
  //logo图片

    private Bitmap LogoBitmap;
    //打印的文字行
    private List<String> printMessage;
    //二维码图片
    private Bitmap QrCodeBitmap;

    public Bitmap getLogoBitmap() {
        return LogoBitmap;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        LogoBitmap = logoBitmap;
    }

    public List<String> getPrintMessage() {
        return printMessage;
    }

    public void setPrintMessage(List<String> printMessage) {
        this.printMessage = printMessage;
    }

    public Bitmap getQrCodeBitmap() {
        return QrCodeBitmap;
    }

    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        QrCodeBitmap = qrCodeBitmap;
    }
}
