/*
 * Displays a self-service verification QR code. init sets the title and requests a code string
 * from the server. On success the content view is shown, a QR image with a logo is generated into
 * a file and displayed, and the window is set to full brightness under a wake lock. onResume and
 * onPause re-acquire and release that lock, so it is held only while the screen is in front. The
 * save button renders relaSaveview to a bitmap and stores it in the gallery under a file name
 * based on the account.
 */
package com.draderel.busines.countcoupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.QRCodeUtil;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.File;

/**
 * 功能或类的作用:计次券核销码页面
 */

public class VerificationCouponAct extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null until the first successful fetch, and onResume and onPause only toggle it once it
     * exists.
     */
    private PowerManager.WakeLock wakeLock = null;
    private TextView tvSave;
    private RelativeLayout relaSaveview;
    private ImageView imgQrCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verificationcoupon;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
        imgQrCode = (ImageView) $(R.id.verificationcoupon_image_qrcode);
        tvSave = (TextView) $(R.id.verificationcoupon_tv_save);
        relaSaveview = (RelativeLayout) $(R.id.verificationcoupon_rl);
    }

    @Override
    protected void init() {
        topbar.setTitle("自助核销码", "");
        getCountCouponVerify();
    }

    @Override
    protected void widgetListener() {
        tvSave.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == tvSave) {
            showDialoge("保存图片中", false);
            // The file name is keyed by account, so saving again for the same account reuses the
            // same name.
            String path = Utils.getAccount(context) + "_verification.jpg";
            Bitmap bitmap = createViewBitmap(relaSaveview);
            Utils.saveImageToGallery(context, bitmap, path);
            dissMissDialoge();
        }
    }

    /**
     * 将view转换为bitmap的函数
     **/
    public Bitmap createViewBitmap(View v) {
        // Uses the view's current laid-out size, so the view must already be measured, because a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children onto the bitmap, leaving out anything drawn
        // around it on screen.
        v.draw(canvas);
        return bitmap;
    }

    private void getCountCouponVerify() {
        OkHttpClientManager.getInstance().getAsyn("CouponPackage/CountCouponVerify",
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> jm) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<String> jm) {
                        // isSuccess separates a server-side refusal, whose message is toasted,
                        // from a usable code in getData.
                        if (jm.isSuccess()) {
                            // The content view is made visible here, only after a code has
                            // arrived.
                            setview(true);
                            setImageQrcode(jm.getData());
                            acquireWakeLock(context);
                        } else {
                            ShowToast(jm.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "获取二维码", context), "");
    }

    private void setImageQrcode(String StrQrcode) {
        // Uses the account's logo file if one exists and falls back to a bundled drawable; either
        // one is passed to createQRImage as the logo.
        String logopath = Utils.GetDir("/dianjia/app/") + Utils.getAccount(context) + "_logo.jpg";
        File file = new File(logopath);
        Bitmap logo = null;
        if (file.exists()) {
            logo = BitmapFactory.decodeFile(logopath);
        } else {
            logo = BitmapFactory.decodeResource(getResources(), R.drawable.fuck);
        }
        String path = Utils.GetDir("/dianjia/")
                + Utils.getAccount(context) + ".jpg";
        // Both sides are 300dp converted to pixels, so the code is square; at a density of 2.0 it
        // is 600 by 600 pixels.
        int Qrwith = Utils.dipToPixel(context, 300);
        try {
            // The image is written to path and then read back from that file for display; if
            // creation returns false, the ImageView keeps what it already showed.
            if (QRCodeUtil.createQRImage(StrQrcode, Qrwith, Qrwith,
                    logo, path)) {
                imgQrCode.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock(Context context) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // 1.0f is the highest window brightness, and it applies only to this window.
        lp.screenBrightness = 1.0f;
        mWindow.setAttributes(lp);
        // The null check stops repeated successful fetches from creating a second lock, and
        // onResume handles acquiring it again later.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "My Tag");
            wakeLock.acquire();
        }
    }

    /**
     * Only the true case does anything; false leaves visibility unchanged.
     */
    private void setview(boolean isfront) {
        if (isfront)
            mcontentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

}
