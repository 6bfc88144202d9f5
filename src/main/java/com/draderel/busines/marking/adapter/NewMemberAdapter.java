/*
 * Lists new-member gift activities with each one's name, time range and number of members gained.
 * The adapter keeps its own copy of the rules, which setList replaces and addList extends. A flag
 * fixed at construction picks the colour and icon scheme for every row. Each getView call binds a
 * ViewHolder to the row view and fills it from the rule at that position.
 */
package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.marking.bean.NewMemberGiftRules;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class NewMemberAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own list: the constructor, setList and addList copy elements in, so later
     * changes to the caller's list are not seen until one of them is called again.
     */
    private List<NewMemberGiftRules> list = new ArrayList<>();
    /**
     * A value of 2 selects the active colours and the newmember icon; any other value gives the
     * grey scheme and the newmemberdisable icon.
     */
    private int flag = 1;

    public NewMemberAdapter(Context context, List<NewMemberGiftRules> list, int flag) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewMemberGiftRules getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewMemberGiftRules listBean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.newmember_list_item, null);
        }
        // A new ViewHolder is bound on every call, so nothing is stored on the row as a tag.
        ViewHolder holder = new ViewHolder(convertView);
        holder.tvTitle.setText(listBean.getName());
        holder.tvTitle.setTextColor(UIUtils.getColor(flag == 2 ?
                R.color.payment_yellow_color : R.color.grayText2));
        holder.tvTimeRange.setText(listBean.getActivityTime());
        holder.tvIncMemberTitle.setTextColor(UIUtils.getColor(flag == 2 ?
                R.color.blackText2 : R.color.grayText2));
        // This uses the same flag test as the text colours, so the icon and text always match.
        Drawable carDrawable = context.getResources().getDrawable(flag == 2 ?
                R.drawable.newmember : R.drawable.newmemberdisable);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the icon has no size to draw at.
        carDrawable.setBounds(0,0,carDrawable.getMinimumWidth(),carDrawable.getMinimumHeight());
        holder.tvIncMemberTitle.setCompoundDrawables(carDrawable,null,null,null);
        // The 8dp gap between icon and title is converted to pixels for the current screen
        // density.
        holder.tvIncMemberTitle.setCompoundDrawablePadding(Utils.dp2px(context,8));
        // Appending an empty string turns the count into a String before it reaches setText.
        holder.tvIncMemberCount.setText(listBean.getIncreaseMember() + "");
        holder.tvIncMemberCount.setTextColor(UIUtils.getColor(flag == 2 ?
                R.color.blackText2 : R.color.grayText2));
        return convertView;
    }

    /**
     * Replaces all rows with a copy of the given list and redraws.
     */
    public void setList(List<NewMemberGiftRules> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows without checking for repeats, so passing the same items twice
     * shows them twice.
     */
    public void addList(List<NewMemberGiftRules> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTimeRange)
        TextView tvTimeRange;
        @BindView(R.id.tvIncMemberTitle)
        TextView tvIncMemberTitle;
        @BindView(R.id.tvIncMemberCount)
        TextView tvIncMemberCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
