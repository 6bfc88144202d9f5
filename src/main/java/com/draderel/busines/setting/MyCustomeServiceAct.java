/*
 * Shows a support contact's avatar, name, QQ number and phone, fetched once from the server, and
 * lets the user open a QQ chat or place a call from those rows. init builds the rounded-avatar
 * image options before it starts the request, so the success callback can use them. The callback
 * fills the text views. The click handler later reads the numbers back from those views, not from
 * the stored ContactInfo, so each row shows a toast and does nothing until the request has filled
 * it.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.setting.bean.ContactInfo;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class MyCustomeServiceAct extends BaseActivity implements View.OnClickListener {
    private ImageView imaHead;
    private TextView textName, textPhone, textQq;
    private RelativeLayout relaPhone, relaQq, layCS;

    //网络图片显示选项
    private DisplayImageOptions options;
    /**
     * Holds the last successful server payload and is written only by the request callback.
     */
    private ContactInfo contactInfo;

    @Override
    protected void findViews() {
        imaHead = (ImageView) findViewById(R.id.customeser_ima_head);
        textName = (TextView) findViewById(R.id.customeser_text_name);
        textPhone = (TextView) findViewById(R.id.customeser_text_phone);
        textQq = (TextView) findViewById(R.id.customeser_text_qq);
        relaPhone = (RelativeLayout) findViewById(R.id.customeser_rela_phone);
        relaQq = (RelativeLayout) findViewById(R.id.customeser_rela_qq);
        layCS = (RelativeLayout) findViewById(R.id.layCS);

    }

    @Override
    protected void init() {
        topbar.setTitle("我的客服", "");
        initImageOptions();
        loadDate();
    }

    private void initImageOptions() {
        // Uses the same placeholder for loading, an empty URL and failure, caches in memory and on
        // disk, and rounds corners with a 64dp radius converted to pixels for the device's
        // density.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.service_normal)
                .showImageForEmptyUri(R.drawable.service_normal)
                .showImageOnFail(R.drawable.service_normal)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(this, 64)))
                .build();
    }

    @Override
    protected void widgetListener() {
        relaPhone.setOnClickListener(this);
        relaQq.setOnClickListener(this);
        layCS.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                MyCustomeServiceAct.this.finish();
            }

            @Override
            public void onrightClick() {

            }
        });


    }

    @Override
    protected void initGetData() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_customservice;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, and any other clicked view falls through with no action.
        if (relaQq == v) {
            try {
                String qq = textQq.getText().toString().trim();
                // Empty text means either nothing has loaded yet or the server sent no number, so
                // the user gets a toast instead of an empty chat link.
                if (qq.equals("")) {
                    ShowToast("没有联系QQ");
                } else {
                    gotoqq(qq);
                }
            } catch (Exception e) {
                ShowToast("您还没安装QQ");
            }
        } else if (relaPhone == v) {
            try {
                String phone = textPhone.getText().toString().trim();
                if (phone.equals("")) {
                    ShowToast("没有联系电话");
                } else {
                    // The number is read from the view, so it is whatever the last successful load
                    // put there.
                    Utils.callPhone(context, phone);
                }
            } catch (Exception e) {
                ShowToast("设备不能调用通话功能");
            }

        }
    }

    /**
     * Opens QQ through its mqqwpa deep link, with the number appended as the uin parameter. If no
     * app handles the intent, startActivity throws and this catch shows a long toast, so the
     * caller's own catch is not reached for that case.
     */
    private void gotoqq(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "您尚未安装QQ", Toast.LENGTH_LONG).show();
        }
    }


    private void loadDate() {
        // The request runs asynchronously. The views are filled only when the server flags
        // success; otherwise the server's message is shown as a toast and the fields stay empty.
        OkHttpClientManager.getInstance().getAsyn("User/GetContactInfo", new ActResultCallback<JsonMessage<ContactInfo>>() {
            @Override
            public void onSuccess(JsonMessage<ContactInfo> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    contactInfo = jsonMessage.getData();
                    imageLoader.displayImage(contactInfo.getImageurl(), imaHead, options);
                    textName.setText(contactInfo.getName());
                    textQq.setText(contactInfo.getTencentid());
                    textPhone.setText(contactInfo.getMobile());
                } else {
                    ShowToast(jsonMessage.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<ContactInfo> jsonMessage) {

            }
        }, new AsyncNoticeBean(true, "", context));
    }
}
