/*
 * Lists devices, lets the user search them by serial code and pick several for a batch send. The
 * presenter's result arrives in showContent, which keeps the full list in originalData; filter
 * copies the matching entries into data and rebuilds the adapter. In normal mode, tapping a row
 * opens ADSendListAct for that device. In batch mode, rows and the select-all button toggle
 * selection, and btnGo passes the joined serial codes of the selected rows to ADSendListAct.
 */
package com.draderel.mvp.ui._33_qd11_ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.view.PullrefershListview;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._33_qd11_ad.adapter.ADListAdapter;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADListContract;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ADListAct extends RxBaseAct<ADListPresenter> implements ADListContract.View, AdapterView.OnItemClickListener
{

    ADListAdapter adapter;
    /**
     * data is what the adapter shows, the filtered subset of originalData; both lists are refilled
     * in place rather than replaced.
     */
    List<ADBean> data = new ArrayList<>();
    @BindView(R.id.list)
    PullrefershListview list;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;

    /**
     * Tracks the select-all toggle. It is reset to false when batch mode is entered or the list is
     * rebuilt, so the first tap on rbtn selects all.
     */
    private boolean isOn = false;

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    List<ADBean> originalData = new ArrayList<>();

    @Override
    protected void initGetData()
    {

    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_qd11_adlist;
    }

    @Override
    protected void initInject()
    {
        getActComponent().injectAct(this);
    }

    @Override
    protected void onResume()
    {
        // Reloading in onResume refreshes the list every time the screen comes back, including
        // after returning from ADSendListAct.
        super.onResume();

        //刷新数据
        mPresenter.GetAppQD11DeviceList();
    }

    @Override
    protected void widgetListener()
    {
        topbar.setTitle("电子立牌", "批量设置");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen()
        {
            @Override
            public void onleftClick()
            {
                finish();
            }

            @Override
            public void onrightClick()
            {
                // The right button's own text serves as the mode flag: "批量设置" enters batch mode
                // and shows the bottom bar, while "取消" leaves it.
                String rightBtnText = topbar.getRightTextView().getText().toString();

                if (rightBtnText.equals("批量设置"))
                {
                    adapter.seletMode(true);
                    topbar.getRightTextView().setText("取消");
                    layBottom.setVisibility(View.VISIBLE);
                    isOn = false;
                } else if (rightBtnText.equals("取消"))
                {
                    adapter.seletMode(false);
                    topbar.getRightTextView().setText("批量设置");
                    layBottom.setVisibility(View.GONE);
                }
            }
        });


        rbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles every row the adapter holds, which are only the currently filtered
                // entries, then updates the count shown.
                isOn = !isOn;
                adapter.selectAll(isOn);
                rbtn.setChecked(isOn);

                tvNum.setText(adapter.getSelectedCount());
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (!adapter.isSelectMode)
        {
            // The list position is one ahead of the adapter index, so position 1 maps to data item
            // 0.
            ADBean adBean = adapter.getItem(position - 1);

            Bundle bundle = new Bundle();
            bundle.putParcelable("adBean", adBean);
            switchToActivityForResult(context, ADSendListAct.class, bundle, 123);
        } else
        {
            // In batch mode a tap flips that row's selection instead of navigating.
            adapter.getItem(position - 1).setSelect(!adapter.getItem(position - 1).isSelect());
            adapter.notifyDataSetChanged();

            tvNum.setText(adapter.getSelectedCount());
        }

    }

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.layBottom)
    LinearLayout layBottom;
    @BindView(R.id.rbtn)
    RadioButton rbtn;
    @BindView(R.id.btnGo)
    TextView btnGo;

    @OnClick({R.id.btnGo, R.id.tvSearch})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tvSearch:
                filter(et.getText().toString().trim());
                break;
            case R.id.btnGo:
                String isSelectAll = "1";
                String snCodes = "";
                // isSelectAll stays "1" only when every visible row is selected, and any
                // unselected row in data sets it to "0". Selected codes A1 and B2 build ",A1,B2",
                // and substring(1) strips the leading comma to give "A1,B2".
                for (ADBean adBean : data)
                {
                    if (adBean.isSelect())
                    {
                        snCodes = snCodes + "," + adBean.getSnCode();
                    } else
                    {
                        isSelectAll = "0";
                    }
                }
                if (!TextUtils.isEmpty(snCodes))
                {
                    snCodes = snCodes.substring(1);

                    Bundle bundle = new Bundle();
                    bundle.putString("isSelectAll", isSelectAll);
                    bundle.putString("snCodes", snCodes);
                    switchToActivity(context, ADSendListAct.class, bundle);
                } else
                {
                    ShowToast("请选择一台设备");
                }
                break;
        }
    }

    @Override
    public void showContent(List<ADBean> ads)
    {
        // A null or empty result shows the empty layout and returns before touching originalData
        // or the adapter.
        if (ads == null || ads.size() == 0)
        {
            layEmpty.setVisibility(View.VISIBLE);
            return;
        }
        layEmpty.setVisibility(View.GONE);

        originalData.clear();
        originalData.addAll(ads);

        // Filtering with an empty code shows every entry, whatever is typed in the search box.
        filter("");
    }

    /**
     * Matches by substring of the serial code: searching "12" keeps A120 and B812 but drops C301.
     * A new adapter is built on every call and batch mode is switched off, so a search discards
     * any selection in progress.
     */
    private void filter(String devicesCode)
    {
        data.clear();
        if (TextUtils.isEmpty(devicesCode))
        {
            data.addAll(originalData);
        } else
        {
            for (ADBean adBean : originalData)
            {
                if (adBean.getSnCode().contains(devicesCode))
                {
                    data.add(adBean);
                }
            }
        }

        adapter = new ADListAdapter(context, data);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        isOn = false;
        adapter.seletMode(false);
        topbar.getRightTextView().setText("批量设置");
        layBottom.setVisibility(View.GONE);
    }

}
