/*
 * Lists the ad spots of one device, or of a batch of devices, and assigns a picture to a spot. The
 * spot list is requested in loadData, which issues a different presenter call depending on whether
 * an `adBean` or the `isSelectAll`/`snCodes` pair was passed in. Tapping a spot remembers it in
 * `currentBean` and `pos` and opens ADPicListAct for a result. The returned picture is sent to the
 * presenter as a JSON map. showResult then reloads the list in single-device mode, or patches only
 * the tapped cell in batch mode.
 */
package com.draderel.mvp.ui._33_qd11_ad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.MyGridView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._33_qd11_ad.adapter.GridSendADAdapter;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADBean;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADPicBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADSendContract;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADSendPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADSendListAct extends RxBaseAct<ADSendPresenter> implements ADSendContract.View {


    @BindView(R.id.gridView)
    MyGridView gridView;
    List<ADDetailBean> data = new ArrayList<>();
    GridSendADAdapter gridAdapter;
    ADBean adBean;
    ADDetailBean currentBean = null;
    /**
     * Request code that links the ADPicListAct launch to onActivityResult.
     */
    private static final int REQ_GETAD = 123;
    /**
     * Picture returned by the last pick; showResult copies its image path into the tapped cell.
     */
    ADPicBean backBean;
    /**
     * Grid position of the last tapped spot; -1 until the first tap.
     */
    int pos = -1;

    private String isSelectAll;
    private String snCodes;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        // Single-device mode when adBean is present; otherwise the batch keys below are used.
        adBean = extras.getParcelable("adBean");
        isSelectAll = extras.getString("isSelectAll");
        snCodes = extras.getString("snCodes");
        Log.e("jack", "initGetData: isSelectAll=" + isSelectAll + "\t snCodes=" + snCodes);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentBean = data.get(position);
                pos = position;
                Bundle bundle = new Bundle();
                bundle.putParcelable("ADDetailBean", currentBean);
                switchToActivityForResult(context, ADPicListAct.class, bundle, REQ_GETAD);
            }
        });
        loadData();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qd11_ad_pic_send;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_GETAD && resultCode == RESULT_OK) {
            // Inside this branch the parameter `data` is the result intent, which shadows the
            // field list of spots.
            ADPicBean bean = data.getParcelableExtra("ADPicBean");
            backBean = bean;
            Log.e("jack", "onActivityResult: " + bean.toString());
            Map<String, String> map = new HashMap<>();
            // With no batch selection, the target is the tapped spot's own device, sent with
            // "isSelectAll" set to "0". For example, snCode "A1", spotId 5 and picture guid "g"
            // give isSelectAll=0, snCodes=A1, spotIds=5, advertiseId=g.
            if (TextUtils.isEmpty(isSelectAll) || TextUtils.isEmpty(snCodes)) {
                if (currentBean != null) {
                    map.put("isSelectAll", "0");
                    map.put("snCodes", "" + currentBean.getSnCode());
                }
            } else {
                map.put("isSelectAll", isSelectAll);
                map.put("snCodes", "" + snCodes);
            }
            // The spot id always comes from the tapped spot, even in batch mode where the device
            // list comes from the extras.
            map.put("spotIds", "" + currentBean.getSpotId());
            map.put("advertiseId", "" + bean.getAdvertiseGuid());
            String jsonStr = JsonParse.toJsonString(map);
            Log.e("jack", "onActivityResult: " + jsonStr);
            mPresenter.SetAppQD11AdvertiseSpot(jsonStr);


        }

    }

    private void loadData() {
        // adBean takes precedence over the batch extras; when neither is available no request is
        // made and the grid stays empty.
        if (adBean!=null){
            mPresenter.GetAppQD11AdvertiseSpotList(adBean.getSnCode());
        }else if (!TextUtils.isEmpty(isSelectAll) && !TextUtils.isEmpty(snCodes)) {
            mPresenter.GetAppQD11SpotListBySnCodes(isSelectAll, snCodes);
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("投广告", "");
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


    @Override
    public void showResult() {
        try {
            // Single-device mode refetches the spots from the presenter. Batch mode has no
            // per-device list to refetch, so it copies the chosen picture into the tapped cell and
            // redraws.
            if (TextUtils.isEmpty(isSelectAll) || TextUtils.isEmpty(snCodes)) {
                loadData();
            } else {
                if (pos >= 0)
                    data.get(pos).setImagePath(backBean.getImagePath());
                gridAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showContent(List<ADDetailBean> list) {
        Log.e("jack", "showContent: " + list.size());
        // The list is replaced and a new adapter is built, so grid positions map directly to
        // indices used by the click listener.
        data.clear();
        data.addAll(list);
        gridAdapter = new GridSendADAdapter(context, data);
        gridView.setAdapter(gridAdapter);

    }


}
