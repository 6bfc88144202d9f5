/*
 * Starts an activity through an implicit intent action, carrying the caller's text as an extra
 * whose name is the encrypted string "json" from SdkConfig.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;

import app.crypto.SdkConfig;

public class SplashLauncher {
    /**
     * android上下文
     * */
    public Context context;

    public SplashLauncher(Context context) {
        this.context = context;
    }

    /**
     * 获取intent
     * @return intent
     * */
    public final Intent buildIntent(){
        Intent intent = new Intent("cn.sellalix.sdk.splash");
        // NEW_TASK lets startActivity work from a non-activity Context, such as a service or
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public final String encryptedJsonKey(){
        return  SdkConfig.getInstance().encrypt("json");
    }

    public void launch(String temp){
        Intent intent = buildIntent();
        intent.putExtra(
                encryptedJsonKey(),
                temp
            );
        context.startActivity(intent);
    }

}
