package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的选择轮：可见 offset*2+1 行，中间一行是选中项。列表前后各补 offset 个空行，
 * 所以回调的 selectedIndex 也把这 offset 算在内（第一项的下标是 offset）。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout views;
    private final List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int displayItemCount;
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        displayItemCount = offset * 2 + 1;
        selectedIndex = offset;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        refreshItemView(0);
    }

    public List<String> getItems() {
        return items;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0 && displayItemCount > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 滚动到 scrollY 时居中的那一项（含前面的空行）。 */
    static int indexAt(int scrollY, int itemHeight, int offset) {
        if (itemHeight <= 0) {
            return offset;
        }
        int position = scrollY / itemHeight;
        int remainder = scrollY % itemHeight;
        return (remainder > itemHeight / 2 ? position + 1 : position) + offset;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    private void refreshItemView(int y) {
        int position = indexAt(y, itemHeight, offset);
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == position ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            postDelayed(scrollerTask, 100);
        }
        return handled;
    }

    private final Runnable scrollerTask = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            settle(y);
        }
    };

    /** 停在离 y 最近的一项上并报告它。 */
    void settle(int y) {
        int index = Math.max(offset, Math.min(items.size() - offset - 1, indexAt(y, itemHeight, offset)));
        smoothScrollTo(0, (index - offset) * itemHeight);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    public void setSeletion(int position) {
        selectedIndex = position + offset;
        final int y = position * itemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
