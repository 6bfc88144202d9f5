/*
 * Crops an image for its caller. initGetData reads the file path from the intent_bundle extra.
 * init then decodes a screen-sized copy with lessenUriImage and hands it to ClipImageLayout. The
 * right top-bar button returns the clipped area as JPEG bytes in the bitmap extra with RESULT_OK,
 * while the left button finishes without setting a result.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.cutview.ClipImageLayout;
import com.draderel.easystore.R;

import java.io.ByteArrayOutputStream;

public class SetCutviewAct extends BaseActivity {

    private ClipImageLayout clipImageLayout;
    private Bundle bundle;
    private String picPath;

    @Override
    protected int getContentViewId() {
        return R.layout.acitvity_set_cutview;
    }

    @Override
    protected void initGetData() {
        // The caller must supply a bundle under intent_bundle holding a Path string.
        bundle=getIntent().getBundleExtra("intent_bundle");
        picPath=bundle.getString("Path");
        WelcomeAct.myLog("getData picPaht ----> "+picPath);
    }

    @Override
    protected void findViews() {
        clipImageLayout=(ClipImageLayout)findViewById(R.id.setcutview_clipimagelayout);
    }

    @Override
    protected void init() {
         topbar.setTitle("", "");
         topbar.setRightBackground(R.drawable.basic_done_white);
        WelcomeAct.myLog("-->>>> picPath = "+picPath);
        Bitmap picBitmap = lessenUriImage(picPath);
        // A null bitmap, from a path that cannot be decoded, leaves the clip layout empty.
        if (picBitmap != null) {
            clipImageLayout.setBitmap(picBitmap);
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // The clip is compressed at quality 100 and sent back on the same intent that
                // started this activity.
                Bitmap bitmap = clipImageLayout.clip();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] buffer = baos.toByteArray();
                Intent intent = getIntent();
                intent.putExtra("bitmap",buffer);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * The bounds pass reads the dimensions, and inSampleSize is doubled while the decoded image
     * still covers the screen; returns null if the file cannot be decoded.
     */
    public Bitmap lessenUriImage(String path) {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
         BitmapFactory.decodeFile(path, options);
         options.inJustDecodeBounds = false; // 这里一定要将其设置回false，因为之前我们将其设置成了true
         int originalHeight = options.outHeight;
         options.inSampleSize = 1;
         int reqWidth = getResources().getDisplayMetrics().widthPixels;
         int reqHeight = getResources().getDisplayMetrics().heightPixels;
         // Both halved dimensions must still reach the screen size. For example, a 4000 x 6000
         // image on a 1080 x 1920 screen moves to 2, since 2000 >= 1080 and 3000 >= 1920. It stops
         // there because 1000 < 1080, so it decodes at 2000 x 3000.
         while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                 && originalHeight / (options.inSampleSize * 2) >= reqHeight) {
             options.inSampleSize *= 2;
         }
            // Returns null for an unreadable path.
            Bitmap bitmap0 = BitmapFactory.decodeFile(path, options);
            if (bitmap0 == null) {
                return null;
            }
            int w = bitmap0.getWidth();
            int h = bitmap0.getHeight();
            System.out.println(w + " " + h);
         return bitmap0;
    }
}
