package com.draderel.commonmodule.weidget.ViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * ViewPager 上方的标签栏：每个标题一格，当前页的标题高亮，下面一条线跟着翻页滑动；点标题翻到那一页。
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int COLOR_TEXT_NORMAL = Color.rgb(0x66, 0x66, 0x66);
    private static final int COLOR_TEXT_HIGHLIGHT = Color.rgb(0x1E, 0x88, 0xE5);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mTabCount;
    private float mTranslationX;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_TEXT_HIGHLIGHT);
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        mTabCount = titles == null ? 0 : titles.size();
        for (int i = 0; i < mTabCount; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(titles.get(i));
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** 只改标题文字（个数不变）。 */
    public void reSettext(List<String> titles) {
        for (int i = 0; i < getChildCount() && i < titles.size(); i++) {
            ((TextView) getChildAt(i)).setText(titles.get(i));
        }
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                highLightTextView(position);
            }
        });
        viewPager.setCurrentItem(pos);
        highLightTextView(pos);
        scroll(pos, 0);
    }

    private void highLightTextView(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_TEXT_HIGHLIGHT : COLOR_TEXT_NORMAL);
        }
    }

    private void scroll(int position, float offset) {
        if (mTabCount == 0) {
            return;
        }
        mTranslationX = getWidth() / (float) mTabCount * (position + offset);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mViewPager != null) {
            scroll(mViewPager.getCurrentItem(), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTabCount == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) mTabCount;
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        float inset = tabWidth / 4;
        canvas.drawRect(mTranslationX + inset, getHeight() - lineHeight, mTranslationX + tabWidth - inset, getHeight(), linePaint);
    }
}
