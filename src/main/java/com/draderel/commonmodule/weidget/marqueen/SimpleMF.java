package com.draderel.commonmodule.weidget.marqueen;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯的内容工厂：每条文字生成一个 TextView，交给 SimpleMarqueeView 轮播。
 */
public class SimpleMF {
    private final Context context;
    private final List<String> data = new ArrayList<String>();
    private final List<TextView> views = new ArrayList<TextView>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<String> list) {
        data.clear();
        views.clear();
        if (list == null) {
            return;
        }
        for (String item : list) {
            data.add(item);
            TextView textView = new TextView(context);
            textView.setText(item);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            views.add(textView);
        }
    }

    public List<String> getData() {
        return data;
    }

    public List<TextView> getMarqueeViews() {
        return views;
    }
}
