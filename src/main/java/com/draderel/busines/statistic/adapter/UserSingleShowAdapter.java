/*
 * Adapter listing chain-store names in a single-choice style. The row whose chainStore equals
 * selectName is drawn in yellowText2, and the last row hides its divider. selectName is fixed at
 * construction, so this adapter has no way to change the highlighted store afterwards.
 */
package com.draderel.busines.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.statistic.bean.UserSearchBean;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

public class UserSingleShowAdapter extends BaseAdapter{

    private List<UserSearchBean> list;
    LayoutInflater layoutInflater;
    String selectName;
    public UserSingleShowAdapter(Context context, List<UserSearchBean> list,String selectName)
    {
        this.layoutInflater=LayoutInflater.from(context);
        this.list = list;
        this.selectName=selectName;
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

        final UserSearchBean bean = list.get(position);
        // A new row is inflated on every call and convertView is ignored, so the default text
        // color and visible divider from the layout apply to each row without being reset.
        convertView = layoutInflater.inflate(R.layout.list_user_single_item, parent, false);

        TextView tvStoreName = (TextView) convertView.findViewById(R.id.tvStoreName);
        View viewLine = convertView.findViewById(R.id.viewLine);
        // The comparison calls equals on selectName, so selectName must be non-null; a null
        // chainStore simply does not match.
        if (selectName.equals(list.get(position).getChainStore()))
        {
              tvStoreName.setTextColor(UIUtils.getColor(R.color.yellowText2));
        }
        // Only the last position, list.size() - 1, loses its divider line; with three stores that
        // is row 2.
        if (position==list.size()-1)
            viewLine.setVisibility(View.GONE);
        tvStoreName.setText(bean.getChainStore());

        return convertView;
    }
}
