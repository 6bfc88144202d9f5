// Stand-in for AlphaTabs (com.yinglan.alphatabs, jcenter only, not served): a row of AlphaTabView
// children; a click selects the tab and tells the listener its index.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> tabViews = new ArrayList<>();
    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                final int index = tabViews.size();
                tabViews.add((AlphaTabView) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTabCurrenItem(index);
                        if (listener != null) {
                            listener.onTabSelected(index);
                        }
                    }
                });
            }
        }
        setTabCurrenItem(0);
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.listener = listener;
    }

    public void setTabCurrenItem(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
        }
    }

    public AlphaTabView getTabView(int index) {
        return index >= 0 && index < tabViews.size() ? tabViews.get(index) : null;
    }
}
