/*
 * Lists coupon-consumption bill details as plain key/value rows, with no styling from the data.
 * The key name drives two extras: a long-press copy with a toast on the row whose key is "单据号",
 * and a divider after rows keyed "业务类型" or "手机号".
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.busines.countcoupon.bean.CouponConsumeBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class BillDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<CouponConsumeBean.BillDetailBean> list;

    public BillDetailListAdapter(Context context, List<CouponConsumeBean.BillDetailBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.billdetail_list_item, null);
        }
        TextView tv_key = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView tv_value = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_value);
        // The key is compared with equals below, so it must be non-null and match exactly,
        // including any spacing.
        String keyName = list.get(position).getKeyName();
        tv_key.setText(keyName);
        tv_value.setText(list.get(position).getValue());

        //长按复制单据号
        final String copyString = list.get(position).getValue();
        if (keyName.equals("单据号")) {
            tv_value.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Utils.copyText(copyString, context);
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }
        // The divider is set both ways so a recycled row does not keep the previous row's state;
        // any other key hides it.
        if (keyName.equals("业务类型") || keyName.equals("手机号")) {
            convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        return convertView;
    }
}
