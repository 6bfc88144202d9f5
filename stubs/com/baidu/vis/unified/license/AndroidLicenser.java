// Stand-in for the Baidu vision licence SDK (com.baidu.vis.unified.license, a vendor jar not served):
// the licence check: no licence is ever held here, so every algorithm is unlicensed.
package com.baidu.vis.unified.license;

import android.content.Context;

public class AndroidLicenser {

    public enum ErrorCode { SUCCESS, LICENSE_NOT_INIT, LICENSE_INVALID }

    private static final AndroidLicenser INSTANCE = new AndroidLicenser();

    public static AndroidLicenser getInstance() {
        return INSTANCE;
    }

    public ErrorCode getAuthStatus(int algorithmId) {
        return ErrorCode.LICENSE_NOT_INIT;
    }

    public BDLicenseLocalInfo authGetLocalInfo(Context context, int algorithmId) {
        return new BDLicenseLocalInfo(context == null ? null : context.getPackageName(), algorithmId);
    }
}
