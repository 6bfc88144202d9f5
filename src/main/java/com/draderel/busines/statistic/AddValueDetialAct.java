/*
 * Shows the details of one recharge bill fetched from the server and lets the user revoke it. The
 * bill id comes from the launching intent's bundle, and loadOrderDetial requests the details. On a
 * successful reply, initDate fills the text views, builds tag chips through addTag and
 * initAddText, and reveals the page, which stays hidden until then. Revoking goes through a
 * confirmation dialog to backOrder, which on success hands the bill number back to the caller and
 * closes the page. Both requests use MyResultCallback to show and dismiss a progress dialog around
 * the call.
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
 * @项目名：EasyStore
 * @类名：AddValueDetialAct
 * @Description 充值详情页
 */
public class AddValueDetialAct extends BaseActivity {

    private RelativeLayout parentLayout;
    private TextView moneyText;
    private TextView shouldepayText;
    private TextView paidpointText;
    private TextView totalpayText;
    private TextView memberText;
    private TextView orderText;
    private TextView timeText;
    private TextView paytypeText;
    private TextView pointText;
    private ImageView statusIma;
    private TextView backText;

    private RelativeLayout tagRela;

    private Bundle bundle;
    /**
     * Set only after a successful details reply, and read by initDate, addTag and backOrder.
     */
    private BillDetails billDetails;
    /**
     * Server id of the bill, read from the extra bundle under key Guid and appended to the details
     * request path.
     */
    private String guid;
    private RelativeLayout memberRela;
    /**
     * Request tag handed to OkHttpClientManager with each call made by this page.
     */
    private String Tag = "OrderDetial";
    private FlowLayout flowLayout;
    /**
     * Filled from the bill's comma-separated tag string; it stays null when the bill has no tags,
     * which addTag uses to hide the tag row.
     */
    private String[] tags;
    /**
     * One TagItem per tag, in server order; each item's index equals its position here and its
     * position in flowLayout.
     */
    private List<TagItem> mlabeTags = new ArrayList<TagItem>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detial;
    }

    @Override
    protected void findViews() {
        moneyText = (TextView) findViewById(R.id.order_text_money);
        shouldepayText = (TextView) findViewById(R.id.order_text_shouldpay);
        paidpointText = (TextView) findViewById(R.id.order_text_pointpay);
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
        // The page starts invisible so the empty layout is never shown; initDate makes it visible
        // once data arrives, and it stays hidden if the request fails or the reply is not a
        // success.
        parentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initGetData() {
        // Expects the launcher to put a Bundle under intent_bundle holding Guid; without that
        // bundle, bundle is null and the next line throws.
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("Guid");
    }


    @Override
    protected void init() {
        topbar.setTitle("充值详情", "");
        // Builds its path from guid, so initGetData must already have filled it.
        loadOrderDetial();
    }

    private void showAlertDialoge() {
        // backOrder runs only if the user confirms in this dialog.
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

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Closes without calling setResult, so the caller gets no bill number back.
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });

    }

    private void loadOrderDetial() {
        // Example: guid abc gives the path Statistics/ConsumeDetails/abc.
        String methodName = "Statistics/ConsumeDetails/" + guid;
        OkHttpClientManager.getInstance().getAsyn(methodName, new MyResultCallback<JsonMessage<BillDetails>>() {
            @Override
            public void onSuccess(JsonMessage<BillDetails> msg) {
                // A reply that is not a success, like a failure, leaves the page hidden and shows
                // no message.
                if (msg.isSuccess()) {
                    billDetails = msg.getData();
                    initDate();
                }
            }

            @Override
            public void onFailure(JsonMessage<BillDetails> msg) {

            }
        }, new AsyncNoticeBean(true, "", context), Tag);
    }


    private void initDate() {
        // The real payment appears twice, as the headline amount and as the total paid; amounts go
        // through returnMoney and the pay type through changePaytype.
        moneyText.setText(returnMoney(billDetails.getRealpay().toString()));
        shouldepayText.setText(returnMoney(billDetails.getTotalmoney().toString()));
        paidpointText.setText(returnMoney(billDetails.getPaidpoint().toString()));
        totalpayText.setText(returnMoney(billDetails.getRealpay().toString()));
        memberText.setText(billDetails.getTruename() == null ? "" : billDetails.getTruename());
        orderText.setText(billDetails.getBillnumber());
        timeText.setText(billDetails.getOperatetime());
        paytypeText.setText(changePaytype(String.valueOf(billDetails.getCheckouttype())));
        pointText.setText(billDetails.getPoint().toString());
        addTag();

        // A bill already revoked shows the status image and hides the revoke button, so it can't
        // be revoked again from this page.
        if (billDetails.isIsundo()) {
            statusIma.setVisibility(View.VISIBLE);
            backText.setVisibility(View.GONE);
        } else {
            statusIma.setVisibility(View.INVISIBLE);
            backText.setVisibility(View.VISIBLE);
        }

        // The member row is hidden when the bill has no name.
        if (billDetails.getTruename() == null || billDetails.getTruename().equals("")) {
            memberRela.setVisibility(View.GONE);
        }

        if (parentLayout.getVisibility() == View.INVISIBLE) {
            parentLayout.setVisibility(View.VISIBLE);
        }

    }

    private void addTag() {
        // A null or empty tag string leaves tags untouched; for example a,b splits into two tags.
        if (null != billDetails.getTags() && !billDetails.getTags().equals("")) {
            tags = billDetails.getTags().split(",");
        }
        if (tags == null) {
            tagRela.setVisibility(View.GONE);
            return;
        }
        // Each tag becomes a TagItem whose index is its position, so item i later gets the chip
        // view at position i.
        for (int i = 0; i < tags.length; i++) {
            TagItem tag = new TagItem();
            tag.setTagText(tags[i]);
            tag.setIdx(i);
            tag.setTagCustomEdit(true);
            mlabeTags.add(tag);
        }

        WelcomeAct.myLog(" ------------>>> mlabeTags = " + mlabeTags.size());
        if (mlabeTags.size() > 0) {
            for (int i = 0; i < mlabeTags.size(); i++) {
                initAddText(mlabeTags.get(i), i, mlabeTags.get(i).getTagText());
            }
        } else {
            tagRela.setVisibility(View.GONE);
        }

    }


    private void initAddText(TagItem mItem, int idx, String inputText) {

        // attachToRoot is false so the view takes layout params from flowLayout but is added
        // explicitly at position idx below.
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, flowLayout, false);
        view.setText(inputText);
        view.setActivated(false);
        // Stores the chip on its item so the item and its view stay linked.
        mlabeTags.get(idx).setmView(view);
        flowLayout.addView(view, idx);

    }


    private String returnMoney(String money) {
        // Prefixes the ¥ sign, e.g. 12.50 becomes ¥12.50.
        return "\u00a5" + money;
    }

    //1 现金 3 储值 4银行卡 7 支付宝 10 微信
    private String changePaytype(String type) {
        // Splits on commas, appends the name of each known code plus a comma, and skips unknown
        // codes; example: 1,7 gives 现金,支付宝, and the trailing comma is cut below to give 现金,支付宝.
        StringBuilder sb = new StringBuilder();
        String[] strings = type.split(",");
        if (null != strings) {
            for (String s : strings) {
                if (s.equals("1")) sb.append("现金,");
                else if (s.equals("3")) sb.append("储值,");
                else if (s.equals("4")) sb.append("银行卡,");
                else if (s.equals("7")) sb.append("支付宝,");
                else if (s.equals("10")) sb.append("微信,");
            }
        }

        String s = sb.toString();

        // If no code matched, the string is empty and the length check keeps substring from
        // running on it.
        if (s.length() > 1) {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

    private void backOrder() {
        // The bill number goes into the query and is also sent as the post body; billType is sent
        // as the details reply gave it.
        String methodName = "CheckOut/Revoke?id=" + billDetails.getBillnumber() + "&billType=" + billDetails.getBillType();
        OkHttpClientManager.getInstance().postAsync(methodName, billDetails.getBillnumber(), new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> msg) {
                if (msg.isSuccess()) {
                    // Returns the launching intent with the revoked bill number under BillNumber
                    // and result code 2, the same key and code that
                    // DetailFragment.onActivityResult checks to mark a row as revoked.
                    Intent intent = getIntent();
                    intent.putExtra("BillNumber", billDetails.getBillnumber());
                    setResult(2, intent);
                    finish();
                } else {
                    // A refused revoke shows the server message and keeps the page open.
                    ShowToast(msg.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> msg) {

            }
        }, new AsyncNoticeBean(true, "", context), Tag);
    }

    /**
     * Shows a progress dialog before a request when AsyncNoticeBean asks for it and dismisses it
     * in onAfter, so each request of this page gets one dialog.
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


}
