package com.draderel.busines.countcoupon;

import android.widget.EditText;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建计次券: name, price, days valid and usage notes, on the count-coupon edit form; answers
 * RESULT_OK once the server has saved it.
 */
public class AddCountCouponAct extends BaseActivity {

    private EditText edtMoney;
    private EditText edtName;
    private EditText edtDay;
    private EditText remarkEdit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_countcoupon_edit;
    }

    @Override
    protected void findViews() {
        edtMoney = (EditText) $(R.id.countcouponedit_edit_money);
        edtName = (EditText) $(R.id.countcouponedit_edit_name);
        edtDay = (EditText) $(R.id.countcouponedit_edit_day);
        remarkEdit = (EditText) $(R.id.remarklayout_edit);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("新建计次券", "完成");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                addCountCoupon();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void addCountCoupon() {
        String title = edtName.getText().toString();
        String price = edtMoney.getText().toString();
        String days = edtDay.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ShowToast("请输入优惠券名称");
            return;
        }
        if (StringUtils.isEmpty(price)) {
            ShowToast("请输入价格");
            return;
        }
        if (StringUtils.isEmpty(days)) {
            ShowToast("请输入有效天数");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("coupontitle", title);
        map.put("price", price);
        map.put("durationtime", days);
        map.put("content", remarkEdit.getText().toString());
        OkHttpClientManager.getInstance().postAsync("CouponPackage/AddCountCoupon", JsonParse.toJsonString(map), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                ShowToast(response.getMessage());
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        }, new AsyncNoticeBean(true, "", context), "");
    }
}
