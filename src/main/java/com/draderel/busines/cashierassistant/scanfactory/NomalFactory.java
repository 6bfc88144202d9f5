/*
 * Fallback for scanned codes that match no connection type: it shows an error dialog whose OK
 * button restarts scanning, and getResult has nothing to report.
 */
package com.draderel.busines.cashierassistant.scanfactory;

import android.os.Handler;
import android.view.View;

import com.draderel.busines.cashierassistant.bean.ScanBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.view.AlertDialog;

public class NomalFactory extends ScanFactory {

    public static ScanFactory getInstance(String codeDate)
    {
        // Sets the shared static code before replacing the current instance.
        scanFactory.codeDate = codeDate;
        scanFactory = new NomalFactory();
        return scanFactory;
    }

    @Override
    public String getResult() {
        return "";
    }

    @Override
    public void scanDeal(ScanBean scanBean, Handler mainHandler) {
        WelcomeAct.myLog("-------------->>> scanDeal nomalfactory");
        // Relies on scanInit having already set the static activity.
        new AlertDialog(activity).builder().setTitle("扫码错误").setMsg("请扫描示例收银工具的连接二维码").
                setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startScan();
                    }
                }).show();
    }
}
