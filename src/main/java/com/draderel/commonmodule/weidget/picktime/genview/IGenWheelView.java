package com.draderel.commonmodule.weidget.picktime.genview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 构造控件基类
 *
 */
public interface IGenWheelView {
    /**
     * 设置控件和数据对象的统一设置。实现函数
     *
     * @param context     上下文
     * @param index       索引
     * @param convertView 可视控件对象
     * @param parent      控件的根视图对象
     * @param data        数据对象
     * @return 返回对象的视图
     */
    public View setup(Context context, int index, View convertView, ViewGroup parent, Object data);
}
