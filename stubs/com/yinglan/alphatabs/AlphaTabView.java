// Stand-in for AlphaTabs (com.yinglan.alphatabs, jcenter only, not served): one tab, shown as its
// text (and android:drawableTop icon); selected tabs are fully opaque, others faded.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
