/*
 * Shows four discount options as a checkable list and stores the set that may be combined as one
 * integer bitmask. init builds one bean per label in listDate, binds it to the ListView through
 * commonAdapter, then calls loadDate, which turns the server's mask into checked states. Tapping a
 * row flips its bean's flag. The save text calls updataDate, which rebuilds the mask from the
 * flags, rejects a lone selection and posts the mask. listDate and preferentialValue are the state
 * shared between these steps.
 */
package com.draderel.busines.marking;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.marking.bean.PreferentialSetBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:优惠设置
 */

public class PreferentialSetAct extends BaseActivity
{
    /**
     * Position matters: index 0..3 maps to mask bits 1, 2, 8 and 16 in both loadDate and
     * updataDate, so reordering these labels changes what each checkbox means.
     */
    private String[] listStr = {"满减/随机减", "优惠券抵现", "积分抵现", "储值支付"};
    /**
     * One bean per entry of listStr, filled once in init. The adapter renders this same list
     * instance, so changing a bean and calling notifyDataSetChanged is enough to redraw.
     */
    private List<PreferentialSetBean> listDate = new ArrayList<>();

    private CommonAdapter<PreferentialSetBean> commonAdapter;
    private ListView listView;
    private TextView textSave;
    /**
     * Last mask received from or built for the server, e.g. 1 + 8 = 9 when the first and third
     * options are checked.
     */
    private int preferentialValue = 0;

    @Override
    protected void findViews()
    {
        listView = (ListView) $(R.id.preferentia_set_listview);
        textSave = (TextView) $(R.id.preferential_text_save);
    }

    @Override
    protected void init()
    {
        topbar.setTitle("优惠设置", "");
        // The content stays hidden until loadDate gets a successful response, so the user cannot
        // edit before the saved state is shown.
        mcontentView.setVisibility(View.GONE);
        // Every bean starts unchecked; loadDate only ever sets flags to true, so this loop
        // supplies the false state for bits absent from the server mask.
        for (int i = 0; i < listStr.length; i++)
        {
            PreferentialSetBean bean = new PreferentialSetBean();
            bean.setTextName(listStr[i]);
            bean.setSelct(false);
            listDate.add(bean);
        }
        // convert sets the checkbox explicitly in both branches because row views are recycled and
        // would otherwise keep a previous row's check state.
        commonAdapter = new CommonAdapter<PreferentialSetBean>(context, listDate, R.layout.listitem_preferential_set)
        {
            @Override
            public void convert(ViewHolder holder, PreferentialSetBean preferentialSetBean)
            {
                CheckBox checkBox = holder.getView(R.id.preferentialset_list_checkbox);
                checkBox.setText(preferentialSetBean.getTextName());
                if (preferentialSetBean.isSelct())
                {
                    checkBox.setChecked(true);
                }
                else
                {
                    checkBox.setChecked(false);
                }
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Toggles the bean at the tapped position; the CheckBox itself is not read, and
                // the bean flag is the only source for saving.
                listDate.get(i).setSelct(!listDate.get(i).isSelct());
                commonAdapter.notifyDataSetChanged();
            }
        });

        // Must run after listDate is filled, because the callback indexes entries 0 to 3 directly.
        loadDate();
    }

    private void loadDate()
    {
        String url = "ExclusionPolicySettings/GetExclusionPolicySettings";
        ActResultCallback<JsonMessage<Integer>> activityResult = new ActResultCallback<JsonMessage<Integer>>()
        {
            @Override
            public void onSuccess(JsonMessage<Integer> message)
            {
                if (message.isSuccess())
                {
                    mcontentView.setVisibility(View.VISIBLE);
                    // Each bit is tested on its own, e.g. a mask of 26 (2 + 8 + 16) checks rows 1,
                    // 2 and 3 and leaves row 0 unchecked.
                    preferentialValue = message.getData();
                    if ((preferentialValue & 1) == 1)
                    {
                        listDate.get(0).setSelct(true);
                    }
                    if ((preferentialValue & 2) == 2)
                    {
                        listDate.get(1).setSelct(true);
                    }
                    if ((preferentialValue & 8) == 8)
                    {
                        listDate.get(2).setSelct(true);
                    }
                    if ((preferentialValue & 16) == 16)
                    {
                        listDate.get(3).setSelct(true);
                    }

                    commonAdapter.notifyDataSetChanged();
                }
                else
                {
                    ShowToast(message.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<Integer> message)
            {
            }
        };
        OkHttpClientManager.getInstance().getAsyn(url, activityResult, new AsyncNoticeBean(true, "", context), context);
    }

    /*
        保存
     */
    private void updataDate()
    {
        // Reset before summing so an earlier load or save does not leak into the new mask. Because
        // the four values are distinct powers of two, the sum equals a bitwise OR of the checked
        // options.
        preferentialValue = 0;
        for (int i = 0; i < listDate.size(); i++)
        {
            if (i == 0)
            {
                if (listDate.get(i).isSelct())
                {
                    preferentialValue = preferentialValue + 1;
                }
            }
            else if (i == 1)
            {
                if (listDate.get(i).isSelct())
                {
                    preferentialValue = preferentialValue + 2;
                }
            }
            else if (i == 2)
            {
                if (listDate.get(i).isSelct())
                {
                    preferentialValue = preferentialValue + 8;
                }
            }
            else if (i == 3)
            {
                if (listDate.get(i).isSelct())
                {
                    preferentialValue = preferentialValue + 16;
                }
            }
        }
        // Zero (nothing checked) is allowed. The sum equals exactly 1, 2, 8 or 16 only when a
        // single option is checked, which is rejected here. Two or more checked, e.g. 2 + 16 = 18,
        // passes.
        if (!(preferentialValue == 0))
        {
            if (preferentialValue == 1 || preferentialValue == 2 || preferentialValue == 8 || preferentialValue == 16)
            {
                ShowToast("优惠互斥，必须勾选两项及以上或不勾选");
                return;
            }
        }
        // The mask goes in the query string and the POST body is empty.
        String url = "ExclusionPolicySettings/EditExclusionPolicySettings?policy=" + preferentialValue;
        ActResultCallback<JsonMessage<String>> activityResult = new ActResultCallback<JsonMessage<String>>()
        {
            @Override
            public void onSuccess(JsonMessage<String> message)
            {
                if (message.isSuccess())
                {
                    // The screen closes only after the server accepts the mask; otherwise the
                    // server's message is shown and the edits stay on screen.
                    finish();
                }
                else
                {
                    ShowToast(message.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> message)
            {

            }
        };
        OkHttpClientManager.getInstance().postAsync(url, "", activityResult, new AsyncNoticeBean(true, "", context), context);
    }

    @Override
    protected void initGetData()
    {

    }

    @Override
    protected void widgetListener()
    {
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

            }
        });
        textSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Saving is only triggered from here, so each tap re-reads the current flags.
                updataDate();
            }
        });
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_preferentialset_act;
    }
}
