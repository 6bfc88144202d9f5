/*
 * Binds one key/value row per bill section entry, styling each side from the colors and sizes
 * carried by the entry. Long-pressing a value copies it and shows a toast. On the member card row,
 * a tap opens the member detail screen for the guid given at construction, but only when that guid
 * is set and the member-info permission reads true.
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.busines.billmangement.bean.BillDetailBean;
import com.draderel.busines.membermodule.MemberDetial;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class BillDetailBillSectionAdapter extends BaseAdapter {
    private final Context context;
    private final List<BillDetailBean.BillSectionBean> list;
    /**
     * Member guid passed from the outer adapter; empty or null turns off the member card shortcut.
     */
    private final String memberGuid;

    public BillDetailBillSectionAdapter(Context context, List<BillDetailBean.BillSectionBean> list, String memberGuid) {
        this.context = context;
        this.list = list;
        this.memberGuid = memberGuid;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.billdetail_list_item, null);
        }
        TextView tv_key = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView tv_value = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_value);
        BillDetailBean.BillSectionBean.FieldDescBean fieldDesc = list.get(position).getFieldDesc();
        BillDetailBean.BillSectionBean.FieldValueBean fieldValue = list.get(position).getFieldValue();
        tv_key.setText(fieldDesc.getValue());
        // A font color or size of "0" keeps the layout default; any other color goes through
        // Color.parseColor, which throws for text it can't read, and a size such as "14" becomes
        // setTextSize(14f), in sp.
        if (!fieldDesc.getFontColor().equals("0")) {
            tv_key.setTextColor(Color.parseColor(fieldDesc.getFontColor()));
        }
        if (!fieldDesc.getFontSize().equals("0")) {
            tv_key.setTextSize(Float.parseFloat(fieldDesc.getFontSize()));
        }
        tv_value.setText(fieldValue.getValue());
        // Held in a local so the long-press lambda copies the value bound for this position.
        String tempValue = fieldValue.getValue();
        tv_value.setOnLongClickListener( view -> {

            Utils.copyText(tempValue, context);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return true;

        });

        // All three checks must pass: a non-empty guid, the field name exactly "MemberCardId", and
        // a permission string that Boolean.parseBoolean reads as true, which holds only for "true"
        // in any letter case.
        if (!TextUtils.isEmpty(memberGuid) && TextUtils.equals(list.get(position).getFiledName(), "MemberCardId") && Boolean.parseBoolean(Utils.GetSubPermition(App.getInstance().getmPermition(), "Member", "MemberInfo"))) {
            tv_value.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("Guid", memberGuid);
                Intent intentDetail = new Intent(context, MemberDetial.class);
                intentDetail.putExtra("intent_bundle", bundle);
                context.startActivity(intentDetail);
            });
        }

        if (!fieldValue.getFontColor().equals("0")) {
            tv_value.setTextColor(Color.parseColor(fieldValue.getFontColor()));
        }
        if (!fieldValue.getFontSize().equals("0")) {
            tv_value.setTextSize(Float.parseFloat(fieldValue.getFontSize()));
        }
        // Divider visibility is set both ways here, so a recycled row never keeps the previous
        // row's setting.
        if (list.get(position).isIsUnderLine()) {
            convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        return convertView;
    }
}
