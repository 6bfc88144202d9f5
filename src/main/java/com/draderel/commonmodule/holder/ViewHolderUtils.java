package com.draderel.commonmodule.holder;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：每个 convertView 的 tag 里放一个 SparseArray，同一个 id 只 findViewById 一次。
 */
public class ViewHolderUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
