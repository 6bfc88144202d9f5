package com.draderel.busines.marking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.marking.bean.GoodsItemsRulesBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods rule of a fuel campaign: the recharge value and, per oil, the reduction per litre
 * (Type 2) or the locked price (Type 5). Hands the rule back as "GoodsItemsRulesBean".
 */
public class CreateRulesAct extends BaseActivity implements View.OnClickListener {
    private EditText etChargeValue;
    private LinearLayout layGoods;
    private Button btnConfirm;
    private int type;
    private List<GoodsItemsRulesBean.GoodsItemsBean> goodsItems = new ArrayList<>();
    private List<EditText> priceEdits = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_rules;
    }

    @Override
    protected void findViews() {
        etChargeValue = (EditText) $(R.id.etChargeValue);
        layGoods = (LinearLayout) $(R.id.layGoods);
        btnConfirm = (Button) $(R.id.btnConfirm);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            type = bundle.getInt("Type");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle(type == 5 ? "锁定油价规则" : "每升减规则", "");
        loadGoodsItems();
    }

    @Override
    protected void widgetListener() {
        btnConfirm.setOnClickListener(this);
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

    private void loadGoodsItems() {
        OkHttpClientManager.getInstance().getAsyn("Activity/GetGoodsItems", new ActResultCallback<JsonMessage<List<GoodsItemsRulesBean.GoodsItemsBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<GoodsItemsRulesBean.GoodsItemsBean>> response) {
                if (response.isSuccess()) {
                    showGoodsItems(response.getData());
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<List<GoodsItemsRulesBean.GoodsItemsBean>> response) {
            }
        }, new AsyncNoticeBean(true, "获取油品", context), "");
    }

    private void showGoodsItems(List<GoodsItemsRulesBean.GoodsItemsBean> items) {
        goodsItems.clear();
        priceEdits.clear();
        layGoods.removeAllViews();
        if (items == null) {
            return;
        }
        for (GoodsItemsRulesBean.GoodsItemsBean item : items) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_create_rule_goods, layGoods, false);
            ((TextView) row.findViewById(R.id.tvName)).setText(item.getName());
            goodsItems.add(item);
            priceEdits.add((EditText) row.findViewById(R.id.etPrice));
            layGoods.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            String chargeValue = etChargeValue.getText().toString();
            if (TextUtils.isEmpty(chargeValue)) {
                ShowToast("请输入充值金额");
                return;
            }
            GoodsItemsRulesBean bean = new GoodsItemsRulesBean();
            bean.setChargeValue(chargeValue);
            for (int i = 0; i < goodsItems.size(); i++) {
                GoodsItemsRulesBean.GoodsItemsBean item = goodsItems.get(i);
                item.setPrice(priceEdits.get(i).getText().toString());
                bean.getGoodsItems().add(item);
            }
            Intent intent = new Intent();
            intent.putExtra("GoodsItemsRulesBean", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
