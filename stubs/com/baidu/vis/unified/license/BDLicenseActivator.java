// Stand-in for the Baidu vision licence SDK (com.baidu.vis.unified.license, a vendor jar not served):
// online activation: the licence server cannot be had, so activation is always refused.
package com.baidu.vis.unified.license;

import android.content.Context;

public class BDLicenseActivator {

    public static final int ERROR_REFUSED = -1;

    public static int initLicenseOnLine(Context context, String licenseKey, String licenseFile, int algorithmId) {
        return ERROR_REFUSED;
    }
}
