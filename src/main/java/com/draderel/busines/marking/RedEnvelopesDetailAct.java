/*
 * Shows one red envelope activity and lets the user delete it. initGetData reads the activity's
 * guid and whether it is enabled from the launching bundle. init fetches the details and builds
 * the "more" popup. initDetail styles and fills the views from the response. Delete goes through
 * the popup, then a confirmation dialog, then a POST. On success the screen returns RESULT_OK so
 * the caller can refresh.
 */
package com.draderel.busines.marking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.marking.bean.RedEnvelopesDetailBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:会员红包详情
 */

public class RedEnvelopesDetailAct extends BaseActivity
{
    private TextView tvDescription;
    private TextView tvRestMoney;
    private TextView tvSendCount;
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvLuckyMoney;
    private TextView tvTotalCount;
    private TextView tvStartValue;
    private TextView tvCycle;
    /**
     * Identifies the activity in both the detail URL and the delete body; it must be read from the
     * bundle before getLuckDrawRule runs.
     */
    private String guid;
    /**
     * Chooses the colour scheme only: red and coloured icons when true, grey and "none" icons when
     * false.
     */
    private boolean isEnable;
    private RedEnvelopesDetailBean bean;
    private ImageView mImg;
    private LinearLayout mLinear;

    private PopDialoge popDialoge;
    private View popView;
    private TextView popdeleteText;
    private TextView popcancelText;

    @Override
    protected void findViews()
    {
        tvDescription = (TextView) $(R.id.redenvelopes_detail_tv_description);
        tvRestMoney = (TextView) $(R.id.redenvelopes_detail_tv_restmoney);
        tvSendCount = (TextView) $(R.id.redenvelopes_detail_tv_sendcount);
        tvTitle = (TextView) $(R.id.redenvelopes_detail_tv_title);
        tvMoney = (TextView) $(R.id.redenvelopes_detail_tv_money);
        tvLuckyMoney = (TextView) $(R.id.redenvelopes_detail_tv_luckymoney);
        tvTotalCount = (TextView) $(R.id.redenvelopes_detail_tv_totalcount);
        tvStartValue = (TextView) $(R.id.redenvelopes_detail_tv_startvalue);
        tvCycle = (TextView) $(R.id.redenvelopes_detail_tv_cycle);
        mImg = (ImageView) $(R.id.redenvelopes_detail_img);
        mLinear = (LinearLayout) $(R.id.redenvelopes_detail_ll);
    }

    @Override
    protected void initGetData()
    {
        // Expects the caller to pass a bundle under "intent_bundle" containing "guid" and
        // "isEnable".
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
         guid = bundle.getString("guid");
         isEnable = bundle.getBoolean("isEnable");
    }

    @Override
    protected void init()
    {
        topbar.setTitle("活动详情", "更多");
        // The request is asynchronous; the popup is built right after, independent of the
        // response.
        getLuckDrawRule();
        initPopDialoge();
    }

    @Override
    protected void widgetListener()
    {
         topbar.setTopbarClickListen(new Topbar.topbarClickListen()
         {
             @Override
             public void onrightClick()
             {
                 // The menu stays inert until details have loaded, so a delete cannot be offered
                 // for data the user has not seen.
                 if (bean == null) return;
                 popDialoge.show();
             }

             @Override
             public void onleftClick()
             {
                 finish();
             }
         });
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_redenvelopes_detail;
    }

    /*
   获取红包活动详情
    */
    private void getLuckDrawRule()
    {
        // guid is appended as a path segment, while deletion sends it in a JSON body instead.
        String url = "PromotionActivity/GetLuckDrawRule/"+guid;
        ActResultCallback<JsonMessage<RedEnvelopesDetailBean>> activityResult = new ActResultCallback<JsonMessage<RedEnvelopesDetailBean>>()
        { @Override public void onSuccess(JsonMessage<RedEnvelopesDetailBean> message) {
            if(message.isSuccess())
            {
                 bean = message.getData();
                 initDetail();
            }else
                ShowToast(message.getMessage());
        }
            @Override public void onFailure(JsonMessage<RedEnvelopesDetailBean> message)
            { }
        };
        OkHttpClientManager.getInstance().getAsyn(url,activityResult,new AsyncNoticeBean(true,"加载活动详情",context));
    }

