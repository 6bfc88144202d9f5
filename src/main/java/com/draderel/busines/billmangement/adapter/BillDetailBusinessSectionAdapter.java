/*
 * Shows a business section as a header row followed by one detail row per colspan entry. The
 * constructor builds a synthetic first entry holding only the header text, its color and size, and
 * the underline flag, then appends the section's colspans after it. getView relies on that order:
 * it treats position 0 as the header and every later position as a detail row with an optional
 * name plus number and money texts.
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.billmangement.bean.BillDetailBean;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class BillDetailBusinessSectionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Header entry at index 0 followed by the colspans in their original order, so the count is
     * always one more than the number of colspans; three colspans give four rows.
     */
    private List<BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean> list;

    public BillDetailBusinessSectionAdapter(Context context, BillDetailBean.BusinessSectionBean data) {
        this.context = context;
        list = new ArrayList<>();
        // The header is carried in a colspan bean so header and detail rows share one list type;
        // only its field group and underline flag are filled.
        BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean title = new BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean();
        title.setIsUnderLine(data.isIsUnderLine());
        BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean.FieldGroupBean fieldGroup = new BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean.FieldGroupBean();
        fieldGroup.setValue(data.getHeaderText().getValue());
        fieldGroup.setFontColor(data.getHeaderText().getFontColor());
        fieldGroup.setFontSize(data.getHeaderText().getFontSize());
        title.setFieldGroup(fieldGroup);
        list.add(title);
        list.addAll(data.getBusinessSectionColspans());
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.billdetail_list_business, null);
        }
        TextView tv_headtext = (TextView) convertView.findViewById(R.id.billdetail_tv_headtext);
        RelativeLayout rl_detail = (RelativeLayout) convertView.findViewById(R.id.billdetail_rl_detail);
        TextView tv_name = (TextView) convertView.findViewById(R.id.billdetail_tv_name);
        TextView tv_number = (TextView) convertView.findViewById(R.id.billdetail_tv_number);
        TextView tv_money = (TextView) convertView.findViewById(R.id.billdetail_tv_money);
        BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean items = list.get(position);
        // Position 0 is always bound as the header, even with an empty header text, since the
        // synthetic item has no field desc or value.
        if (position == 0) {
            tv_headtext.setText(items.getFieldGroup().getValue());
            // Same style rule as the detail fields: "0" keeps the layout default, otherwise the
            // color string goes to Color.parseColor and the size string to Float.parseFloat.
            if (!items.getFieldGroup().getFontColor().equals("0")) {
                tv_headtext.setTextColor(Color.parseColor(items.getFieldGroup().getFontColor()));
            }
            if (!items.getFieldGroup().getFontSize().equals("0")) {
                tv_headtext.setTextSize(Float.parseFloat(items.getFieldGroup().getFontSize()));
            }
            tv_headtext.setVisibility(View.VISIBLE);
            // The name is hidden along with the detail block so a recycled detail row shows only
            // the header text.
            tv_name.setVisibility(View.GONE);
            rl_detail.setVisibility(View.GONE);
            if (items.isIsUnderLine()) {
                convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }
        } else {
            // The name line is optional: it shows only when the entry has a field group with a
            // non-empty value, and is hidden otherwise so a recycled view does not keep an earlier
            // name.
            if (items.getFieldGroup() != null && !TextUtils.isEmpty(items.getFieldGroup().getValue())) {
                tv_name.setText(items.getFieldGroup().getValue());
                if (!items.getFieldGroup().getFontColor().equals("0")) {
                    tv_name.setTextColor(Color.parseColor(items.getFieldGroup().getFontColor()));
                }
                if (!items.getFieldGroup().getFontSize().equals("0")) {
                    tv_name.setTextSize(Float.parseFloat(items.getFieldGroup().getFontSize()));
                }
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.GONE);
            }
            // Number text comes from the field desc and money text from the field value, so every
            // detail entry needs both set.
            tv_number.setText(items.getFieldDesc().getValue());
            if (!items.getFieldDesc().getFontColor().equals("0")) {
                tv_number.setTextColor(Color.parseColor(items.getFieldDesc().getFontColor()));
            }
            if (!items.getFieldDesc().getFontSize().equals("0")) {
                tv_number.setTextSize(Float.parseFloat(items.getFieldDesc().getFontSize()));
            }
            tv_money.setText(items.getFieldValue().getValue());
            if (!items.getFieldValue().getFontColor().equals("0")) {
                tv_money.setTextColor(Color.parseColor(items.getFieldValue().getFontColor()));
            }
            if (!items.getFieldValue().getFontSize().equals("0")) {
                tv_money.setTextSize(Float.parseFloat(items.getFieldValue().getFontSize()));
            }
            // The header text is hidden and the detail block shown, undoing what position 0 set if
            // this view was last used for the header.
            tv_headtext.setVisibility(View.GONE);
            rl_detail.setVisibility(View.VISIBLE);
            if (items.isIsUnderLine()) {
                convertView.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
