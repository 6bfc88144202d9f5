/*
 * A generic RecyclerView adapter in which every row inflates the same layout into a
 * RecyclerViewHolder, and all binding is handed to a caller-supplied OnBindViewListener. The list
 * is kept by reference rather than copied, so the item count follows later changes to it once the
 * caller notifies the adapter.
 */
package com.draderel.commonmodule.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecyclerViewAdapter <T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final int layoutRes;
    private final List<T> data;
    /**
     * This listener is called on every bind. A null listener is accepted here and only fails, with
     * a NullPointerException, when the first row is bound.
     */
    private final OnBindViewListener<T> bindViewListener;

    /**
     * 简化的recyclerview adapter 构造函数
     *
     * @param data             数据列表
     * @param layoutRes        RecylcerView里面item布局
     * @param bindViewListener 绑定item时的回调
     */
    public SimpleRecyclerViewAdapter(List<T> data, int layoutRes, OnBindViewListener<T> bindViewListener) {
        this.data = data;
        this.layoutRes = layoutRes;
        this.bindViewListener = bindViewListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false lets the XML layout params resolve against the
        // RecyclerView, which adds the view to itself later.
        return new RecyclerViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The whole list and the position are passed on, so the callback has to read
        // data.get(position) itself.
        bindViewListener.onBindView(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This defers to the default, which returns 0 for every position, so all rows share one
        // view type and one recycled pool.
        return super.getItemViewType(position);
    }

    public interface OnBindViewListener<T> {
        void onBindView(RecyclerViewHolder holder, List<T> data, int position);
    }
}
