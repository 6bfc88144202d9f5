package com.draderel.commonmodule.weidget.label;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 统计筛选页的选项流式排列，同 FlowLayout。
 */
public class StatisFlowLayout extends FlowLayout {

    public StatisFlowLayout(Context context) {
        super(context);
    }

    public StatisFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
