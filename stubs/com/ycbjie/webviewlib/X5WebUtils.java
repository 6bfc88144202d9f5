// Stand-in for YCWebView (com.github.yangchong211.YCWebView, JitPack only, not served):
// its set-up call. The X5 core would be downloaded from Tencent at run time; here it is not, and the
// tbs WebView runs on the system WebView.
package com.ycbjie.webviewlib;

import android.app.Application;

public class X5WebUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
