package com.draderel.busines.dsp.ado;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.draderel.busines.dsp.ado.adapter.AdoAddvalueAdapter;
import com.draderel.busines.dsp.ado.bean.AdoAddvalueDetBean;
import com.draderel.busines.dsp.ado.bean.AdoAddvalueItemBean;
import com.draderel.busines.dsp.ado.bean.AdoAddvalueSucBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.draderel.commonmodule.communication.bean.JsonParse;

/**
 * 广告账户充值: shows the account balance and the amounts on offer (AdoAddvalueAdapter), and
 * places a recharge order for the chosen amount. The order waits for payment; the caller reloads
 * on RESULT_OK.
 */
public class AdoAddValueAct extends BaseActivity {

    private TextView textBalance;
    private GridView gridView;
    private TextView textConfirm;
    private List<AdoAddvalueItemBean> list = new ArrayList<>();
    private AdoAddvalueAdapter adapter;
    private int checked = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ado_addvalue;
    }

    @Override
    protected void findViews() {
        topbar.setTitle("充值", "");
        textBalance = (TextView) $(R.id.ado_addvalue_text_balance);
        gridView = (GridView) $(R.id.ado_addvalue_grid);
        textConfirm = (TextView) $(R.id.ado_addvalue_text_confirm);
    }

    @Override
    protected void initGetData() {
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn("advertiser/rechargeParameter",
                new ActResultCallback<JsonMessage<AdoAddvalueDetBean>>() {
                    @Override
                    public void onSuccess(JsonMessage<AdoAddvalueDetBean> result) {
                        if (result.isSuccess()) {
                            textBalance.setText(result.getData().getPayoutAccountValue());
                            list.clear();
                            list.addAll(result.getData().getAvailableRechargeValues());
                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<AdoAddvalueDetBean> result) {
                    }
                }, new AsyncNoticeBean(true, "加载数据中", this), context, 2);
    }

    @Override
    protected void init() {
        adapter = new AdoAddvalueAdapter(this, list);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsclick(i == position);
                }
                checked = position;
                adapter.notifyDataSetChanged();
            }
        });
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    private void recharge() {
        if (checked < 0) {
            ShowToast("请选择充值金额");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("value", list.get(checked).getValue());
        OkHttpClientManager.getInstance().postAsync("advertiser/recharge", JsonParse.toJsonString(params),
                new ActResultCallback<JsonMessage<AdoAddvalueSucBean>>() {
                    @Override
                    public void onSuccess(JsonMessage<AdoAddvalueSucBean> result) {
                        if (result.isSuccess()) {
                            ShowToast("充值单号: " + result.getData().getOrderNo() + ", 待支付");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<AdoAddvalueSucBean> result) {
                    }
                }, new AsyncNoticeBean(true, "", this), this, 2);
    }
}
