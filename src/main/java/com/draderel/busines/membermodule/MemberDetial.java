/*
 * Shows one member's details: the member's guid, and a list position when opened from
 * CommonMemberList, are read from the intent bundle, the member is fetched from the server, and
 * the returned MemberEntity fills the header, label, point, coupon, phone, birthday and address
 * views. A "more" pop dialog offers edit, delete, send-coupon and consume-record actions; edit and
 * delete are hidden unless their permission value parses to true. Results from the edit, coupon
 * and label screens come back through onActivityResult. Both the top-bar back button and the
 * hardware back key set a result chosen by the caller's Tag before leaving, and every request
 * shares MyResultCallback's progress dialog.
 */
package com.draderel.busines.membermodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.okhttp.Request;
import com.draderel.busines.coupon.ChooseCouponAct;
import com.draderel.busines.label.MemberLabelAct;
import com.draderel.busines.label.bean.LabelBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.CalendarNongLiFuntion;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._31_textmessage.MsgSendAct;

public class MemberDetial extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes 1, 2 and 3 for screens started for a result, so onActivityResult can tell the
     * edit, coupon and label replies apart.
     */
    public static final int EDIT = 1;
    public static final int SENDCOUPON = EDIT + 1;
    public static final int ADDLABEL = SENDCOUPON + 1;
    /**
     * Read from the bundle key "Guid"; used in the query URL and to pick which tags belong to this
     * member.
     */
    private String memberGuid;
    private ImageView headIma;
    private ImageView sexImage;
    private TextView nameText;
    private TextView labelText;
    private TextView pointText;
    private TextView couponText;
    private TextView countText;
    private EditText telephoneEdit;
    private ImageView telephoneIma;
    private ImageView messageIma;
    private EditText birthEdit;
    private EditText locationEdit;
    private TextView detialAreaText;
    private TextView remarkText;
    private TextView guidText;

    private PopDialoge popDialoge;
    private View popview;
    private TextView editText;
    private TextView deleateText;
    private TextView sendCouponText;
    private TextView consumeTimesText;
    private TextView cancleText;
    /**
     * Holds the data intent returned by MemberEdit, and is set only after a successful edit; on
     * back it is returned to CommonMemberList with OPERATE set to "edit".
     */
    private Intent editBackIntent;
    private StringBuilder builder;

    private LinearLayout linerMemerLabel;
    private LinearLayout consumeRecordLine;
    private LinearLayout couponLine;
    private LinearLayout parentLayout;
    private DisplayImageOptions options;
    /**
     * Stays null until the first successful query; the "more" button and the edit action check for
     * this.
     */
    private MemberEntity memberEntity;

    private LinearLayout plusLine;
    private TextView plusText;
    /**
     * Passed as the Tag to ChooseCouponAct and as the request tag of the member query.
     */
    private String Tag = "MemberDetial";
    /**
     * Filled only when the caller's Tag is CommonMemberList and otherwise stays -1; it is handed
     * on to MemberEdit.
     */
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.acitivity_member_detail;
    }

    @Override
    protected void findViews() {
        parentLayout = findViewById(R.id.memberDet_parent);
        // Kept invisible until initMemmerInfo has filled the fields, so the user never sees an
        // empty form while loading.
        parentLayout.setVisibility(View.INVISIBLE);
        headIma = findViewById(R.id.memverDet_image_head);
        sexImage = findViewById(R.id.memberDet_iamge_sex);
        nameText = findViewById(R.id.memberDet_text_name);
        guidText = findViewById(R.id.memberdet_text_guid);
        labelText = findViewById(R.id.memberDet_text_addlabel);
        pointText = findViewById(R.id.memberDet_text_point);
        couponText = findViewById(R.id.memberDet_text_conupon);
        countText = findViewById(R.id.memberDet_text_consumeNum);
        telephoneEdit = findViewById(R.id.memberDet_text_phoneNum);
        telephoneIma = findViewById(R.id.memberDet_btn_phone);
        messageIma = findViewById(R.id.memberDet_btn_message);
        birthEdit = findViewById(R.id.memberDet_text_date);
        locationEdit = findViewById(R.id.memberDet_text_location);
        detialAreaText = findViewById(R.id.memberDet_text_detialArea);
        remarkText = findViewById(R.id.memberDet_text_remark);
        // The dialog must exist before initpopDoaloge runs, because that method looks up its
        // buttons from the dialog's view.
        popDialoge = new PopDialoge(this, R.layout.memberdet_more_dialoge, R.style.PopDialoge);
        linerMemerLabel = findViewById(R.id.memberDet_line_label);
        consumeRecordLine = findViewById(R.id.memberDet_line_consume);
        couponLine = findViewById(R.id.memberDet_line_coupon);
        plusLine = (LinearLayout) findViewById(R.id.memberdet_ll_plus);
        plusText = (TextView) findViewById(R.id.memberdet_tv_plus);
        initpopDoaloge();
    }

    /**
     * 加载头像信息时使用
     */
    private void initImageOptions() {
        // Shows the same placeholder while loading, for an empty URI and on failure, and rounds
        // corners by 64 dp converted to pixels; it is built in init, before the first load uses
        // it.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_normal_man)       //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.basic_normal_man)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.basic_normal_man)        //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(MemberDetial.this, 64)))//圆角显示
                .build();
    }

    /**
     * 初始化toopDoaloge
     */
    private void initpopDoaloge() {
        popview = popDialoge.getView();
        editText = popview.findViewById(R.id.memberdet_text_edit);
        // Passes the list position and the loaded entity, and starts MemberEdit only once the
        // entity has loaded; the reply arrives under EDIT.
        editText.setOnClickListener(view -> {
            popDialoge.dismiss();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("position", position);
            bundle1.putSerializable("MemberEntity", memberEntity);
            if (memberEntity != null)
                switchToActivityForResult(this, MemberEdit.class, bundle1, EDIT);
        });
        // Boolean.parseBoolean is true only for the text "true", in any case, so any other
        // permission value, including null, hides the edit entry and its divider.
        if (!Boolean.parseBoolean(Utils.GetSubPermition(App.getInstance().getmPermition(), "Member", "EditMember"))) {
            editText.setVisibility(View.GONE);
            popview.findViewById(R.id.lineEdit).setVisibility(View.GONE);
        }

        deleateText = popview.findViewById(R.id.memberdet_text_delte);
        // Deleting first asks for confirmation through showAlertDialoge; only the confirm button
        // there calls deleteMember.
        deleateText.setOnClickListener(view -> {
            popDialoge.dismiss();
            showAlertDialoge();
        });
        if (!Boolean.parseBoolean(Utils.GetSubPermition(App.getInstance().getmPermition(), "Member", "DeleteMember"))) {
            deleateText.setVisibility(View.GONE);
            popview.findViewById(R.id.lineDelete).setVisibility(View.GONE);
        }
        sendCouponText = popview.findViewById(R.id.memberdet_text_sendconupon);
        // The Tag tells ChooseCouponAct where it was opened from; the new coupon total comes back
        // under SENDCOUPON.
        sendCouponText.setOnClickListener(view -> {
            popDialoge.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("Tag", Tag);
            bundle.putSerializable("MemberEntity", memberEntity);
            popDialoge.dismiss();
            switchToActivityForResult(this, ChooseCouponAct.class, bundle, SENDCOUPON);
        });
        consumeTimesText = popview.findViewById(R.id.memberdet_text_consumetimes);
        // Opens the consume-record screen without waiting for a result, so nothing here refreshes
        // afterwards.
        consumeTimesText.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("MemberEntity", memberEntity);
            popDialoge.dismiss();
            switchToActivity(this, MemebrConsumeRecord.class, bundle);
        });
        cancleText = popview.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(view -> popDialoge.dismiss());
    }

    /**
     * 删除会员
     */
    private void deleteMember() {

        // The guid goes both in the URL path and as the post body. On a successful reply the
        // activity's own launch intent gets OPERATE set to "deleate" and is returned with
        // RESULT_OK, so the caller can tell a delete from an edit; a server refusal only shows its
        // message.
        String url = "Member/Delete/" + memberEntity.getGuid();
        OkHttpClientManager.getInstance().postAsync(url, memberEntity.getGuid(), new MyResultCallback<JsonMessage<String>>() {
            public void onFailure(JsonMessage<String> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    getIntent().putExtra("OPERATE", "deleate");
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "删除会员", context), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each reply is used only with RESULT_OK; any other result code leaves the screen as it
        // is.
        if (requestCode == EDIT) {
            // After a successful edit the member is fetched again, and the edit
            // result is kept so the back handlers can pass it on to CommonMemberList.
            if (resultCode == RESULT_OK) {
                // After an edit the member is queried again, so the screen shows what the server
                // now holds.
                loadMemberInfo(memberGuid);
                editBackIntent = data;
            }
        } else if (requestCode == SENDCOUPON) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Falls back to 0 when the coupon screen omits "couponCountTotal".
                    int count = data.getIntExtra("couponCountTotal", 0);
                    couponText.setText(String.valueOf(count));
                }
            }
        } else if (requestCode == ADDLABEL) {
            if (resultCode == RESULT_OK) {
                // The label text returned by MemberLabelAct is trimmed by resetLabel before
                // display.
                String stringExtra = data.getStringExtra("Label");
                resetLabel(stringExtra);
            }
        }
    }

    /**
     * 设置更新标签
     */
    private void resetLabel(String stringExtra) {
        // Drops the last two characters, for example "VIP, New, " (10 characters) becomes "VIP,
        // New"; text of two characters or fewer is shown unchanged.
        if (stringExtra.length() > 2) {
            labelText.setText(stringExtra.substring(0, stringExtra.length() - 2));
        } else {
            labelText.setText(stringExtra);
        }
    }

    @Override
    protected void initGetData() {
        // All extras sit in the nested bundle "intent_bundle"; without it the method returns
        // early, leaving memberGuid null and position at -1.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        WelcomeAct.myLog(" fromActivity 11== " + fromActivity);
        if (bundle == null)
            return;
        // fromActivity later decides what the back handlers return: the entity for AddMemerAct, or
        // the edit intent for CommonMemberList.
        fromActivity = bundle.getString("Tag");
        if (!TextUtils.isEmpty(fromActivity)) {
            if (fromActivity.equals("CommonMemberList")) {
                position = bundle.getInt("position");
            }
        }
        memberGuid = bundle.getString("Guid");
        WelcomeAct.myLog(" memberGuid == " + memberGuid);
    }

    private void loadMemberInfo(String memberGuid) {

        // On success the entity is stored and initMemmerInfo refills every view; on failure
        // nothing changes beyond MyResultCallback closing its dialog.
        String url = "Member/QueryMember/" + memberGuid;
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<MemberEntity>>() {
            @Override
            public void onSuccess(JsonMessage<MemberEntity> memberEntityJsonMessage) {
                if (memberEntityJsonMessage.isSuccess()) {
                    memberEntity = memberEntityJsonMessage.getData();
                    initMemmerInfo();
                } else {
                    ShowToast(memberEntityJsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<MemberEntity> memberEntityJsonMessage) {
            }
        }, new AsyncNoticeBean(true, "加载会员信息", context), Tag);
    }

    @Override
    protected void init() {
        initImageOptions();
        // The right-hand title text is the button that opens the "more" pop dialog.
        topbar.setTitle("会员详情", "更多");
        loadMemberInfo(memberGuid);
    }

    @Override
    protected void freshPage() {
        // Reloads from the server with the same guid, refreshing the whole screen.
        loadMemberInfo(memberGuid);
    }

    /**
     * 初始化该会员的信息
     */
    private void initMemmerInfo() {
        /**
         * 每次加载之前都清除一下缓存
         */
        imageLoader.clearMemoryCache();
        // Emptying both caches before each display makes a head image replaced under the same path
        // load anew instead of coming from the cache.
        imageLoader.clearDiskCache();
        imageLoader.displayImage(memberEntity.getImagepath(), headIma, options);
        // Sex 2 shows the woman icon and 1 the man icon; any other value leaves the background
        // unchanged.
        if (memberEntity.getSex() == 2)
            sexImage.setBackground(getResources().getDrawable(R.drawable.members_gender_woman));
        else if (memberEntity.getSex() == 1) {
            sexImage.setBackground(getResources().getDrawable(R.drawable.members_gender_man));
        }
        nameText.setText(memberEntity.getTruename());
        guidText.setText(memberEntity.getCardid());
        // Long-pressing the card number copies it; returning false leaves the long click
        // unconsumed.
        guidText.setOnLongClickListener(view -> {
            Utils.copyText(guidText.getText().toString().trim(), context);
            Toast.makeText(context, "已复制卡号", Toast.LENGTH_SHORT).show();
            return false;
        });
        // A null tag list gives -1, so the loop doesn't run; only tags whose record guid equals
        // this member's guid are joined, each followed by ", ".
        int labelSize = memberEntity.getTags() == null ? -1 : memberEntity.getTags().size();
        builder = new StringBuilder();
        for (int i = 0; i < labelSize; i++) {
            LabelBean memberInfoBean = memberEntity.getTags().get(i);
            if (memberInfoBean.getRecordguid() != null && memberInfoBean.getRecordguid().equals(this.memberGuid)) {
                builder.append(memberInfoBean.getTagvalue() + ", ");
            }
        }
        String targetStr = builder.toString();

        // Strips the trailing separator, for example tags "A" and "B" give "A, B, " (6
        // characters), which becomes "A, B".
        if (targetStr.length() > 2)
            targetStr = targetStr.substring(0, targetStr.length() - 2);
        labelText.setText(targetStr);
        pointText.setText(memberEntity.getAvailablepoint().toString());
        couponText.setText(memberEntity.getAvailablecoupon().toString());
        countText.setText(String.valueOf(memberEntity.getAvailableValue()));
        WelcomeAct.myLog("Consumecount -->  = " + memberEntity.getConsumecount());
        telephoneEdit.setText(memberEntity.getMobile());
        String birthday = memberEntity.getBirthtime();
        WelcomeAct.myLog(" ------------>> birthday = " + birthday);
        // The birthday is held as "date:flag". When the part after the colon parses to 1, the date
        // part is converted by getLunarDate; for "X:0" or a plain "X" the date X is shown as it
        // is.
        if (birthday == null || birthday.equals("")) {
            birthEdit.setText(birthday);
        } else {
            String temp[] = birthday.split(":");
            if (temp.length > 1 && !temp[1].equals("") && (Integer.parseInt(temp[1])) == 1) {
                CalendarNongLiFuntion nongLiFuntion = new CalendarNongLiFuntion();
                String lunarDate = nongLiFuntion.getLunarDate(temp[0]);
                birthEdit.setText(lunarDate);
            } else {
                birthEdit.setText(temp[0]);
            }
        }
        // Utils.getLocation builds the location text from the province, city and county values.
        String location = Utils.getLocation(this, memberEntity.getProvince(), memberEntity.getCity(), memberEntity.getCounty());
        locationEdit.setText(location);
        detialAreaText.setText(memberEntity.getAddress());
        remarkText.setText(memberEntity.getMeno());
        if (parentLayout.getVisibility() == View.INVISIBLE)
            parentLayout.setVisibility(View.VISIBLE);

        // The plus row appears only when the plus-set name is non-empty, and is hidden otherwise,
        // including on a reload.
        if (memberEntity.getPlusSetName() == null || memberEntity.getPlusSetName().length() < 1) {
            plusLine.setVisibility(View.GONE);
        } else {
            plusLine.setVisibility(View.VISIBLE);
            plusText.setText(memberEntity.getPlusSetName());
        }
    }


    @Override
    protected void widgetListener() {
        birthEdit.setOnClickListener(this);
        locationEdit.setOnClickListener(this);
        linerMemerLabel.setOnClickListener(this);
        consumeRecordLine.setOnClickListener(this);
        couponLine.setOnClickListener(this);
        telephoneIma.setOnClickListener(this);
        messageIma.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                // The menu is not shown before the member has loaded, since its actions need
                // memberEntity.
                if (memberEntity == null)
                    return;
                popDialoge.show();
            }

            @Override
            public void onleftClick() {
                // Before leaving, a result is set by source: AddMemerAct gets the loaded entity,
                // and CommonMemberList gets the edit intent only if an edit succeeded. Any other
                // caller gets no result set here.
                if (!TextUtils.isEmpty(fromActivity)) {
                    if (fromActivity.equals("AddMemerAct")) {
                        if (memberEntity != null) {
                            Intent intent = getIntent();
                            intent.putExtra("MemberEntity", memberEntity);
                            setResult(RESULT_OK, intent);
                        }
                    } else if (fromActivity.equals("CommonMemberList")) {
                        if (editBackIntent != null) {
                            editBackIntent.putExtra("OPERATE", "edit");
                            setResult(RESULT_OK, editBackIntent);
                        }
                    }
                }
                // The activity finishes whether or not a result was set.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.memberDet_line_label://添加标签

                // The label screen's reply comes back under ADDLABEL and is applied by resetLabel.
                bundle = new Bundle();
                bundle.putSerializable("MemberEntity", memberEntity);
                switchToActivityForResult(this, MemberLabelAct.class, bundle, ADDLABEL);
                break;
            case R.id.memberDet_line_consume://加值记录
                bundle = new Bundle();
                bundle.putString("GUID", memberEntity.getGuid());
                switchToActivity(context, AddValueRecordAct.class, bundle);
                break;
            case R.id.memberDet_line_coupon://优惠券

                bundle = new Bundle();
                bundle.putSerializable("MemberEntity", memberEntity);
                switchToActivity(this, MemberConuponAct.class, bundle);

                break;
            //拨打电话
            case R.id.memberDet_btn_phone:
                // The number is taken from the editable phone field, not from the entity, and a
                // call is attempted only if Utils.isMobileNO accepts it; a failed call is printed
                // and otherwise ignored.
                String phoneNum = telephoneEdit.getText().toString().trim();
                if (Utils.isMobileNO(phoneNum)) {
                    try {
                        Utils.callPhone(this, phoneNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A duration of 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", 1).show();
                }
                break;
            //发送信息
            case R.id.memberDet_btn_message:
                String phoneNum2 = telephoneEdit.getText().toString().trim();
                // The same phone check guards the message screen, although only the member's guid
                // is passed on, under "guid".
                if (Utils.isMobileNO(phoneNum2)) {
                    try {
                        Bundle bundlet = new Bundle();
                        bundlet.putSerializable("guid", memberEntity.getGuid());
                        switchToActivity(this, MsgSendAct.class, bundlet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", 1).show();
                }
                break;
            default:
                break;
        }

    }

    //删除提示效果
    private void showAlertDialoge() {

        // Shows the confirmation message; the listener runs only when the user confirms.
        showMsg("提示", "确认删除该会员?如需恢复可登陆PC端-回收站操作.", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteMember();

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the result logic of the top-bar back button for the hardware back key; it then
        // returns super's result, so the default back handling still closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(fromActivity)) {
                if (fromActivity.equals("AddMemerAct")) {
                    if (memberEntity != null) {
                        Intent intent = getIntent();
                        intent.putExtra("MemberEntity", memberEntity);
                        setResult(RESULT_OK, intent);
                    }
                } else if (fromActivity.equals("CommonMemberList")) {
                    if (editBackIntent != null) {
                        editBackIntent.putExtra("OPERATE", "edit");
                        setResult(RESULT_OK, editBackIntent);
                    }
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared callback for this screen's requests: it shows a progress dialog with the notice
     * message before a request when isShow is true, and dismisses it in onAfter whatever the
     * outcome.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow())
                showDialoge(asyncNoticeBean.getMessage());
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
