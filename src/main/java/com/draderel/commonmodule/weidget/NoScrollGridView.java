package com.draderel.commonmodule.weidget;

import android.content.Context;
import android.util.AttributeSet;

import com.draderel.commonmodule.view.MyGridView;

/**
 * 高度随内容撑开的 GridView（嵌在 ScrollView 里用），同 MyGridView。
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
