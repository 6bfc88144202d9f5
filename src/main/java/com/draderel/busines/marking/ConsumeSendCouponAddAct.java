/*
 * Form for adding one consume-send-coupon rule: start and end spend amounts, a number of coupons
 * to give, and a coupon picked from a wheel in a pop-up dialog. On start, loadDate fetches the
 * available coupons, keeps the entities, and passes their names to the wheel. Picking on the wheel
 * records the name and the index, and the dialog's confirm button shows that name in chooseText.
 * updateRule checks the inputs, maps the wheel index back to an entity for its coupon guid, and
 * posts the rule as JSON. On success it returns RESULT_OK, which makes the list screen reload.
 */
package com.draderel.busines.marking;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.marking.bean.ConsumeSendCouponEntity;
import com.draderel.busines.marking.bean.ConsumeSendCouponRules;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.view.WheelView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 优惠送券添加页面
 */
public class ConsumeSendCouponAddAct extends BaseActivity implements View.OnClickListener {

    private EditText edit_startM, edit_endM, edit_num;
    private View couponChooseView;
    private PopDialoge couponTypePop;
    private TextView sureText, chooseText, savTextView;
    private WheelView wheelView;
    private List<String> couponNameList = new ArrayList<String>();
    /**
     * Last name reported by the wheel; chooseText shows it only after the dialog's confirm button
     * is pressed.
     */
    private String couponName;
    /**
     * Last wheel index; -1 means nothing has been picked yet, which updateRule rejects.
     */
    private int Id = -1;
    /**
     * Kept in the same order as couponNameList, so a wheel position can be mapped back to the
     * entity carrying its coupon guid.
     */
    private List<ConsumeSendCouponEntity> listSendCouponEntities;
    private ConsumeSendCouponRules sendCouponRules;


    @Override
    protected void findViews() {
        edit_startM = (EditText) findViewById(R.id.addsend_edit_startM);
        edit_endM = (EditText) findViewById(R.id.addsend_edit_endM);
        chooseText = (TextView) findViewById(R.id.addsend_text_choose);
        edit_num = (EditText) findViewById(R.id.addsend_edit_num);
        savTextView = (TextView) findViewById(R.id.addsendCoupon_text_save);

        // Created in findViews so initcouponPop can look up the wheel and the confirm button
        // inside the dialog's layout.
        couponTypePop = new PopDialoge(this, R.layout.pop_conusesendcoupon_type, R.style.PopDialoge);
    }


    @Override
    protected void init() {
        topbar.setTitle("优惠送券营销", "");
        // The request is asynchronous, so the wheel only gets its items when the response arrives,
        // after initcouponPop has already set the wheel up.
        loadDate();

        initcouponPop();

    }


