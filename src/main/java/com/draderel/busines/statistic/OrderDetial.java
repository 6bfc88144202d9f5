/*
 * Shows the details of one consumption bill and lets the user revoke it. initGetData reads the
 * bill's Guid from the launching intent, and init uses that Guid to fetch the bill asynchronously,
 * so the Guid must be read first. The success callback stores the bill and calls initDate, which
 * fills the views and only then reveals the hidden parent layout. The revoke button asks for
 * confirmation, then posts a revoke request; on success the screen returns result code 2 with the
 * bill number. Both requests use MyResultCallback, which shows a progress dialog before each
 * request and dismisses it afterwards.
 */
package com.draderel.busines.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.bean.BillDetails;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.label.FlowLayout;
import com.draderel.commonmodule.weidget.label.TagItem;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水显示
 */
public class OrderDetial extends BaseActivity {


    /**
     * Passed as the tag argument of every OkHttpClientManager call made here.
     */
    private String Tag = OrderDetial.class.getSimpleName();
    private TextView moneyText, shouldepayText, paidpointText, paidcouponText, totalpayText, memberText, orderText, timeText, paytypeText, pointText;
    private ImageView statusIma;
    private FlowLayout flowLayout;
    private TextView backText;
    private RelativeLayout memberRela, tagRela;
    private String guid;
    private Bundle bundle;

