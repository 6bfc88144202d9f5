/*
 * Callback that receives the phone's scan details and a handler after a code is scanned.
 */
package com.draderel.busines.cashierassistant;

import android.os.Handler;

import com.draderel.busines.cashierassistant.bean.ScanBean;

public interface ScanInterface {

    public void scanDeal(ScanBean scanBean, Handler handler);

}
