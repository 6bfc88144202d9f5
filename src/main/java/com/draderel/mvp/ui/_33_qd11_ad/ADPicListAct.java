/*
 * Shows a grid of ad pictures for one ad spot and lets the user pick exactly one, either to hand
 * it back to the screen that opened this one or to delete it. The list is fetched through the
 * presenter on every resume, and showContent rebuilds `data` with an extra "add" tile at index 0
 * ahead of the fetched pictures. Grid taps toggle a single `hasCheck` flag across `data`. The
 * confirm and delete buttons then act on the first checked item.
 */
package com.draderel.mvp.ui._33_qd11_ad;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._33_qd11_ad.adapter.GridADAdapter;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADPicBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADPicListContract;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADPicListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ADPicListAct extends RxBaseAct<ADPicListPresenter> implements ADPicListContract.View {
    /**
     * Same value that showContent passes when it creates the leading "add" tile.
     */
    public static final int EMPTY_TAG = 111;
    public static final int REQ_ADD = 234;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.lay)
    LinearLayout lay;
    /**
     * Backing list for the grid; index 0 is always the "add" tile after showContent runs, so grid
     * positions equal indices here.
     */
    List<ADPicBean> data = new ArrayList<>();
    GridADAdapter gridAdapter;
    /**
     * Spot passed in by the caller; stays null when no "intent_bundle" extra was supplied, and is
     * only used to build the title.
     */
    ADDetailBean currentBean;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        if (extras != null) {
            currentBean = extras.getParcelable("ADDetailBean");

        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first cell is the "add" tile
                if (position == 0) {
                    switchToActivity(context, ADAddAct.class);
                } else {
                    // Clears every flag before setting one, so at most one picture is checked at a
                    // time.
                    for (ADPicBean temp : data) {
                        temp.setHasCheck(false);
                    }
                    data.get(position).setHasCheck(true);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qd11_ad_pic_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so pictures added in ADAddAct show up when the
        // user comes back.
        mPresenter.GetAppQD11AdvertiseList();
    }

    @Override
    protected void widgetListener() {
        // Title is the fixed prefix followed by the spot name, or by the generic fallback when no
        // spot was passed in.
        topbar.setTitle("设置" + (currentBean == null ? "广告位" : currentBean.getSpotName()), "");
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
        // Re-runs onResume, which repeats the list request so the grid reflects the change just
        // made.
        onResume();
    }

    @Override
    public void showContent(final List<ADPicBean> list) {
        Log.e("jack", "showContent: " + list);
        // The list is rebuilt from scratch, so any previous check marks are lost on each refresh.
        data.clear();
        data.add(new ADPicBean(111));
        if (list != null && list.size() != 0) {
            // A null or empty result still leaves the "add" tile, so the content layout is shown
            // and the empty layout is hidden in every case.
            data.addAll(list);
        }
        layContent.setVisibility(View.VISIBLE);
        layEmpty.setVisibility(View.GONE);
        gridAdapter = new GridADAdapter(context, data);
        gridView.setAdapter(gridAdapter);
    }


    @OnClick({R.id.btn, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                for (ADPicBean temp : data) {
                    if (temp.isHasCheck()) {
                        // Reuses the launching intent as the result, so the caller receives its
                        // original extras plus the chosen picture under "ADPicBean".
                        Intent intent =getIntent();
                        intent.putExtra("ADPicBean",temp);
                        setResult(RESULT_OK,intent);
                        finish();
                        return;
                    }
                }
                ShowToast("请选择一个广告");
                break;
            case R.id.tvDelete:
                for (ADPicBean temp : data) {
                    if (temp.isHasCheck()) {
                        // Deletes only the first checked picture; the list is expected to refresh
                        // through showResult afterwards.
                        String guid = temp.getAdvertiseGuid();
                        mPresenter.DeleteAppQD11Advertise(guid);
                        return;
                    }
                }
                ShowToast("请选择一个广告");
                break;
        }
    }
}
