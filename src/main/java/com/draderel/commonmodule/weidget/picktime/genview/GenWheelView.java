/*
 * Binds one wheel item view to its data. setup takes the element at index out of whichever
 * container data is and hands it to genBody, which subclasses implement to fill or build the view.
 * Object[], ArrayList, Vector, LinkedList and SparseArray yield the element at index,
 * SparseIntArray the int at index, and SparseBooleanArray the boolean under its index-th key. A
 * Cursor is moved to index and passed whole. Any other data returns convertView unchanged.
 */
package com.draderel.commonmodule.weidget.picktime.genview;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 保存控件可以见对象和数据对象之间的函数实现
 *
 */
public abstract class GenWheelView implements IGenWheelView {

    /**
     * 保存控件和数据对象的统一设置实现
     *
     * @param context
     * @param index
     * @param view
     * @param parent
     * @param data
     * @return
     */
    @Override
    public View setup(Context context, int index, View view, ViewGroup parent, Object data) {
        if (data instanceof Object[]) {
            return genBody(context, view, ((Object[]) data)[index], index);
        } else if (data instanceof ArrayList) {
            return genBody(context, view, ((ArrayList) data).get(index), index);
        } else if (data instanceof LinkedHashMap) {

            // position relative to the current section, each section taking one extra slot
            int position = index;
            // Each section takes a key slot followed by its items. With section A of 2 items and B
            // of 3, index 0 binds key A, and 1 and 2 bind A's items. Position then drops by 2+1,
            // so index 3 binds key B and index 4 binds B's first item. Entries whose value is not
            // a List are skipped and take no slot.
            for (Map.Entry<Object, Object> oe : ((LinkedHashMap<Object, Object>) data).entrySet()) {
                if (oe.getValue() instanceof List) {
                    if (position == 0) {
                        return genBody(context, view, oe.getKey(), index);
                    } else if (position <= ((List) oe.getValue()).size()) {
                        // Reached only when position is at least 1. An index that falls on a
                        // header slot (position 0) binds the section key instead.
                        return genBody(context, view, ((List) oe.getValue()).get(position - 1), index);
                    } else
                        position -= ((List) oe.getValue()).size() + 1;
                }
            }
            // Reached when index lies past every section's slots; null is returned here, not
            // convertView.
            return null;
        } else if (data instanceof Cursor) {
            ((Cursor) data).moveToPosition(index);
            return genBody(context, view, data, index);
        } else if (data instanceof SparseArray) {

            return genBody(context, view, ((SparseArray) data).valueAt(index), index);
        } else if (data instanceof SparseBooleanArray) {
            return genBody(context, view, ((SparseBooleanArray) data).get(((SparseBooleanArray) data).keyAt(index)), index);
        } else if (data instanceof SparseIntArray) {

            return genBody(context, view, ((SparseIntArray) data).valueAt(index), index);
        } else if (data instanceof Vector) {
            return genBody(context, view, ((Vector) data).get(index), index);
        } else if (data instanceof LinkedList) {
            return genBody(context, view, ((LinkedList) data).get(index), index);
        }

        return view;

    }

    /**
     * 控件和数据对象直接分别进行设置
     *
     * @param context
     * @param convertView
     * @param data
     * @param index
     * @return
     */
    protected abstract View genBody(Context context, View convertView, Object data, int index);

}
