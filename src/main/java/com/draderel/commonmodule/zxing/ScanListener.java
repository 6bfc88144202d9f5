/*
 * Receives a decoded ZXing Result with a Bundle, or the scan exception.
 */
package com.draderel.commonmodule.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
    //解析结果
    void scanResult(Result rawResult, Bundle bundle);
    //扫描错误
    void scanError(Exception e);
}
