/*
 * Android settings screen for picking a scale model for the customer display, using two lists:
 * hardware categories on the left and the models of the chosen category on the right. On load it
 * reads the saved category and model numbers from preferences and the cached SystemTypeBean. It
 * marks each model whose jar file is in the private "jar" directory as downloaded, and marks the
 * saved model as selected. Tapping a downloaded model saves both numbers and hands its jar name to
 * Native. The search button filters the current category by detail text.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.busines.setting.adapter.DoubleListLeftAdapter;
import com.draderel.busines.setting.adapter.DoubleListRightAdapter;
import com.draderel.busines.setting.bean.SystemTypeBean;
import com.draderel.busines.setting.utils.Native;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客显系统设置
 */

public class CFDSettingAct extends BaseActivity {


    @BindView(R.id.systemset_lv_list1)
    ListView systemsetLvList1;
    @BindView(R.id.systemset_lv_list2)
    ListView systemsetLvList2;
    @BindView(R.id.systemset_tv_search)
    TextView systemsetTvSearch;
    @BindView(R.id.systemset_edt_search)
    ClearEditText systemsetEdtSearch;

    private String[] hardware_items;
    private List<String> leftData;
    /**
     * Index of the left category: 0 shows the cash list and any other value shows the balance
     * list, so it equals hardware - 1.
     */
    private int leftPosition;


    private DoubleListLeftAdapter leftAdapter;
    private DoubleListRightAdapter rightAdapter;
    /**
     * List the right adapter is showing. After a search it can be a filtered subset, so right-list
     * click positions index into this list rather than the full category.
     */
    private List<SystemTypeBean.TypeBean> currentList;
    private SystemTypeBean bean;

    private int hardware;
    /**
     * 1-based position of the chosen model within its category's list as it was shown when the
     * model was picked.
     */
    private int pattern;


    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        //设备类型 1:现金秤  2:结算秤
        hardware = CacheUtils.getIntpreferenceValue(context, "hardware", 1);
        pattern = CacheUtils.getIntpreferenceValue(context, "pattern", 2);

        //获取应用私有目录jar中已存在的文件
        List<String> fileNames = FileUtils.getFilesName(getDir("jar", MODE_PRIVATE), ".jar");
        // The cached type lists are required, so without them the screen closes at once.
        bean = (SystemTypeBean) CacheUtils.getBean(context, "systemtype");
        if (bean == null) {
            ShowToast("无数据");
            finish();
            return;
        }
        //检测jar目录中是否存在文件，用于判断是否需要下载
        for (SystemTypeBean.TypeBean typeBean : bean.getCash()) {
            if (fileNames.contains(typeBean.getJarName())) {
                typeBean.setDownloaded(true);
            } else {
                typeBean.setDownloaded(false);
            }
            // pattern is 1-based. For example, with hardware 1 and pattern 2, the cash entry at
            // index 1 is marked selected.
            if (hardware == 1 && bean.getCash().indexOf(typeBean) + 1 == pattern) {
                typeBean.setSelect(true);
            }
        }

        for (SystemTypeBean.TypeBean typeBean : bean.getBalance()) {
            if (fileNames.contains(typeBean.getJarName())) {
                typeBean.setDownloaded(true);
            } else {
                typeBean.setDownloaded(false);
            }
            if (hardware == 2 && bean.getBalance().indexOf(typeBean) + 1 == pattern) {
                typeBean.setSelect(true);
            }
        }

        leftData = Arrays.asList(UIUtils.getStringArray(R.array.hardware_items));
        // leftPosition is only set from hardware further down, so this constructor gets the value
        // the field holds now, which is 0 on a fresh activity.
        leftAdapter = new DoubleListLeftAdapter(context, leftData, leftPosition);
        systemsetLvList1.setAdapter(leftAdapter);

        // For example, hardware 2 gives leftPosition 1, which opens on the balance list.
        leftPosition = hardware - 1;

        //cash现金秤，balance结算秤 两项
        if (leftPosition == 0) {
            currentList = bean.getCash();
        } else {
            currentList = bean.getBalance();
        }
        rightAdapter = new DoubleListRightAdapter(context, currentList);
        systemsetLvList2.setAdapter(rightAdapter);

        systemsetLvList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching category always shows that category's full list, which drops any
                // search filter.
                leftPosition = position;
                leftAdapter.setPosition(leftPosition);
                if (leftPosition == 0) {
                    currentList = bean.getCash();
                } else {
                    currentList = bean.getBalance();
                }
                rightAdapter.setList(currentList);
            }
        });
        systemsetLvList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only models whose jar is present in the jar directory can be chosen.
                if (!rightAdapter.isDownLoaded(position)) {
                    ShowToast("请先下载");
                    return;
                }
                // For example, leftPosition 1 and the first shown row give hardware 2 and pattern
                // 1.
                hardware = leftPosition + 1;
                pattern = position + 1;
                //设置每一项的选中
                for (SystemTypeBean.TypeBean typeBean : bean.getCash()) {
                    if (leftPosition == 0 && typeBean.getID() == currentList.get(position).getID()) {
                        typeBean.setSelect(true);
                    } else {
                        typeBean.setSelect(false);
                    }
                }
                for (SystemTypeBean.TypeBean typeBean : bean.getBalance()) {
                    if (leftPosition == 1 && typeBean.getID() == currentList.get(position).getID()) {
                        typeBean.setSelect(true);
                    } else {
                        typeBean.setSelect(false);
                    }
                }
                rightAdapter.setList(currentList);
                CacheUtils.setIntpreferenceValue(context, "hardware", hardware);
                CacheUtils.setIntpreferenceValue(context, "pattern", pattern);
                // Hands the chosen model's jar file name to Native, after the new numbers have
                // been saved.
                Native.getInstance().SetDexClassLoader(currentList.get(position).getJarName());
                LogUtils.d(leftData.get(leftPosition) + " : " + currentList.get(position).getTypeName());
            }
        });
    }


    @Override
    protected void init() {
        topbar.setTitle("客显系统设置", "");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Returns the launching intent unchanged with RESULT_OK so the caller knows the
                // screen was left through the back button.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_systemset;
    }


    @OnClick(R.id.systemset_tv_search)
    public void onViewClicked(View view) {
        if (view == systemsetTvSearch) {
            List<SystemTypeBean.TypeBean> list;

            if (leftPosition == 0) {
                //现金秤
                list = bean.getCash();
            } else {
                //结算秤
                list = bean.getBalance();
            }
            String et = systemsetEdtSearch.getText().toString();
            // An empty query restores the whole category list.
            if (StringUtils.isEmpty(et)) {
                currentList = list;
                rightAdapter.setList(list);
                return;
            }
            List<SystemTypeBean.TypeBean> beanList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SystemTypeBean.TypeBean typeBean = list.get(i);
                // Uses a case-sensitive substring match on the detail text.
                if (typeBean.getDetails().contains(et)) {
                    beanList.add(typeBean);
                }
            }
            // When nothing matches, the first two cash models or the first balance model are shown
            // instead. This needs the cash list to have at least two entries and the balance list
            // at least one, or get throws.
            if (beanList.size() == 0) {
                if (leftPosition == 0) {
                    //防止显示空白
                    beanList.add(list.get(0));
                    beanList.add(list.get(1));
                } else {
                    //防止显示空白
                    beanList.add(list.get(0));
                }
            }
            currentList = beanList;
            rightAdapter.setList(beanList);
        }
    }
}
