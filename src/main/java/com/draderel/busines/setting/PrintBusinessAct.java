/*
 * Lets the user choose which print business entries are printed and keeps the choice in the cache
 * under "print_business". initGetData fetches the key-name groups from the server, and showData
 * takes the first bean, marks each entry selected from the cached string and hands the bean to
 * PrintBusinessListAdapter. The select-all row and the adapter's item callback keep cbAll in step
 * with the list. The save button turns the selection back into a cache string: "1" for all
 * selected, "-1" for none, or a comma-separated list of the key names that are not selected.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.setting.adapter.PrintBusinessListAdapter;
import com.draderel.busines.setting.bean.PrintBusinessBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.List;

public class PrintBusinessAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.print_business_list)
    ListView businessList;
    /**
     * Found by hand in findViews rather than bound, so it exists before init attaches this
     * activity as its click listener.
     */
    LinearLayout llSelectAllBusiness;
    private PrintBusinessListAdapter adapter;
    /**
     * Stays null until the request succeeds; the save handler returns early while it is null, so
     * saving before data arrives does nothing.
     */
    private PrintBusinessBean printBusinessBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_print_business;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        llSelectAllBusiness = (LinearLayout) findViewById(R.id.ll_print_business_all);
    }

    @Override
    protected void initGetData() {
        // On failure only the server message is shown and printBusinessBean stays null; on success
        // showData builds the list.
        OkHttpClientManager.getInstance().getAsyn("order/GetAppPrintKeyNamesGroupData", new ActResultCallback<JsonMessage<List<PrintBusinessBean>>>() {
            @Override
            public void onFailure(JsonMessage jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage jsonMessage) {
                showData(jsonMessage);
            }
        }, new AsyncNoticeBean(true, "获取打印业务", context), "");
    }

    @Override
    protected void init() {
        llSelectAllBusiness.setOnClickListener(this);
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("选择打印业务", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                if (printBusinessBean == null) {
                    return;
                }
                String printKeyNames = "";
                // Select-all status 1 means every entry is selected, -1 means none is, and
                // anything else is treated as a mixed selection.
                if (printBusinessBean.getSelectAllStatus() == 1) {//选中所有
                    printKeyNames = "1";
                } else if (printBusinessBean.getSelectAllStatus() == -1) {//全部没选中
                    printKeyNames = "-1";
                } else {//有选中有没选中
                    // A mixed selection is saved as the unselected key names. For example, A
                    // selected with B and C unselected gives "B,C", and the first name gets no
                    // leading comma.
                    for (int i = 0; i < printBusinessBean.getPrintKeyNames().size(); i++) {
                        for (int j = 0; j < printBusinessBean.getPrintKeyNames().get(i).getValue().size(); j++) {
                            PrintBusinessBean.PrintKeyNamesBean.ValueBean valueBean = printBusinessBean.getPrintKeyNames().get(i).getValue().get(j);
                            if (!valueBean.isIsSelect()) {//没有选中
                                if (printKeyNames == "") {
                                    printKeyNames = valueBean.getKeyName();
                                    continue;
                                }
                                printKeyNames = printKeyNames + "," + valueBean.getKeyName();
                            }
                        }
                    }
                }
                ShowToast("保存成功");
                // The string written here is exactly what showData parses on the next visit.
                CacheUtils.setString(getApplicationContext(), "print_business", printKeyNames);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Flips cbAll, then pushes the new state to both the bean's select-all status and the
        // adapter.
        if (view == llSelectAllBusiness) {
            cbAll.setChecked(!cbAll.isChecked());
            printBusinessBean.setSelectAllStatus(cbAll.isChecked() ? 1 : -1);
            adapter.isSelectAll(cbAll.isChecked());
        }
    }

    private void showData(JsonMessage jsonMessage) {
        llSelectAllBusiness.setVisibility(View.VISIBLE);
        // Only the first element of the returned list is used.
        List<PrintBusinessBean> beanList = (List<PrintBusinessBean>) jsonMessage.getData();
        printBusinessBean = beanList.get(0);
        // The default is "1", so with nothing cached every entry starts selected.
        String printBusiness = CacheUtils.getString(getApplicationContext(), "print_business", "1");
        if (printBusiness.equals("1")) {//全选
            printBusinessBean.setSelectAllStatus(1);
            for (int i = 0; i < printBusinessBean.getPrintKeyNames().size(); i++) {
                for (int j = 0; j < printBusinessBean.getPrintKeyNames().get(i).getValue().size(); j++) {
                    printBusinessBean.getPrintKeyNames().get(i).getValue().get(j).setIsSelect(true);
                }
            }
            if (cbAll != null) {
                cbAll.setChecked(true);
            }
        } else if (printBusiness.equals("-1")) {//全不选
            printBusinessBean.setSelectAllStatus(-1);
            for (int i = 0; i < printBusinessBean.getPrintKeyNames().size(); i++) {
                for (int j = 0; j < printBusinessBean.getPrintKeyNames().get(i).getValue().size(); j++) {
                    printBusinessBean.getPrintKeyNames().get(i).getValue().get(j).setIsSelect(false);
                }
            }
        } else {//有选有不选
            printBusinessBean.setSelectAllStatus(0);
            // Each entry is compared with every cached name. A match marks it unselected and ends
            // the inner loop; otherwise it is marked selected. With cached "B,C" and entries A, B
            // and C, A ends selected while B and C end unselected.
            String[] split = printBusiness.split(",");
            for (int i = 0; i < printBusinessBean.getPrintKeyNames().size(); i++) {
                for (int j = 0; j < printBusinessBean.getPrintKeyNames().get(i).getValue().size(); j++) {
                    for (int i1 = 0; i1 < split.length; i1++) {
                        String s = split[i1];
                        if (printBusinessBean.getPrintKeyNames().get(i).getValue().get(j).getKeyName().equals(s)) {
                            printBusinessBean.getPrintKeyNames().get(i).getValue().get(j).setIsSelect(false);
                            break;
                        } else {
                            printBusinessBean.getPrintKeyNames().get(i).getValue().get(j).setIsSelect(true);
                        }
                    }
                }
            }
        }
        // Any item click unchecks cbAll, since the list may no longer be fully selected.
        adapter = new PrintBusinessListAdapter(context, printBusinessBean, new PrintBusinessListAdapter.OnClickListener() {
            @Override
            public void clickItem() {
                if (cbAll != null) {
                    if (cbAll.isChecked()) {
                        cbAll.setChecked(false);
                    }
                }
            }
        });
        businessList.setAdapter(adapter);

    }
}
