/*
 * Flattens order sections into one row list where each section is followed by child rows built
 * from its colspan models, then binds each row as a styled key/value pair. Child rows are new
 * OrderSectionBean objects carrying copies of the colspan's value and desc texts, colors and
 * sizes, plus the field name, the underline flag and a child mark. getView uses that mark to
 * choose the indented child layout.
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.billmangement.bean.BillDetailBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class BillDetailOrderSectionAdapter extends BaseAdapter {
    private Context context;
    private List<BillDetailBean.OrderSectionBean> list;

    public BillDetailOrderSectionAdapter(Context context, List<BillDetailBean.OrderSectionBean> list) {
        this.context = context;
        this.list = new ArrayList<>();
        // Example: a section with two colspan models followed by one with none gives section,
        // child, child, section, four rows in all.
        for (BillDetailBean.OrderSectionBean section : list) {
            this.list.add(section);
            // Null or empty colspan lists add no children, so such a section stands alone.
            if (section.getFieldColspanModel() != null && section.getFieldColspanModel().size() > 0) {
                for (BillDetailBean.OrderSectionBean.FieldColspanModelBean fieldColspanModelBean : section.getFieldColspanModel()) {
                    BillDetailBean.OrderSectionBean bean = new BillDetailBean.OrderSectionBean();
                    bean.setIsUnderLine(fieldColspanModelBean.isIsUnderLine());
                    bean.setFieldName(fieldColspanModelBean.getFieldName());
                    // The value and desc beans are fresh objects filled field by field, so the
                    // flattened rows do not share these beans with the source colspan.
                    BillDetailBean.OrderSectionBean.FieldValueBean fieldValueBean = new BillDetailBean.OrderSectionBean.FieldValueBean();
                    fieldValueBean.setValue(fieldColspanModelBean.getFieldValue().getValue());
                    fieldValueBean.setFontColor(fieldColspanModelBean.getFieldValue().getFontColor());
                    fieldValueBean.setFontSize(fieldColspanModelBean.getFieldValue().getFontSize());
                    bean.setFieldValue(fieldValueBean);

                    BillDetailBean.OrderSectionBean.FieldDescBean fieldDescBean = new BillDetailBean.OrderSectionBean.FieldDescBean();
                    fieldDescBean.setValue(fieldColspanModelBean.getFieldDesc().getValue());
                    fieldDescBean.setFontColor(fieldColspanModelBean.getFieldDesc().getFontColor());
                    fieldDescBean.setFontSize(fieldColspanModelBean.getFieldDesc().getFontSize());
                    bean.setFieldDesc(fieldDescBean);
                    bean.setChild(true);
                    this.list.add(bean);
                }
            }
        }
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
        BillDetailBean.OrderSectionBean item = list.get(position);
        // convertView is never reused and a new view is inflated on every call, because parent and
        // child rows use different layouts and a recycled view may belong to the other kind.
        convertView = LayoutInflater.from(context).inflate(item.isChild() ? R.layout.billdetail_list_paid_item_child : R.layout.billdetail_list_paid_item, null);
        TextView tv_key = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView tv_value = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_value);
        tv_key.setText(item.getFieldDesc().getValue());
        // "0" keeps the layout's color or size; other values go through Color.parseColor and
        // Float.parseFloat, which throw on text they cannot parse.
        if (!item.getFieldDesc().getFontColor().equals("0")) {
            tv_key.setTextColor(Color.parseColor(item.getFieldDesc().getFontColor()));
        }
        if (!item.getFieldDesc().getFontSize().equals("0")) {
            tv_key.setTextSize(Float.parseFloat(item.getFieldDesc().getFontSize()));
        }
        tv_value.setText(item.getFieldValue().getValue());
        if (!item.getFieldValue().getFontColor().equals("0")) {
            tv_value.setTextColor(Color.parseColor(item.getFieldValue().getFontColor()));
        }
        if (!item.getFieldValue().getFontSize().equals("0")) {
            tv_value.setTextSize(Float.parseFloat(item.getFieldValue().getFontSize()));
        }

        // Because the view is freshly inflated, divider1 starts from the layout's default and is
        // only turned on here.
        if (item.isIsUnderLine()) {
            convertView.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
