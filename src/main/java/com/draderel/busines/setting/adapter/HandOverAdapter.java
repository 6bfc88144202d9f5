/*
 * Builds the rows of the current-shift summary, one per ShiftNotePayTypeBean. Each row gets an
 * icon chosen by matching the payment type name against a fixed set of strings, the type
 * description on the left and the amount prefixed with "¥ " on the right. Rows whose amount string
 * is zero are hidden rather than removed, so getCount still includes them. Child views are fetched
 * through ViewHolderUtils.get on each bind instead of a holder class.
 */
package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.setting.bean.ShiftNotePayTypeBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 当前班次适配器
 */

public class HandOverAdapter extends BaseAdapter {
    private Context context;
    private List<ShiftNotePayTypeBean> list;


    public HandOverAdapter(Context context, List<ShiftNotePayTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int posi) {
        return list.get(posi);
    }

    @Override
    public long getItemId(int posi) {
        return posi;
    }

    @Override
    public View getView(int posi, View view, ViewGroup viewGroup) {

        // Only a missing view is inflated; a reused one keeps its layout and is rebound below.
        if(view==null){
            view = View.inflate(context, R.layout.handover_item,null);
        }

        // rlItem is the row's outer layout, the part that gets hidden for zero amounts.
        RelativeLayout rlItem = ViewHolderUtils.get(view,R.id.handover_item_rl);
        ImageView imgIcon = ViewHolderUtils.get(view,R.id.handover_item_img);
        TextView tvLeft = ViewHolderUtils.get(view,R.id.handover_item_tv_left);
        TextView tvRight = ViewHolderUtils.get(view,R.id.handover_item_tv_right);

        // The match is on exact, case-sensitive strings; a name outside these cases sets no icon
        // in this call, and a null name makes the string switch throw a NullPointerException.
        switch (list.get(posi).getPayTypeName()){
            case "CashPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_cashpayment));
                break;
            case "BankCardPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_bankcardpayment));
                break;
            case "CouponPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_couponpayment));
                break;
            case "Alipay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_alipay));
                break;
            case "CreditPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_installmentpayment));
                break;
            case "BestPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_wingpayment));
                break;
            case "UnionPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_unionpay));
                break;
            case "Other":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_otherpayment));
                break;
            case "WechatPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_wechatpayment));
                break;
            case "ValuePay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_valuepayment));
                break;
            case "PointPay":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.shift_integralpayment));
                break;
            case "QuickPass":
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.quick_pass));
                break;
            case "ElecHealthCodePay":
                //健康码
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.health));
                break;
            case "ElecSocialSecurityCodePay":
                //社保码
                imgIcon.setBackground(UIUtils.getDrawable(R.drawable.security));
                break;
        }
        tvLeft.setText(list.get(posi).getPayTypeDesc());
        // The amount string is shown as given, so "12.50" becomes "¥ 12.50".
        tvRight.setText("¥ "+list.get(posi).getPayWayValue());
        // Only the exact strings "0" and "0.00" hide the row, so a value such as "0.0" is still
        // shown; visibility is set in both branches because views are reused.
        if (list.get(posi).getPayWayValue().equals("0") || list.get(posi).getPayWayValue().equals("0.00")) {
            rlItem.setVisibility(View.GONE);
        } else {
            rlItem.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
