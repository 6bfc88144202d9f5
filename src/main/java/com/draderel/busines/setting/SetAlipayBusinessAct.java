/*
 * Shows the Alipay face-to-face payment authorization screen for a merchant. getQrcode loads
 * key/value settings. dateChange turns them into the authorized or unauthorized layout, plus an
 * image built from the authorization URL. pollCodeStatus then keeps requesting the authorization
 * status until the activity is destroyed or a request fails. ShowPopWindow reuses the URL field
 * set by dateChange to draw a larger copy in a full-screen popup. A download dialog built once in
 * init saves the on-screen image to the gallery, and MyResultCallback ties each request to the
 * activity's progress dialog.
 */
package com.draderel.busines.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.busines.gethering.bean.ParameterEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.List;

public class SetAlipayBusinessAct extends BaseActivity implements View.OnClickListener {

    /**
     * Recreated on every tap of the small image; pollCodeStatus closes it if it is showing when
     * authorization succeeds.
     */
    private PopupWindow popQrcode;
    private LinearLayout parentLayout;
    private TextView textEmpowerStatus, textEmpowerPid,textClaim,textReClaim;
    private TextView downText, cancelText;
    private ImageView imagQrcode, imagDown;
    private LinearLayout lineEmpowerSuc, lineClaimWarn;
    /**
     * Built once in initDownDialoge and reused; each tap on the download icon only shows it again.
     */
    private PopDialoge dowloadPop;
    private View downView;
    private List<ParameterEntity> entities; //参数对象，解析获取的数据
    /**
     * Filled by dateChange from the settings list; each stays null when its key is absent, and
     * ShowPopWindow reads the URL later.
     */
    private String AlipayAuthorUrl,AlipayAuthPID,AlipayAuthToken;
    private boolean searchStatusFlag=true; //控制是否继续轮询授权状态

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alipay_business;
    }

    @Override
    protected void findViews() {
        parentLayout=(LinearLayout)findViewById(R.id.alipay_lineparent);
        lineEmpowerSuc = (LinearLayout) findViewById(R.id.alipay_line_emSuc);
        textEmpowerStatus = (TextView) findViewById(R.id.alipay_empower_statu);
        textEmpowerPid = (TextView) findViewById(R.id.alipay_text_alipid);
        lineClaimWarn = (LinearLayout) findViewById(R.id.alipay_line_aboutAsk);
        textClaim = (TextView) findViewById(R.id.alipay_text_howask);
        textReClaim=(TextView)findViewById(R.id.alipay_text_epSuccess);
        imagQrcode = (ImageView) findViewById(R.id.alipay_image_qrcode);
        imagDown = (ImageView) findViewById(R.id.alipay_iamge_download);


    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("支付宝当面付", "");
        // The download dialog is created here once, before any settings arrive, so later taps only
        // need to show it.
        initDownDialoge();
        // Polling starts only from this request's success callback, so a settings load that ends
        // in onFailure never starts it.
        getQrcode();
    }

    /*
    获取二维码参数设置，获取二维码，授权状态，授权公司ID
     */
    private void getQrcode(){
        String url = "Settings/GetAlipaySettings/";
        // The true flag in AsyncNoticeBean makes MyResultCallback show the progress dialog while
        // the settings load.
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<List<ParameterEntity>>>() {

            @Override
            public void onSuccess(JsonMessage<List<ParameterEntity>> response) {
                if (response.isSuccess()) {
                    parentLayout.setVisibility(View.VISIBLE); //数据获取完成后进行显示
                    entities = response.getData();
                    // A null list leaves the default status texts and image untouched, although
                    // the parent layout has already been made visible.
                    if (entities != null) {
                        dateChange();
                    }
                } else {
                    ShowToast(response.getMessage());
                }
                // Called whether or not the server reported success, so the status is polled even
                // when the settings call returned an error message.
                pollCodeStatus();
            }

            @Override
            public void onFailure(JsonMessage<List<ParameterEntity>> response) {

            }
        }, new AsyncNoticeBean(true, "", context), context);
    }

    /*
   数据解析，
    */
    private void dateChange() {
        // Keys other than the three matched ones are ignored; when a key repeats, its last value
        // in the list wins.
        for (ParameterEntity parameter : entities) {
            WelcomeAct.myLog(" key = " + parameter.getKeyname() + " value = " + parameter.getValue());
            if (parameter.getKeyname().equals("AlipayAuthorUrl")) {
                AlipayAuthorUrl = parameter.getValue();
            } else if (parameter.getKeyname().equals("AlipayAuthPID")) {
                AlipayAuthPID = parameter.getValue();
            } else if (parameter.getKeyname().equals("CouponConsumeMaxRate")){
                AlipayAuthToken = parameter.getValue();
            }
        }
        // An empty or missing PID is treated as not yet authorized: the PID row is hidden and the
        // claim help is shown instead of the re-claim text.
        if (AlipayAuthPID==null||AlipayAuthPID.equals("")){
            lineEmpowerSuc.setVisibility(View.GONE);
            textEmpowerStatus.setText("未授权");
            lineClaimWarn.setVisibility(View.VISIBLE);
            textReClaim.setVisibility(View.GONE);
        }else {
            lineEmpowerSuc.setVisibility(View.VISIBLE);
            textEmpowerStatus.setText("已授权");
            textEmpowerPid.setText(AlipayAuthPID);
            lineClaimWarn.setVisibility(View.GONE);
            textReClaim.setVisibility(View.VISIBLE);

        }
        // 165 dp converted to pixels gives one side length, so the generated image is square,
        // width by width.
        int width = Utils.dp2px(context, 165);
        // Without a URL the image view keeps whatever background the layout gave it.
        if (AlipayAuthorUrl != null && !AlipayAuthorUrl.equals("")) {
            BitmapDrawable bitmap = new BitmapDrawable(Utils.createImage(AlipayAuthorUrl, width, width));
            imagQrcode.setBackgroundDrawable(bitmap);
        }
    }

    /*
    轮询授权状态
     */
    private void pollCodeStatus(){
       // Cleared only in onDestroy; checking it before each request ends the chain once the
       // activity is gone.
       if (!searchStatusFlag){
           return;
       }
        String url = "Settings/GetAlipyAuthorStatus/0";
        // The false flag keeps MyResultCallback from showing a dialog for these requests, which
        // repeat continuously.
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> response) {
                // A successful status moves the screen to the authorized state, showing the
                // response data as the PID.
                if (response.isSuccess()) {
                    if (popQrcode!=null&&popQrcode.isShowing()) {
                        popQrcode.dismiss();
                    }
                    lineEmpowerSuc.setVisibility(View.VISIBLE);
                    textEmpowerStatus.setText("已授权");
                    textEmpowerPid.setText(response.getData());
                    lineClaimWarn.setVisibility(View.GONE);
                    textReClaim.setVisibility(View.VISIBLE);
                }
                // Each handled response immediately triggers the next request, whatever its
                // result, so polling also continues after authorization.
                pollCodeStatus();
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
                // The failure path shows the message and does not call pollCodeStatus, so one
                // failed request ends polling.
                ShowToast(response.getMessage());
            }
        }, new AsyncNoticeBean(false, "", context));
    }

    @Override
    protected void widgetListener() {
        // All three views route to this activity's onClick, which tells them apart by reference.
        imagQrcode.setOnClickListener(this);
        imagDown.setOnClickListener(this);
        textClaim.setOnClickListener(this);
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

    private void ShowPopWindow() {
        getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.pop_alipay_qrcode, null);
        // The cached screen width must hold an integer string; Integer.valueOf throws
        // NumberFormatException otherwise.
        String width = CacheUtils.getStringpreferenceValue(context, Constant.width);
        int wid = Integer.valueOf(width);
        // -1 is MATCH_PARENT for both sizes, and true makes the popup focusable.
        popQrcode = new PopupWindow(view, -1, -1, true);
        ImageView image = (ImageView) view.findViewById(R.id.alipay_qrcode_huge);
        WelcomeAct.myLog(" width = " + wid);
        // The enlarged image is a square 80% of the screen width, e.g. a cached width of 1080
        // gives 864 px per side.
        int layW = (int) (wid * 0.8);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(layW, layW);
        if (AlipayAuthorUrl != null && !AlipayAuthorUrl.equals("")) {
            BitmapDrawable bitmap = new BitmapDrawable(Utils.createImage(AlipayAuthorUrl, layW, layW));
            image.setBackground(bitmap);
        }
        image.setLayoutParams(para);
        popQrcode.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch setting can dismiss the popup.
        popQrcode.setBackgroundDrawable(new BitmapDrawable());
        popQrcode.showAtLocation(imagDown, Gravity.CENTER, 0, 0);
        // Tapping anywhere on the popup's own layout also closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popQrcode.dismiss();
            }
        });
    }

    /*
    保存到本地对话框
     */
    private void initDownDialoge() {
        dowloadPop = new PopDialoge(context, R.layout.pop_download, R.style.PopDialoge);
        dowloadPop.setCanceledOnTouchOutside(true);
        downView = dowloadPop.getView();
        downText = (TextView) downView.findViewById(R.id.dowpop_text);
        cancelText = (TextView) downView.findViewById(R.id.dowpop_cancel);
        downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache captures the small image view as drawn, including the
                // background set in dateChange, rather than generating a new bitmap from the URL.
                imagQrcode.buildDrawingCache();
                Bitmap bitmap = imagQrcode.getDrawingCache();
                Utils.saveImageToGallery(context, bitmap, "AlipQrcode_bus.jpg");
                dowloadPop.dismiss();
                ShowToast("保存成功");
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dowloadPop.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only the three registered views trigger anything.
        if (v == imagQrcode) {
            ShowPopWindow();
        } else if (v == imagDown) {
            dowloadPop.show();
        } else if (v == textClaim){
            switchToActivity(context,AlipayApplyAct.class);
        }
    }

    /**
     * Inner rather than static so its callbacks can call the activity's showDialoge and
     * dissMissDialoge; requests made with a false show flag still reach the dismiss in onAfter.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops pollCodeStatus from sending another request when an in-flight
        // response arrives; cancelTag then cancels requests tagged with this context.
        searchStatusFlag=false;
        OkHttpClientManager.getInstance().cancelTag(context);
    }
}