    private void initDetail()
    {
           // Two independent switches: isEnable picks background and description colour, sendtype
           // "1" or "2" picks the icon. For any other sendtype the icon is left unchanged, and on
           // the enabled path the description colour is too.
           if (isEnable)
           {
               mLinear.setBackgroundColor(UIUtils.getColor(R.color.redBack));
               if (bean.getSendtype().equals("1"))
               {
                   tvDescription.setTextColor(UIUtils.getColor(R.color.yellowText2));
                   mImg.setBackground(UIUtils.getDrawable(R.drawable.text_ding));
               }else if (bean.getSendtype().equals("2"))
               {
                   tvDescription.setTextColor(UIUtils.getColor(R.color.redText));
                   mImg.setBackground(UIUtils.getDrawable(R.drawable.text_sui));
               }
           }else
           {
               mLinear.setBackgroundColor(UIUtils.getColor(R.color.grayBack));
               tvDescription.setTextColor(UIUtils.getColor(R.color.grayText2));
               // In the disabled case the grey description colour is set before the sendtype
               // check, so it applies for every sendtype.
               if (bean.getSendtype().equals("1"))
               {
                   mImg.setBackground(UIUtils.getDrawable(R.drawable.text_ding_none));
               }else if (bean.getSendtype().equals("2"))
               {
                   mImg.setBackground(UIUtils.getDrawable(R.drawable.text_sui_none));
               }
           }

           tvDescription.setText(bean.getDescription());
           // Amounts and counts get unit suffixes (元 for money, 个 for counts), while description,
           // title, lucky money and cycle are shown as received.
           tvRestMoney.setText(bean.getRestmoney()+"元");
           tvSendCount.setText(bean.getSendcount()+"个");
           tvTitle.setText(bean.getTitle());
           tvMoney.setText(bean.getMoney()+"元");
           tvLuckyMoney.setText(bean.getLuckymoney());
           tvTotalCount.setText(bean.getTotalcount()+"个");
           tvStartValue.setText(bean.getStartvalue()+"元");
           tvCycle.setText(bean.getCycle());
    }

    private void initPopDialoge()
    {
        popDialoge = new PopDialoge(this,R.layout.dialoge_redenvelopes_detail,R.style.PopDialoge);
        popView = popDialoge.getView();
        // Both actions live in the popup's custom layout and are looked up from the view
        // PopDialoge inflated.
        popdeleteText = popView.findViewById(R.id.redenvelopes_detail_delete);
        popcancelText = popView.findViewById(R.id.redenvelopes_detail_cancel);
        popdeleteText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //删除
                popDialoge.dismiss();
                // The popup is dismissed first so that only the confirmation dialog is on screen.
                showAlertDialoge();
            }
        });
        popcancelText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                popDialoge.dismiss();
            }
        });
    }

    private void showAlertDialoge()
    {
        final String msg = "确认终止本次活动?";
        // Deletion runs only from the confirm button's listener; declining sends no request.
        showMsgO("提示", "删除活动将不可恢复, " + msg , new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                deleteLuckDrawRule();
            }
        });
    }

    /*
    删除
     */
    private void deleteLuckDrawRule()
    {
        // The body is a one-field JSON object, e.g. {"guid":"<guid>"}, built by JsonParse from the
        // map.
        Map<String,String> map = new HashMap<>();
        map.put("guid",guid);
        String json = JsonParse.toJsonString(map);
        String url = "PromotionActivity/DeleteLuckDrawRule";
        ActResultCallback<JsonMessage<String>> activityResult = new ActResultCallback<JsonMessage<String>>()
        { @Override public void onSuccess(JsonMessage<String> message) {
            if(message.isSuccess())
            {
                // RESULT_OK is set only on server success; a rejected delete shows the message and
                // keeps the screen open.
                setResult(RESULT_OK);
                finish();
            }else
                ShowToast(message.getMessage());
        }

            @Override public void onFailure(JsonMessage<String> message)
            {

            }
        };
        OkHttpClientManager.getInstance().postAsync(url,json,activityResult,new AsyncNoticeBean(true,"删除活动中...",context),"");
    }
}
