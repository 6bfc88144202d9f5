/*
 * Shows a checkbox list over one of two sources, stores or member groups, and keeps the selection
 * in each bean's own select flag. getCount, getItem, isAll and getSelectCount look at storeData
 * first and fall back to memberGroups only when storeData is null. Row taps and selectAll change
 * the flags and then call the ItemClickBacklIS callback. The host can then read isAll and
 * getSelectCount to refresh counts or an all-selected control.
 */
package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.busines.cashier.bean.StoreBean;
import com.draderel.busines.marking.bean.MemberGroup;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 类描述：多选/单选显示的适配器
 */

public class MultiShowAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    private List<MemberGroup> memberGroups;
    private List<StoreBean> storeData;

    /**
     * Optional; every call site checks it for null.
     */
    ItemClickBacklIS listener;

    public MultiShowAdapter(Context context, List<StoreBean> data, List<MemberGroup> memberGroups, ItemClickBacklIS listener) {
        layoutInflater = LayoutInflater.from(context);
        this.storeData = data;
        this.memberGroups = memberGroups;
        this.listener = listener;
    }



    @Override
    public int getCount() {
        // storeData wins when both lists are set, so callers pass null for the list they don't
        // use. With both null the count is 0 and getItem returns null.
        if (storeData != null) {
            return storeData.size();
        }
        if (memberGroups != null) {
            return memberGroups.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (storeData != null) {
            return storeData.get(position);
        }
        if (memberGroups != null) {
            return memberGroups.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh, using the parent for layout parameters without being
        // attached to it, as ListView expects.
        View view = layoutInflater.inflate(R.layout.list_multi_select_item, parent, false);
        final TextView textView = (TextView) view.findViewById(R.id.tv);
        final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

        if (storeData != null) {
            cb.setChecked(storeData.get(position).isSelect());
            textView.setText(storeData.get(position).getStorename());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips the bean's flag and sets the checkbox directly without
                    // notifyDataSetChanged, so only this row updates before the listener fires.
                    storeData.get(position).setSelect(!storeData.get(position).isSelect());
                    cb.setChecked(storeData.get(position).isSelect());
                    if (listener != null) {
                        listener.onBack();
                    }
                }
            });
        }
        // This block runs on its own, not as an else of the store block; when both lists are set,
        // its text, checkbox state and click handler are the ones left on the row.
        if (memberGroups != null) {
            cb.setChecked(memberGroups.get(position).isSelect());
            textView.setText(memberGroups.get(position).getGroupName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberGroups.get(position).setSelect(!memberGroups.get(position).isSelect());
                    cb.setChecked(memberGroups.get(position).isSelect());
                    if (listener != null) {
                        listener.onBack();
                    }
                }
            });
        }


        return view;
    }

    /**
     * 全选或全不选
     *
     * @param issell
     */
    public void selectAll(boolean issell) {
        if (storeData != null) {
            for (StoreBean bean : storeData) {
                bean.setSelect(issell);
            }
        }
        if (memberGroups != null) {
            for (MemberGroup bean : memberGroups) {
                bean.setSelect(issell);
            }
        }
        // A single refresh and a single callback cover the whole batch instead of one per item.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * True when every item of the active list is selected, so an empty list counts as all
     * selected. For example, 3 stores with 2 selected give count 2, which differs from size 3, so
     * the result is false. With neither list set it returns false.
     */
    public boolean isAll() {
        boolean isAll = true;
        int count = 0;
        if (storeData != null) {
            for (StoreBean data : storeData) {
                if (data.isSelect()) {
                    count++;
                }
            }
            if (storeData.size() != count) {
                isAll = false;
            }
            return isAll;
        }
        if (memberGroups != null) {
            for (MemberGroup group : memberGroups) {
                if (group.isSelect()) {
                    count++;
                }
            }
            if (memberGroups.size() != count) {
                isAll = false;
            }
            return isAll;
        }
        return false;
    }

    /**
     * Counts the selected items of the active list only; for example, store flags true, false,
     * true give 2. It returns 0 when neither list is set.
     */
    public int getSelectCount() {
        int count = 0;
        if (storeData != null) {
            for (StoreBean bean : storeData) {
                if (bean.isSelect()) {
                    count++;
                }
            }
            return count;
        }
        if (memberGroups != null) {
            for (MemberGroup bean : memberGroups) {
                if (bean.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 有数据变化的回调
     */
    public interface ItemClickBacklIS {
        /**
         * Called after any selection change made through this adapter, whether a single row tap or
         * selectAll.
         */
        void onBack();
    }

}
