/*
 * Renders a list of DepositConsumeRecord bills as rows of list_deposit_bill_item, one row per
 * record in the list passed to the constructor. getCount and getItem read that list directly, so
 * the adapter shows whatever the list holds when the ListView asks for rows. getView fills in the
 * voucher number, time and note from the record. It then picks the amount, status label and label
 * colour from the numeric status code. Only finished bills that carry a refund amount show the
 * refund line.
 */
package com.draderel.busines.deposite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.DepositConsumeRecord;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 账单明细(账单管理)
 */

public class DepositBillMangerDetailAdapter extends BaseAdapter {
    private Context context;
   /**
    * The list is held by reference, so after changing it, call notifyDataSetChanged on this
    * adapter before the list view reflects the change.
    */
   private List<DepositConsumeRecord> list;
    public DepositBillMangerDetailAdapter(Context context, List<DepositConsumeRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids do not stay with a record when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepositConsumeRecord billbean = list.get(position);
        // Each call creates a new holder and inflates a new row, so the convertView passed in is
        // never reused. Every row starts from the layout's default text and visibility.
        ViewHolder vHolder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(
                R.layout.list_deposit_bill_item, null);
        convertView.setTag(vHolder);
        // 支付方式
        vHolder.paytypeIma = (ImageView) convertView
                .findViewById(R.id.detialitem_imag_paytype);
        // 凭证号
        vHolder.orderText = (TextView) convertView
                .findViewById(R.id.detialitem_text_order);
        // 时间
        vHolder.datetext = (TextView) convertView
                .findViewById(R.id.detialitem_text_date);
        // 备注
        vHolder.menotext = (TextView) convertView.findViewById(R
                .id.detialitem_text_meno);
        // 金额
        vHolder.moneyText = (TextView) convertView
                .findViewById(R.id.detialitem_text_money);
        // 状态
        vHolder.tagText = (TextView) convertView
                .findViewById(R.id.detialitem_text_tag);
        // 退款
        vHolder.refundText = (TextView) convertView
                .findViewById(R.id.detialitem_text_refund);

        vHolder.orderText.setText(billbean.getBillNumber());
        vHolder.datetext.setText(billbean.getOperateTime());
        vHolder.menotext.setText(billbean.getMeno());
        // parseInt throws NumberFormatException when the status is null or not an integer. Codes 1
        // 冻结中, 2 处理中 and 3 已完结 match the status comment on DepositConsumeRecord. Any other number
        // leaves the amount and the tag as the layout defines them.
        int status = Integer.parseInt(billbean.getStatus());
        if (status == 1) {
            vHolder.moneyText.setText(billbean.getDepositMoney());
            vHolder.tagText.setText("冻结中");
            vHolder.tagText.setTextColor(UIUtils.getColor(R.color.yellowText2));
        } else if (status == 2) {
            vHolder.moneyText.setText(billbean.getDepositMoney());
            vHolder.tagText.setText("处理中");
            vHolder.tagText.setTextColor(UIUtils.getColor(R.color.red));
        } else if (status == 3) {
            vHolder.moneyText.setText(billbean.getDepositMoney());
            vHolder.tagText.setText("已完结");
            vHolder.tagText.setTextColor(UIUtils.getColor(R.color.green_pass));
            // The refund line appears only for status 3 with a non-empty refundMoney. For example,
            // "50" shows 已退50. Other rows need no hiding step because each row is freshly
            // inflated.
            if (!TextUtils.isEmpty(billbean.getRefundMoney())) {
                vHolder.refundText.setVisibility(View.VISIBLE);
                vHolder.refundText.setText("已退" + billbean.getRefundMoney());
            }
        }
        return convertView;
    }

    class ViewHolder{
         ImageView paytypeIma;
         TextView orderText;
         TextView datetext;
         TextView menotext;
         TextView moneyText;
         TextView tagText;
         TextView refundText;
     }

}
