/*
 * Shows a payment-collection QR code for the logged-in account and keeps it current as amounts
 * arrive over the event bus. init brightens the screen, takes a wake lock and builds a fresh
 * CashBean with a zero amount through setConsumeEnity. Only then does it register for events, so a
 * sticky ConnectEventBean delivered on registration finds cashBean already set. setConsumeEnity
 * stamps the bean with seconds since 2016, derives an 8-character MD5 suffix and passes the bean's
 * QR text to setImageQrcode, which renders it with a logo into a file and displays it. The save
 * button copies the poster layout into the gallery.
 */
package com.draderel.busines.cashierassistant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.draderel.busines.cashierassistant.bean.CashBean;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.setting.CertificationAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.QRCodeUtil;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.easystore.wxapi.MD5;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashierAssistantAct extends BaseActivity implements View.OnClickListener, EmptyStatusView.TextGoClick {


    private PopupWindow popaddMoney;
    private TextView textMoney;
    private ImageView imageQrcode;
    private TextView textSave;
    /**
     * Amount shown after the ¥ sign; setConsumeEnity overwrites it with String.valueOf of a
     * double, so 0.00 shows as "0.0" and 12.5 as "12.5".
     */
    private String totalmoney = "";
    private TextView textSure;
    private TextView textclose;
    private EditText editMoney;
    /**
     * Set by acquireWakeLock and cleared by releaseWakeLock; null means this activity currently
     * owns no lock.
     */
    private PowerManager.WakeLock wakeLock = null;
    private RelativeLayout relaSaveview;

    /**
     * Its fields feed both the MD5 input and the QR text; only setConsumeEnity(true, ...) creates
     * it, and later calls change it in place.
     */
    private CashBean cashBean;


    @Override
    protected void findViews() {
        textMoney = (TextView) findViewById(R.id.collection_text_money);
        imageQrcode = (ImageView) findViewById(R.id.collection_image_qrcode);
        textSave = (TextView) findViewById(R.id.collection_text_save);
        relaSaveview = (RelativeLayout) findViewById(R.id.collection_rela_poster);

    }

    @Override
    protected void init() {
        topbar.setTitle("收款", "");
        acquireWakeLock(context);
        setConsumeEnity(true, 0.00);
        // Registered after the bean exists, because the sticky subscription can fire at once and
        // calls setConsumeEnity(false, ...), which uses cashBean without creating it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initGetData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the wake lock as soon as the activity leaves the foreground.
        releaseWakeLock();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }


    public void acquireWakeLock(Context mContext) {
        // 设置屏幕最亮
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 1.0f is the maximum window brightness and applies only while this window is shown.
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);

        // The null check stops repeated calls from creating and acquiring a second lock;
        // releaseWakeLock resets the field so a later call can acquire again.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "My Tag");
            wakeLock.acquire();
        }


    }

    // 释放设备电源锁
    public void releaseWakeLock() {
        // isHeld avoids releasing a lock that is no longer held, which WakeLock rejects with an
        // exception; nulling the field lets acquireWakeLock create a new one.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    @Override
    protected void widgetListener() {
        textSave.setOnClickListener(this);

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Both the top bar back arrow and the system back button return to MainAct and
                // close this screen.
                backMainAct(context, MainAct.class);
                finish();
            }

            @Override
            public void onrightClick() {


            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backMainAct(context,MainAct.class);
        finish();
    }


    @Override
    public void onClick(View v) {
        if (v == textSave) {
            showDialoge("保存图片中", false);
            // The name depends only on the account, e.g. account 1001 gives "1001_poster.jpg", so
            // every save for one account uses the same name.
            String path = Utils.getAccount(context) + "_poster" + ".jpg";
            Bitmap bitmap = createViewBitmap(relaSaveview);
            Utils.saveImageToGallery(context, bitmap, path);
            dissMissDialoge();


        }

    }


    /**
     * 长截图
     */
    public Bitmap createViewBitmap(View v) {

        // Uses the view's current laid-out size; if the view has not been measured, width or
        // height is 0 and Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 添加金额
     */
    private void addMoneyPop() {
        // Inflated with a null parent, so the PopupWindow below supplies the size.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_collection_setmoney, null);
        editMoney = (EditText) view.findViewById(R.id.popcollection_edit_addM);
        textSure = (TextView) view.findViewById(R.id.popcollection_text_sure);
        textclose = (TextView) view.findViewById(R.id.popcollection_text_close);

        // MATCH_PARENT on both axes with focusable true makes the popup cover the screen and take
        // key input, so the EditText can receive typing.
        popaddMoney = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popaddMoney.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popaddMoney.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(context);
        WeightUtils.checkEditTextInput(context, editMoney, 8);

        textclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popaddMoney.dismiss();
                Utils.closeSoftInput(context, topbar);

            }
        });

        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String total = editMoney.getText().toString().trim();

                // Empty input keeps the popup open and only shows a toast; whitespace-only input
                // is trimmed to empty first, so it is rejected too.
                if (total.equals("")) {
                    ShowToast("请输入收款金额");
                    return;
                }
                // Only the field changes here; the QR image and money text are redrawn only by
                // setConsumeEnity.
                totalmoney = total;
                popaddMoney.dismiss();

            }
        });


    }


    @Override
    public void textClick() {
        switchToActivity(context, CertificationAct.class);
    }

    /**
     * sticky = true delivers the last posted ConnectEventBean as soon as register runs in init;
     * priority 100 puts this subscriber ahead of lower-priority ones for the same event.
     */
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void consumeEventBus(ConnectEventBean message) {
        WelcomeAct.myLog(" --->>> message = consumeEventBus");
        // Type 2 carries a new amount: the bean is reused (isNew false), so only amount,
        // timestamp, MD5 and QR image change.
        if (message.getDateType() == 2) {
            Utils.awakeScreen(context);
            setConsumeEnity(false, message.getPayMoney());
            String port =CacheUtils.getStringpreferenceValue(context,"computerPort");
            if(message.getPort()!=null&&message.getPort()!=port){
                CacheUtils.setPreferenceValue(context,"computerPort",message.getPort());
            }

        } else if (message.getDateType() == 1) {
            // Type 1 ends the session; removing the sticky event stops it from being delivered
            // again when this screen next registers, which would close it at once.
            EventBus.getDefault().removeStickyEvent(message);
            backMainAct(context,MainAct.class);
            finish();

        }
    }

    private String getDateTime() {
        String timeStr = "";
        // The spaces around the pattern must match those around the literal below, or parse
        // throws.
        SimpleDateFormat format = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss ");
        Date date = null;
        try {
            date = format.parse(" 2016-01-01 00:00:00 ");
            long l = date.getTime();
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // Milliseconds since midnight 2016-01-01 (device time zone) divided by 1000 give whole
            // seconds, e.g. 90,061,000 ms becomes "90061"; on ParseException the result stays
            // empty.
            timeStr = String.valueOf((int) ((timeInMillis - l) / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStr;
    }

    public void setConsumeEnity(boolean isNew, double consumeMoney) {
        // Precondition: a call with isNew false needs an earlier call with true, because only this
        // branch creates cashBean.
        if (isNew) {
            cashBean = new CashBean();
            String businessName = CacheUtils.getStringpreferenceValue(context, "account");
            cashBean.setBussinessName(businessName);
        }

        totalmoney = String.valueOf(consumeMoney);
        cashBean.setPaidMoney(consumeMoney);


        //获取机器时间
        String timeStamp = getDateTime();
        WelcomeAct.myLog("-------->>> timeStr = " + timeStamp);

        cashBean.setTimeStamp(timeStamp);

        //生成md5值
        String loginticket = CacheUtils.getStringpreferenceValue(context, "loginticket");
        // The concatenation order fixes the digest: bean fields, then the amount as text, then the
        // timestamp, then the cached login ticket.
        String md5Temp = cashBean.getBussinessName() + cashBean.getBussinessAccount() + cashBean.getRemark() + cashBean.getPaidMoney() + timeStamp + loginticket;
        MD5.parseStrToMd5U32(md5Temp);
        String md5Str = MD5.getMessageDigest(md5Temp.getBytes());

        // Keeps the last 8 characters, e.g. a 32-character hex digest keeps characters 24 through
        // 31; a result of 8 or fewer is kept whole.
        int totalLen = md5Str.length();
        if (md5Str.length() > 8) {
            md5Str = md5Str.substring(totalLen - 8, totalLen);
        }
        cashBean.setMd5Str(md5Str);
        // Called last so the bean already holds the new amount, timestamp and MD5 when its QR text
        // is read.
        setImageQrcode(cashBean.getQrcode());


    }

    private void setImageQrcode(String qrcode) {
        // 300 dp, converted to pixels below, is used for both QR width and height.
        int sreenSize = 300;
        String path = Utils.GetDir("/dianjia/app/") + Utils.getAccount(context) + "_logo" + ".jpg";
        File file = new File(path);
        Bitmap bmp;
        // An account-specific logo file takes precedence; otherwise a bundled drawable is passed
        // as the logo bitmap.
        if (file.exists()) {
            bmp = BitmapFactory.decodeFile(path);
        } else {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.fuck);
        }
        String pathqr = Utils.GetDir("/dianjia/") + Utils.getAccount(context) + ".jpg";

        sreenSize = Utils.dipToPixel(context, sreenSize);
        try {
            boolean createQRImage = QRCodeUtil.createQRImage(qrcode, sreenSize, sreenSize, bmp, pathqr);
            // If creation returns false or throws WriterException, the earlier image and amount
            // text stay on screen.
            if (createQRImage) {
                bmp = BitmapFactory.decodeFile(pathqr);
                imageQrcode.setImageBitmap(bmp);
                if (!totalmoney.equals("")) {
                    textMoney.setText("¥" + totalmoney);
                }

            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in init so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
