// Stand-in for the Lakala cloudpos SDK (com.lkl.cloudpos, a vendor SDK not served by any registry):
// its debug log.
package com.lkl.cloudpos.util;

import android.util.Log;

public class Debug {

    public static void d(String msg) {
        Log.d("lklcloudpos", String.valueOf(msg));
    }
}
