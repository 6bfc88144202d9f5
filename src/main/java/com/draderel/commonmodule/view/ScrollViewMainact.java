package com.draderel.commonmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的 ScrollView（页面用 smoothScrollTo 回到顶部）。
 */
public class ScrollViewMainact extends ScrollView {

    public ScrollViewMainact(Context context) {
        super(context);
    }

    public ScrollViewMainact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
