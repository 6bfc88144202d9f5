/*
 * Shows a list of bills, one row per BillBean.BillListBean, with a payment icon, the checkout way
 * text, the bill number, the operate time and the total paid. getView inflates a new
 * list_bill_item_new row on every call and ignores the recycled view, so no stale state carries
 * between rows. The icon comes from an exact, case-sensitive match on the checkout type string;
 * unknown non-empty strings get the generic other icon, and an empty or null type leaves the icon
 * background as inflated.
 */
package com.draderel.busines.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.main.bean.BillBean;
import com.draderel.easystore.R;

import java.util.List;

public class BillMangerAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<BillBean.BillListBean> list;

    public BillMangerAdapter(Context context, List<BillBean.BillListBean> lst) {
        this.context = context;
        list = lst;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        BillBean.BillListBean consumeRecord = list.get(arg0);
        // A fresh holder is made per call and set as the tag; here it only collects the views of
        // this row.
        ViewHolder holder = new ViewHolder();
        // Inflating with a null parent drops the root layout params declared in the row XML, and
        // the recycled arg1 is never reused.
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_bill_item_new, null);
        view.setTag(holder);
        holder.paytypeIma = (ImageView) view
                .findViewById(R.id.detialitem_imag_paytype);
        holder.orderText = (TextView) view
                .findViewById(R.id.detialitem_text_order);
        holder.datetext = (TextView) view
                .findViewById(R.id.detialitem_text_date);
        holder.moneyText = (TextView) view
                .findViewById(R.id.detialitem_text_money);
        holder.tagText = (TextView) view.findViewById(R.id.detialitem_text_tag);
        holder.statusImag = (ImageView) view
                .findViewById(R.id.detialitem_imag_status);
        // The emptiness check comes first so the equals chain never runs on a null type.
        if (!TextUtils.isEmpty((consumeRecord.getCheckOutType()))) {
            // For example "WeChatPay" picks accounts_btn_wechat, while "wechatpay" matches nothing
            // below and falls to the other icon.
            if (consumeRecord.getCheckOutType().equals("CashPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_cash));
            } else if (consumeRecord.getCheckOutType().equals("ValuePay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_valuecard));
            } else if (consumeRecord.getCheckOutType().equals("BankCardPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_bankcard));
            } else if (consumeRecord.getCheckOutType().equals("AliPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_alipay));
            } else if (consumeRecord.getCheckOutType().equals("WeChatPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_wechat));
            } else if (consumeRecord.getCheckOutType().equals("MixedPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_mix));
            } else if (consumeRecord.getCheckOutType().equals("CouponPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_hui));
            } else if (consumeRecord.getCheckOutType().equals("PointPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_point));
            } else if (consumeRecord.getCheckOutType().equals("UnionPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.order_unionpay));
            } else if (consumeRecord.getCheckOutType().equals("BestPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.order_wing_payment));
            } else if (consumeRecord.getCheckOutType().equals("CreditPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.order_by_stages));
            } else if (consumeRecord.getCheckOutType().equals("ElecSocialSecurityCodePay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.security));
            } else if (consumeRecord.getCheckOutType().equals("ElecHealthCodePay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.health));
            } else if (consumeRecord.getCheckOutType().equals("QuickPassPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.quick_pass));
            } else if (consumeRecord.getCheckOutType().equals("MeiTuanTakeOutPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.group_pay));
            } else if (consumeRecord.getCheckOutType().equals("MeiTuanGroupBuyPay")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.takefood_pay));
            } else {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_other));
            }
        }
        holder.tagText.setText(consumeRecord.getCheckOutWayDesc());

        // Bill number and time are shown as delivered, with no formatting.
        holder.orderText.setText(consumeRecord.getBillNumber());
        holder.datetext.setText(consumeRecord.getOperateTime());
        // The amount is joined after the ¥ sign in its string form, so a value printing as 12.5
        // shows as ¥12.5.
        holder.moneyText.setText("¥" + consumeRecord.getTotalPaid());

        return view;
    }


    /**
     * Groups the views of one row for binding in getView.
     */
    class ViewHolder {
        ImageView paytypeIma;
        TextView orderText;
        TextView datetext;
        TextView moneyText;
        TextView tagText;
        ImageView statusImag;
    }
}
