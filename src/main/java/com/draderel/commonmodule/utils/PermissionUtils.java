/*
 * Wraps Android runtime-permission handling: request codes and permission groups, checks for
 * missing grants and rationale, dialogs that re-request or open the app's settings page, and a
 * tips popup shown over the activity while a request is pending. requestPermissions fires the
 * system request and posts the popup. Nothing in this class calls dismissPermissionsTips, so the
 * popup stays until a caller does. The popup is held in one static field, so only the most recent
 * one can be dismissed.
 */
package com.draderel.commonmodule.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.easystore.R;

public class PermissionUtils {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 14;

    public static final int SEND_MMS_MESSAGE = 16062;
    public static final int MAKE_PHONE_CALLS = 16063;

    public static final int GET_LOCATION_INFO = 16064;

    public static final int GET_DEVICE_INFO = 16065;
    public static final int ACCESS_CAMERA = 16066;

    public static final int RECORD_AUDIO = 16067;

    public static final int MODIFY_SYSTEM_SETTINGS = 16069;

    public static final int CHANGE_WLAN_CONNECTIVITY = 16070;
    public static final int CHANGE_BLUETOOTH_CONNECTIVITY = 16071;

    public static final int ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE = 16068;

    public static final int PERMISSION_CAMERA_STORAGE = 16072;
    public static final int PERMISSION_CROP_IMAGE = 16073;

    public static final int PERMISSION_MOST = 16077;
    public static final int PERMISSION_BLUE_TOOTH = 16080;

    public static final String[] perms_storage = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] perms_camera = {
            Manifest.permission.CAMERA
    };

    public static final String[] perms_camera_storage = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] perms_loc = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static final String[] perms_most = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Lists ACCESS_COARSE_LOCATION with the two Bluetooth permissions, so a request with this
     * group also asks for location.
     */
    public static final String[] perms_bluetooth = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Returns true as soon as one permission in perms needs a rationale; an empty array returns
     * false.
     */
    public static boolean shouldShowExplanation(Activity activity, String[] perms) {
        boolean should = false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                should = true;
                break;
            }
        }
        if (!should) {
            Log.d("devlog", "-----shouldShowExplanation return false---");
        }
        return should;
    }

    /**
     * hasPerm becomes true when any permission is not granted, so a true result means a grant is
     * missing; below API 23 it returns false without checking, since those platforms grant
     * permissions at install time.
     */
    public static boolean hasNoPermission(Activity activity, String[] perms) {
        boolean hasPerm = false;
        if (Build.VERSION.SDK_INT < 23) {
            Log.d("devlog", "-----hasPermission lower api 23---");
        } else {
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    hasPerm = true;
                    break;
                }
            }
        }

        return hasPerm;
    }

    public static void sendMessage(Handler handler, int what) {
        // Takes a pooled Message and sets only what, so the receiving handler gets no arg or obj
        // values.
        Message m = Message.obtain();
        m.what = what;
        handler.sendMessage(m);
    }

    /**
     * The positive button calls requestPermissions again with the same perms and reqCode, and the
     * negative listener does nothing itself; any exception from building or showing the dialog is
     * swallowed.
     */
    public static void showExplain(final Activity activity, final String[] perms, final int reqCode) {
        try {
            new AlertDialog(activity).builder().setTitle("权限说明")
                    .setMsg("没有权限功能无法使用,"
                            + "进入系统设置授权?")
                    .setPositiveButton("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity, perms, reqCode);
                        }
                    }).setNegativeButton("拒绝", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty results array counts as not granted, which covers a cancelled request that
     * returns no results; otherwise a single denial makes it false.
     */
    public static boolean allPermissionGranted(int[] results) {
        if (results == null || results.length == 0) {
            return false;
        }
        boolean granted = true;
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    public static void goSetting(final Activity activity, String msg) {
        try {
            new AlertDialog(activity).builder().setTitle("提示")
                    .setMsg(msg)
                    .setPositiveButton("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Builds a package: URI for this app so
                                // ACTION_APPLICATION_DETAILS_SETTINGS opens its own settings page;
                                // if starting it throws, the toast asks the user to grant
                                // permissions manually.
                                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                                Log.d("devlog", "---goSetting---uri:" + packageUri.toString());
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity,  "请手动进入系统设置进行授权", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).setNegativeButton("拒绝", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goSetting(Activity activity) {
    }

    /**
     * The system dialog is requested first and the tips popup is posted after it; results still
     * arrive through the activity's callback.
     */
    public static void requestPermissions(Activity activity, String[] perms, int reqCode) {
        ActivityCompat.requestPermissions(activity, perms, reqCode);
        showPermissionsTips(activity);
    }

    /**
     * Shared across calls; each showPermissionsTips overwrites it, and dismissPermissionsTips sets
     * it back to null.
     */
    private static PopupWindow pop;

    private static void showPermissionsTips(final Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Posting to the decor view defers creation until the view's queue runs, by which point
        // the window is attached and showAtLocation has a token to anchor to.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                pop = new PopupWindow(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.pop_permissions, null);
                pop.setContentView(view);
                pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A fully transparent background leaves only the inflated layout visible, pinned
                // full-width at the top of the screen.
                ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
                pop.setBackgroundDrawable(colorDrawable);
                pop.showAtLocation(decorView, Gravity.TOP, 0, 0);
            }
        });
    }

    public static void dismissPermissionsTips() {
        // Does nothing when no popup exists or it is already hidden; after dismissing, it clears
        // the field.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
}
