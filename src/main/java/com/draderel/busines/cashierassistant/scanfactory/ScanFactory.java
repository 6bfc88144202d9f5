/*
 * Base for scan handlers. All of its state is static, so only one activity, code and current
 * factory exist at a time, and scanInit must run before a subclass's scanDeal uses activity.
 */
package com.draderel.busines.cashierassistant.scanfactory;

import android.app.Activity;

import com.draderel.busines.cashierassistant.ScanConnetAct;
import com.draderel.busines.cashierassistant.ScanInterface;

public abstract class ScanFactory<T> implements ScanInterface{


    public abstract String getResult();

    public void scanInit(Activity activity)
    {
        this.activity = (ScanConnetAct) activity;
        this.activity.setScanInterface(this);
    }

    protected static Object lockObj = new Object();
    protected static String codeDate;
    protected static ScanConnetAct activity;
    // 保存当前实例
    protected static ScanFactory scanFactory;

}
