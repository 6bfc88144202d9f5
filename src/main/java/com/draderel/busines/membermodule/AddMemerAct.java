/*
 * Screen for adding a member, or for adding or choosing one when opened from the payment member
 * list. It shows the account's QR code, a sliding drawer of member rights text, and keeps polling
 * the server until a member is added or read. The caller's "Tag" from the intent bundle, kept in
 * fromActivity, picks both the polling endpoint in onResume and where the result goes. The add
 * flow either opens MemberDetial for the new member and forwards its result, or returns to
 * MainAct; the read flow finishes with the member guid as its result. Requests are tagged with
 * this activity and cancelled by that tag in onDestroy.
 */
package com.draderel.busines.membermodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.setting.bean.MemberRightEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.math.BigDecimal;

/*
 * 选择添加会员
 */
public class AddMemerAct extends BaseActivity {

    /**
     * Request code for the MemberDetial screen, matched in onActivityResult.
     */
    private static final int MEMBERDETIAL = 1;
    private SlidingDrawer drawer;
    private TextView rightText;
    private ImageView imageArrow;
    private DisplayImageOptions options;
    private String codeUrl;
    private ImageView imageBtnScan;
    private MemberRightEntity rightEntity;
    private View testView;
    private TextView scanTextWord;
    /**
     * Sent as the "Tag" extra to MemberDetial so it can tell which screen opened it.
     */
    private String Tag = "AddMemerAct";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberadd;
    }

    @Override
    protected void findViews() {
        drawer = (SlidingDrawer) findViewById(R.id.memberadd_slidingdraw);
        rightText = (TextView) findViewById(R.id.member_leagl_right);
        imageArrow = (ImageView) findViewById(R.id.memberadd_ima_arrow);
        imageBtnScan = (ImageView) findViewById(R.id.memberadd_image_qrcode);
        testView = findViewById(R.id.testview);
        scanTextWord = (TextView) findViewById(R.id.memberadd_text_word);
    }


    /**
     * 二维码加载
     */
    private void loadImageQrcode() {
        // The QR path is per account: the cached "account" preference is appended to the endpoint.
        final String url = "Member/GetAddMemberQRPath/" + CacheUtils.getStringpreferenceValue(AddMemerAct.this, "account");
        // The false in AsyncNoticeBean means MyResultCallback.onBefore shows no progress dialog
        // for this request.
        OkHttpClientManager.getInstance().getAsyn(url,
                new MyResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        codeUrl = response.getData();
                        // The image is reloaded only when the returned URL differs from the cached
                        // "codeurl"; init already displayed the cached URL, so an unchanged code
                        // skips a second load, and a new URL is cached for the next visit.
                        if (!codeUrl.equals(CacheUtils.getStringpreferenceValue(context, "codeurl"))) {
                            CacheUtils.setPreferenceValue(context, "codeurl", codeUrl);
                            imageLoader.displayImage(codeUrl, imageBtnScan, options);
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> response) {

                    }
                }, new AsyncNoticeBean(false, "正在加载二维码", context), this);
    }

    /**
     * Key sent with each poll; every unsuccessful reply replaces it, so each request carries the
     * key from the previous response. It starts from a fixed initial value.
     */
    private String keyStatus = "qkd";

    /**
     * Reads a member through the ReadCard endpoint: on success the first comma-separated field of
     * the data is returned as MemberGuid and the screen finishes; otherwise the returned data
     * becomes the next key and the request is sent again at once. Failure or error clears polling
     * so the next onResume can start a new chain.
     */
    private void searchMemberStatus() {
        String url = "Member/ReadCard/" + keyStatus;
        OkHttpClientManager.getInstance().postAsync(url, keyStatus,
                new MyResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {
                            String data = response.getData();
                            // e.g. data "abc,xyz" gives "abc" as the guid; data without a comma is
                            // used whole.
                            String[] split = data.split(",");
                            // Reuses the incoming intent as the result, so the caller gets its
                            // original extras back plus MemberGuid.
                            Intent intent = getIntent();
                            intent.putExtra("MemberGuid", split[0]);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            keyStatus = response.getData();
                            // Each unsuccessful reply sends the next request directly from its
                            // callback; the chain stops on success, failure or error.
                            searchMemberStatus();
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> response) {
                        polling = false;
                        ShowToast(response.getMessage());
                    }

                    @Override
                    public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                        super.onError(request, e, bean);
                        polling = false;
                    }
                }, new AsyncNoticeBean(false, "", context), this);
    }

    boolean flag = true;

    /**
     * True while a poll chain is running; onResume checks it so returning to the screen does not
     * start a second parallel chain.
     */
    private boolean polling;

    /**
     * Polls the Add endpoint with the current key until the server reports success, then routes by
     * caller: CommonMemberList and PayCommonSuccess open the new member's detail, any other caller
     * goes back to MainAct.
     */
    private void searchAddStatus() {
        WelcomeAct.myLog("keyStatus  -----== " + keyStatus);
        String url = "Member/Add/" + keyStatus;
        OkHttpClientManager.getInstance().postAsync(url, keyStatus,
                new MyResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {
                            keyStatus = response.getData();
                            polling = false;
                            // Only the part before the first comma is the member guid, e.g.
                            // "g1,extra" yields "g1".
                            boolean contains = response.getData().contains(",");
                            String data = response.getData();
                            if (contains) {
                                data = data.split(",")[0];
                            }
                            if (fromActivity.equals("CommonMemberList") || fromActivity.equals("PayCommonSuccess")) {
                                backMemberList(true, data);
                            } else {
                                backMainAct();
                            }
                        } else {
                            keyStatus = response.getData();
                            searchAddStatus();
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> response) {
                        polling = false;
                        ShowToast(response.getMessage());
                    }

                    @Override
                    public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                        super.onError(request, e, bean);
                        polling = false;
                    }
                }, new AsyncNoticeBean(false, "", context), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding poll and load requests were posted with this activity as their tag, so
        // cancelling by that tag targets all of them.
        flag = false;
        OkHttpClientManager.getInstance().cancelTag(AddMemerAct.this);
    }

    /**
     * 加载会员权益
     */
    private void loadMemberRight() {
        // Builds the bullet list shown in the drawer from the member rights settings.
        OkHttpClientManager.getInstance().getAsyn("Settings/GetMemberRight/",
                new MyResultCallback<JsonMessage<MemberRightEntity>>() {
                    @Override
                    public void onSuccess(JsonMessage<MemberRightEntity> response) {
                        if (response.isSuccess()) {
                            rightEntity = response.getData();
                            StringBuilder builder = new StringBuilder();
                            // The points-per-yuan line is added only when the rate is above zero;
                            // BigDecimal.compareTo returns 1 for greater.
                            if (rightEntity.getPointrate_point().compareTo(BigDecimal.ZERO) == 1) {
                                builder.append(String.format("消费1元可获得%s积分", rightEntity.getPointrate_point()) + "\n");
                            }
                            // The redemption line is added only when the money value of 100 points
                            // is positive.
                            if (rightEntity.getPointpayrate_money() > 0) {
                                builder.append(String.format("使用100积分可抵扣%s元", String.valueOf(rightEntity.getPointpayrate_money())) + "\n");
                            }
                            builder.append(rightEntity.getMemberright());
                            // Everything, including the free-text rights, is split on newlines and
                            // each piece gets a "· " prefix, e.g. both rate lines plus rights text
                            // "A" give three bullets, the last being "· A"; split drops trailing
                            // empty strings, so a trailing newline adds no empty bullet.
                            String[] split = builder.toString().split("\n");
                            builder.setLength(0);
                            for (int i = 0; i < split.length; i++) {
                                builder.append("· " + split[i] + "\n");
                            }
                            // 去掉\n回车
                            rightText.setText(builder.toString().substring(0, builder.length() -1));

                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<MemberRightEntity> response) {
                        ShowToast(response.getMessage());
                    }
                }, new AsyncNoticeBean(false, "", context), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts on resume unless a chain is already running, so returning to this screen
        // restarts it with the current keyStatus.
        if (polling) {
            return;
        }
        // Set before the request goes out, so a later resume while the chain runs returns early.
        polling = true;
        // Only the payment list gets the add-or-choose title and the ReadCard poll; every other
        // caller, including one that passed no tag, polls the Add endpoint.
        if (fromActivity != null && fromActivity.equals("PaymentMemberList")) {
            topbar.setTitle("添加/选择会员", "");
            scanTextWord.setText("打开微信“扫一扫”，扫描此二维码");
            searchMemberStatus();
        } else {
            topbar.setTitle("添加会员", "");
            searchAddStatus();
        }
    }

    @Override
    protected void initGetData() {
        // fromActivity stays unset when no bundle was passed.
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        if (extras != null) {
            fromActivity = extras.getString("Tag");
        }
    }

    @Override
    protected void init() {
        // Shows the cached QR URL at once while loadImageQrcode fetches the current one; one
        // placeholder covers loading and an empty URL, another image covers a failed load.
        codeUrl = CacheUtils.getStringpreferenceValue(this, "codeurl");
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.basic_normal_img)
                .showImageForEmptyUri(R.drawable.basic_normal_img).showImageOnFail(R.drawable.basic_normal_img_fail)
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
        loadMemberRight();
        loadImageQrcode();
        imageLoader.displayImage(codeUrl, imageBtnScan, options);
    }

    @Override
    protected void widgetListener() {
        // The drawer arrow flips with the drawer state, and testView is visible only while the
        // drawer is open.
        drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                testView.setVisibility(View.VISIBLE);
                imageArrow.setImageResource(R.drawable.members_arrow_doubledown);
            }
        });
        drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                testView.setVisibility(View.GONE);
                imageArrow.setImageResource(R.drawable.members_arrow_doubleup);
            }
        });

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                // Back from the top bar cancels: the caller gets RESULT_CANCELED without data.
                backMemberList(false, "");
            }
        });
    }

    private void backMainAct() {
        Intent intent = new Intent();
        intent.setClass(this, MainAct.class);
        // CLEAR_TOP removes the activities above an existing MainAct in the task instead of
        // stacking a new MainAct on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * isSuccess true opens MemberDetial for the guid and waits for its result; false cancels and
     * closes this screen.
     */
    private void backMemberList(boolean isSuccess, String memberGuid) {
        if (isSuccess) {
            WelcomeAct.myLog(" memberGuid " + memberGuid);
            Bundle bundle = new Bundle();
            bundle.putString("Guid", memberGuid);
            bundle.putString("Tag", Tag);
            switchToActivityForResult(this, MemberDetial.class, bundle, MEMBERDETIAL);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed detail result is handled: for PayCommonSuccess it goes home, otherwise
        // the detail's result data is passed back to whoever opened this screen. Any other result
        // leaves this screen open.
        if (requestCode == MEMBERDETIAL && resultCode == RESULT_OK) {
            if (fromActivity.equals("PayCommonSuccess")) {
                backMainAct();
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 创建内部抽象callback类
     *
     * @param <T>
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        /**
         * Shows the progress dialog only for requests whose AsyncNoticeBean asks for it; every
         * request in this screen passes false.
         */
        @Override
        public void onBefore(Request request, AsyncNoticeBean bean) {
            super.onBefore(request, bean);
            if (bean.isShow()) {
                showDialoge(bean.getMessage());
            }
        }

        /**
         * Dismisses the dialog once a request ends, whether or not one was shown.
         */
        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
