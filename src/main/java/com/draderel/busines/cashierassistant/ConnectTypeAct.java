/*
 * Lists the three ways to link with the cashier assistant and opens the matching screen when a row
 * is tapped. init fills the list with icon-and-label beans, and the adapter's convert binds each
 * one and attaches a click handler that picks the target screen by comparing the label text.
 */
package com.draderel.busines.cashierassistant;

import android.view.View;
import android.widget.ListView;

import com.draderel.busines.cashierassistant.bean.SetListItemBean;
import com.draderel.busines.cashierassistant.blueconnect.BlueConnectAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class ConnectTypeAct extends BaseActivity {

    /**
     * Filled once in init; the order of add calls is the order shown.
     */
    private List<SetListItemBean> list = new ArrayList<>();
    private CommonAdapter<SetListItemBean> adapter;
    private ListView listView;

    @Override
    protected void findViews() {
        listView = (ListView) $(R.id.connect_type_list);
    }

    @Override
    protected void init() {
        topbar.setTitle("链接方式", "");
        SetListItemBean scanBean = new SetListItemBean();
        scanBean.setImageId(R.drawable.account_wechat);
        scanBean.setTextStr("数据线连接");
        list.add(scanBean);


        SetListItemBean connectBean = new SetListItemBean();
        connectBean.setImageId(R.drawable.scan_code);
        connectBean.setTextStr("扫一扫");
        list.add(connectBean);

        SetListItemBean bleBean = new SetListItemBean();
        bleBean.setImageId(R.drawable.scan_code);
        bleBean.setTextStr("蓝牙连接");
        list.add(bleBean);
        adapter = new CommonAdapter<SetListItemBean>(context, list, R.layout.list_item_setting) {
            @Override
            public void convert(ViewHolder helper, final SetListItemBean item) {

                helper.getView(R.id.list_item_image).setBackgroundResource(item.getImageId());
                helper.setText(R.id.list_item_text, item.getTextStr());
                // The listener sits on each row's list_item_line view, not on the ListView.
                helper.getView(R.id.list_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch is keyed on the label strings set in init, so a label changed
                        // there must be changed here too; the first label leads to no action.
                        if (item.getTextStr().equals("数据线连接")) {

                        } else if (item.getTextStr().equals("扫一扫")) {
                            switchToActivity(context,ScanConnetAct.class);

                        } else if (item.getTextStr().equals("蓝牙连接")) {
                            switchToActivity(context,BlueConnectAct.class);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Back just closes this list and returns to the screen that opened it.
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_connect_type;
    }


}
