/*
 * Keeps app credentials and one static WeChat API handle, which retToWx builds from a context and
 * registers.
 */
package com.draderel.busines.dsp.adf.bean;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeachatBean {
    /**
     * Null until retToWx runs; each call replaces it.
     */
    public static IWXAPI iwxapi;
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    public static void retToWx(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, WeachatBean.APP_ID,true);
        iwxapi.registerApp(APP_ID);
    }
}
