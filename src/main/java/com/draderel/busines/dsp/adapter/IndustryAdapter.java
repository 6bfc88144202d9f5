package com.draderel.busines.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.draderel.busines.dsp.bean.LevelBean;

/**
 * 投放行业: industries as groups, their sub-industries as children. Tapping a child toggles its
 * selected flag in the LevelBean itself and tells the listener.
 */
public class IndustryAdapter extends BaseExpandableListAdapter {

    public interface IndustryClickListener {
        void clickme();
    }

    private Context context;
    private LevelBean bean;
    private IndustryClickListener listener;

    public IndustryAdapter(Context context, LevelBean bean, IndustryClickListener listener) {
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    /** How many sub-industries are selected over all groups. */
    public int getSelectedCount() {
        int count = 0;
        for (LevelBean.LevelGroup group : bean.getGrouplist()) {
            for (LevelBean.LevelChild child : group.getChildlist()) {
                if (child.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return bean == null ? 0 : bean.getGrouplist().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return bean.getGrouplist().get(groupPosition).getChildlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.getGrouplist().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bean.getGrouplist().get(groupPosition).getChildlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getGrouplist().get(groupPosition).getGroupname());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final LevelBean.LevelChild child = (LevelBean.LevelChild) getChild(groupPosition, childPosition);
        final CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        text.setText(child.getChildname());
        text.setChecked(child.isSelected());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child.setSelected(!child.isSelected());
                text.setChecked(child.isSelected());
                if (listener != null) {
                    listener.clickme();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
