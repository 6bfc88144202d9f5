package com.draderel.commonmodule.weidget.DragListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 可拖动排序的列表的适配器：直接在页面传入的列表里调整顺序；拖动中的那一行半透明。
 */
public abstract class DragListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDragDatas;
    private int hidePosition = -1;

    public DragListViewAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDragDatas = dataList;
    }

    @Override
    public int getCount() {
        return mDragDatas == null ? 0 : mDragDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDragDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        view.setAlpha(position == hidePosition ? 0.4f : 1f);
        return view;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /** 把 from 行挪到 to 的位置，其余依次让开。 */
    public void moveItem(int from, int to) {
        T item = mDragDatas.remove(from);
        mDragDatas.add(to, item);
        hidePosition = hidePosition == from ? to : hidePosition;
        notifyDataSetChanged();
    }

    public void setHidePosition(int position) {
        hidePosition = position;
        notifyDataSetChanged();
    }
}