    /**
     * Set only by a successful load; initDate and backOrder read it.
     */
    private BillDetails billDetails;
    private RelativeLayout parentLayout;
    /**
     * Stays null when the bill has no tags, and addTag uses that null to hide the tag row.
     */
    private String[] tags;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detial;
    }

    @Override
    protected void findViews() {
        moneyText = (TextView) findViewById(R.id.order_text_money);
        shouldepayText = (TextView) findViewById(R.id.order_text_shouldpay);
        paidpointText = (TextView) findViewById(R.id.order_text_pointpay);
        paidcouponText = (TextView) findViewById(R.id.order_text_paidcoupon);
        totalpayText = (TextView) findViewById(R.id.order_text_totalpay);
        memberText = (TextView) findViewById(R.id.order_text_name);
        orderText = (TextView) findViewById(R.id.order_text_order);
        timeText = (TextView) findViewById(R.id.order_text_time);
        paytypeText = (TextView) findViewById(R.id.order_text_paytype);
        pointText = (TextView) findViewById(R.id.order_text_getpoint);
        statusIma = (ImageView) findViewById(R.id.order_image_status);
        flowLayout = (FlowLayout) findViewById(R.id.order_label);
        backText = (TextView) findViewById(R.id.order_text_back);
        tagRela = (RelativeLayout) findViewById(R.id.deital_linel_label);
        memberRela = (RelativeLayout) findViewById(R.id.order_text_member);
        parentLayout = (RelativeLayout) findViewById(R.id.order_detail_parent);
        // Kept hidden until initDate has filled every field, so the user never sees an empty form.
        parentLayout.setVisibility(View.INVISIBLE);


    }

    @Override
    protected void initGetData() {
        // Expects the caller to put a Bundle under "intent_bundle" that holds the bill's "Guid".
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("Guid");

    }

    @Override
    protected void init() {
        topbar.setTitle("消费详情", "");
        loadOrderDetial();
    }

    private void showAlertDialoge() {
        // The listener passed here is what runs backOrder, so the revoke request is only sent from
        // this confirmation.
        showMsg("提示", "确认退单?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backOrder();
            }
        });
    }

    @Override
    protected void widgetListener() {
        backText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAlertDialoge();

            }
        });
        // The right button has no action and the left one closes the screen.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    /**
     * 获取消费详情
     **/
    private void loadOrderDetial() {
        // The Guid is the last path segment, so a Guid "abc" gives
        // "Statistics/ConsumeDetails/abc".
        String uri = "Statistics/ConsumeDetails/" + guid;
        OkHttpClientManager.getInstance().getAsyn(uri, new MyResultCallback<JsonMessage<BillDetails>>() {

            @Override
            public void onSuccess(JsonMessage<BillDetails> response) {
                // A response that is not a success leaves billDetails unset and the layout hidden.
                if (response.isSuccess()) {
                    billDetails = response.getData();
                    initDate();
                }
            }

            @Override
            public void onFailure(JsonMessage<BillDetails> response) {

            }

        }, new AsyncNoticeBean(true, "", context), Tag);

    }

    private void initDate() {
        // Real pay fills both moneyText and totalpayText. returnMoney adds the yen sign, so 12.5
        // is shown as "¥12.5".
        moneyText.setText(returnMoney(billDetails.getRealpay().toString()));
        shouldepayText.setText(returnMoney(billDetails.getTotalmoney().toString()));
        paidpointText.setText(returnMoney(billDetails.getPaidpoint().toString()));
        paidcouponText.setText(returnMoney(billDetails.getPaidcoupon().toString()));
        totalpayText.setText(returnMoney(billDetails.getRealpay().toString()));
        memberText.setText(billDetails.getTruename() == null ? "" : billDetails.getTruename());
        orderText.setText(billDetails.getBillnumber());
        timeText.setText(billDetails.getOperatetime());
        // The checkout type can hold several comma-separated codes, which changePaytype turns into
        // labels.
        paytypeText.setText(changePaytype(String.valueOf(billDetails.getCheckouttype())));
        pointText.setText(billDetails.getPoint().toString());
        addTag();
        // A revoked bill shows the status image and hides the revoke button, so it cannot be
        // revoked twice.
        if (billDetails.isIsundo()) {
            statusIma.setVisibility(View.VISIBLE);
            backText.setVisibility(View.GONE);
        } else {
            statusIma.setVisibility(View.INVISIBLE);
            backText.setVisibility(View.VISIBLE);
        }
        // The member row is hidden both when the name is null and when it is empty.
        if (billDetails.getTruename() == null || billDetails.getTruename().equals("")) {
            memberRela.setVisibility(View.GONE);
        }
        if (parentLayout.getVisibility() == View.INVISIBLE) {
            parentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one TagItem per tag, and each item's index is also its child position in flowLayout.
     */
    private List<TagItem> mlabeTags = new ArrayList<>();

    private void addTag() {
        // "a,b" becomes ["a","b"]. A null or empty string leaves tags unchanged.
        if (billDetails.getTags() != null && !billDetails.getTags().equals("")) {
            tags = billDetails.getTags().split(",");
        }
        if (tags == null) {
            tagRela.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < tags.length; i++) {
            TagItem item = new TagItem();
            item.setTagText(tags[i]);
            item.setIdx(i);
            item.setTagCustomEdit(true);
            mlabeTags.add(item);
        }
        WelcomeAct.myLog(" ------------>>> mlabeTags = " + mlabeTags.size());
        // Each TagItem gets an inflated TextView added to flowLayout at its own index.
        if (mlabeTags.size() > 0) {
            for (int i = 0; i < mlabeTags.size(); i++) {
                initAddText(mlabeTags.get(i), i, mlabeTags.get(i).getTagText());
            }
        } else {
            tagRela.setVisibility(View.GONE);
        }
    }

    private void initAddText(TagItem item, final int index, String text) {
        // Passing flowLayout with attachToRoot false gives the view flowLayout's layout params
        // without attaching it. The addView call below attaches it at the chosen index.
        TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, flowLayout, false);
        tag.setText(text);
        tag.setActivated(false);
        // Links the item to its view so that later code can reach the view through the item.
        mlabeTags.get(index).setmView(tag);

        flowLayout.addView(tag, index);

    }

    /**
     * Adds the yen sign in front of the already formatted amount string.
     */
    private String returnMoney(String money) {
        return "¥" + money;
    }

    /**
     * Maps each known checkout code to its label and joins the labels with commas. Unknown codes
     * are skipped.
     */
    private String changePaytype(String types) {
        StringBuilder stringBuilder = new StringBuilder();
        // For example, "1,10" splits into ["1","10"], which gives two labels.
        String[] s = types.split(",");
        if (s != null && s.length > 0) {
            for (String str : s) {
                if (str.equals("1")) {
                    stringBuilder.append("现金,");
                } else if (str.equals("3")) {
                    stringBuilder.append("储值,");
                } else if (str.equals("4")) {
                    stringBuilder.append("银行卡,");
                } else if (str.equals("7")) {
                    stringBuilder.append("支付宝,");
                } else if (str.equals("10")) {
                    stringBuilder.append("微信,");
                }
            }
        }
        String res = stringBuilder.toString();
        // Removes the trailing comma. If no code matched, the result is the empty string.
        if (res.length() > 1) {
            res = res.substring(0, (res.length() - 1));
        }
        return res;
    }

    /**
     * 退单
     **/
    private void backOrder() {
        // The bill number is a path segment and the bill's way is sent as the billtype query
        // parameter. The bill number is also the POST body.
        String uri = "CheckOut/Revoke/" + billDetails.getBillnumber() + "?billtype=" + billDetails.getWay();

        OkHttpClientManager.getInstance().postAsync(uri, billDetails.getBillnumber(), new MyResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    Intent intent = getIntent();
                    intent.putExtra("BillNumber", billDetails.getBillnumber());
                    // Result code 2 together with the "BillNumber" extra tells the caller which
                    // bill was revoked.
                    setResult(2, intent);

                    finish();
                } else {
                    // If the server rejects the revoke, its message is shown and the screen stays
                    // open.
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }

        }, new AsyncNoticeBean(true, "", context), Tag);

    }

    /**
     * Declared as an inner class so that it can call the activity's showDialoge and
     * dissMissDialoge. The dialog opens only when the notice bean asks for it.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNotice) {
            super.onBefore(request, asyncNotice);
            if (asyncNotice.isShow()) {
                showDialoge(asyncNotice.getMessage());
            }

        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

}
