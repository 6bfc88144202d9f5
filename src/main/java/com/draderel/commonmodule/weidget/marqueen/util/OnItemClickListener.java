package com.draderel.commonmodule.weidget.marqueen.util;

import android.view.View;

/**
 * Click callback that passes the clicked view together with the entity bound to it and the
 * position.
 */
public interface OnItemClickListener<V extends View,E> {
    /**
     * <p>单击事件的监听。</p>
     * @param view 点击的view。
     * @param entity 对应的实体数据。
     * @param position 点击的位置。
     */
    void onItemClickListener(V view, E entity, int position);
}
