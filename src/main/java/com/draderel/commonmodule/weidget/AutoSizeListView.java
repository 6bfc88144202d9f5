package com.draderel.commonmodule.weidget;

import android.content.Context;
import android.util.AttributeSet;

import com.draderel.commonmodule.view.NoScrollListview;

/**
 * 高度随内容撑开的 ListView（嵌在 ScrollView 里用），同 NoScrollListview。
 */
public class AutoSizeListView extends NoScrollListview {

    public AutoSizeListView(Context context) {
        super(context);
    }

    public AutoSizeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