    @Override
    protected void widgetListener() {
        savTextView.setOnClickListener(this);
        chooseText.setOnClickListener(this);

        WeightUtils.checkEditTextInput(context, edit_startM, 8);
        WeightUtils.checkEditTextInput(context, edit_endM, 8);
        WeightUtils.checkEditTextInput(context, edit_num, 2);

        // The title is set with empty right-hand text and the right button does nothing; only the
        // left button, which closes the screen, has an action.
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


    @Override
    public void onClick(View v) {
        if (v == chooseText) {
            // Until the coupon list has loaded, or when the server returned none, the picker is
            // not opened and a toast is shown instead.
            if (couponNameList.size() == 0) {
                ShowToast("你还未添加优惠券，请去添加  !!");
            } else {
                couponTypePop.show();
            }
        } else if (v == savTextView) {
            updateRule();

        }

    }


    private void initcouponPop() {

        couponChooseView = couponTypePop.getView();

        wheelView = (WheelView) couponTypePop.findViewById(R.id.popcounpontype_wheel);
        sureText = (TextView) couponTypePop.findViewById(R.id.popcounpontype_text_ok);

        // With this offset of 1, updateRule subtracts one from the reported index before indexing
        // listSendCouponEntities.
        wheelView.setOffset(1);

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("Jordan", "selectedIndex: " + selectedIndex + ", item: " + item);
                couponName = item; //会拿到 消费选中后的 文字
                Id = selectedIndex; //拿到得先选中的 ID 并非 对接口的 Id

                WelcomeAct.myLog("---?>>>>>>>>>>>>  ID = " + Id);


            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was picked on the wheel, couponName is still null when this sets the
                // text.
                chooseText.setText(couponName);
                couponTypePop.dismiss();
            }
        });
    }


    @Override
    protected void initGetData() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_marking_addsendcoupon;

    }


    private void loadDate() {
        String url = "ECoupon/GetAvailableCoupon";

        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<List<ConsumeSendCouponEntity>>>() {
            @Override
            public void onSuccess(JsonMessage<List<ConsumeSendCouponEntity>> response) {
                if (response.isSuccess()) {


                    System.out.println("--------》》》 what happen");
                    // Names are appended in entity order, which keeps the wheel positions aligned
                    // with listSendCouponEntities.
                    listSendCouponEntities = response.getData();
                    for (ConsumeSendCouponEntity sendCouponEntity : listSendCouponEntities) {
                        couponNameList.add(sendCouponEntity.getCouponname());
                    }

                    wheelView.setItems(couponNameList);


                } else {
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<List<ConsumeSendCouponEntity>> response) {

            }
        }, new AsyncNoticeBean(true, "", context), this);
    }


    private void updateRule() {
        // Input is trimmed, so a field holding only spaces counts as empty in the checks below.
        String startMoney = edit_startM.getText().toString().trim();
        String endMoney = edit_endM.getText().toString().trim();
        String sendNum = edit_num.getText().toString().trim();

        // Both amounts are required; if either is empty, the else branch at the end shows a toast
        // and nothing is sent.
        if (!startMoney.equals("") && !endMoney.equals("")) {

            if (sendNum.equals("")) {
                ShowToast("请输入赠送张数");
                return;
            }


            // A compareNumer result of 1 for start against end stops the save; an equal start and
            // end passes.
            if (Utils.compareNumer(startMoney, endMoney) == 1) {
                ShowToast("消费金额不能大于终止金额");
                return;
            }

            // Also blocks saving when the wheel was never used, because Id still holds its initial
            // -1.
            if (Id == -1) {
                ShowToast("请选择赠送券");
                return;
            }


            sendCouponRules = new ConsumeSendCouponRules();
            sendCouponRules.setConsumestartvalue(startMoney);
            sendCouponRules.setConsumeendvalue(endMoney);
            sendCouponRules.setSendcount(sendNum);
            // Wheel index minus one gives the entity: for example, a reported index of 1 selects
            // entry 0, the first coupon loaded.
            sendCouponRules.setCouponguid(listSendCouponEntities.get(Id - 1).getCouponguid());

            // An entity with an empty coupon guid stops the save before any request is made.
            if (TextUtils.isEmpty(sendCouponRules.getCouponguid())) {

                ShowToast("选择券异常");
                return;

            }

            // The whole rule object is serialized and sent as the request body.
            String data = JsonParse.toJsonString(sendCouponRules);


            OkHttpClientManager.getInstance().postAsync("PromotionActivity/AddConsumeSendCouponRule", data,
                    new ActResultCallback<JsonMessage<String>>() {
                        @Override
                        public void onSuccess(JsonMessage<String> response) {
                            if (response.isSuccess()) {
                                // RESULT_OK together with the caller's request code 100 makes
                                // ConsumeSendCouponAct reload its list; any failure keeps the form
                                // open with the server's message.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ShowToast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(JsonMessage<String> response) {

                        }
                    }, new AsyncNoticeBean(true, "", context), ConsumeSendCouponAddAct.this);


        } else {
            ShowToast("请输入起始消费金额");
        }


    }

}
