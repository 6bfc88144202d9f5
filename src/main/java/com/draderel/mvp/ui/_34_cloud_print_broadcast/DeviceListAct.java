/*
 * Lists the user's cloud devices and links to adding, editing, deleting and buying them. Each
 * onResume asks the presenter for the device list. The presenter's result goes to showContent,
 * which chooses between the empty layout and the list and keeps the last DeviceInfo for the buy
 * link. The adapter's menu calls back into back (delete) or detila (details). opRe reloads the
 * list after a presenter operation reports back.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._33_qd11_ad.adapter.ADListAdapter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.adapter.DeviceListAdapter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceInfo;
import com.draderel.mvp.ui._34_cloud_print_broadcast.contract.DeviceListContract;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.DeviceListPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListAct extends RxBaseAct<DeviceListPresenter> implements DeviceListContract.View, DeviceListAdapter.OnMenuClickLisen {


    @BindView(R.id.list)
    PullToRefreshListView list;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    private DeviceListAdapter mAdapter;
    DeviceInfo info;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, so it is current again after returning from
        // AddDeviceAct.
        mPresenter.GetDevices();
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("设备管理", "添加");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                switchToActivity(DeviceListAct.this, AddDeviceAct.class);
            }
        });
        tvBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cloud_device_list;
    }

    @Override
    public void showContent(DeviceInfo deviceInfo) {
        // A null result changes nothing: the old layout and the old info stay.
        if (deviceInfo == null) {
            return;
        }
        // info is stored even when the list is empty, so the buy link works on the empty screen
        // too.
        info = deviceInfo;
        List<DeviceBean> beans = deviceInfo.getData();
        if (beans == null || beans.size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
            layContent.setVisibility(View.GONE);
        } else {
            layEmpty.setVisibility(View.GONE);
            layContent.setVisibility(View.VISIBLE);
            // Each load builds a new adapter over the new list instead of updating the old one.
            mAdapter = new DeviceListAdapter(context, beans);
            mAdapter.setOnMenuClickLisen(this);
            list.setAdapter(mAdapter);
            registerForContextMenu((ListView) list.getRefreshableView());
            // Pull-to-refresh is turned off, so the list reloads only through onResume or opRe.
            list.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }


    @Override
    public void back(String guid) {
        Map<String, String> map = new HashMap<>(1);
        map.put("device_guid", guid);
        String str = JsonParse.toJsonString(map);
        mPresenter.DelDevice(str);
    }

    @Override
    public void detila(String guid) {
        Log.e("AddDeviceAct", "detila: guid = " + guid);
        Bundle bundle = new Bundle();
        bundle.putString("Guid", guid);
        switchToActivity(DeviceListAct.this, AddDeviceAct.class, bundle);
    }

    @Override
    public void opRe(String msg) {
        onResume();
    }


    ADListAdapter adapter;

    @OnClick({R.id.btnAdd, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                switchToActivity(DeviceListAct.this, AddDeviceAct.class);
                break;
            case R.id.tvBuy:
                // Before the first result arrives, info is null and the tap does nothing.
                if (info == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The buy URL comes from the most recently loaded DeviceInfo.
                bundle.putString("data", info.getBuy_url());
                bundle.putString("title", "购买设备");
                switchToActivity(context, LoadH5Act.class, bundle);
                break;
        }
    }
}
