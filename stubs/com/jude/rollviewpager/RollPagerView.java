// Stand-in for RollViewPager (com.jude:rollviewpager, jcenter only, not served): a ViewPager that
// moves to the next page every 3 s while resumed and reports a tap on the page shown.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends RelativeLayout {

    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final int touchSlop;
    private OnItemClickListener onItemClickListener;
    private boolean running;
    private float downX, downY;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (running && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            if (running) {
                postDelayed(this, DELAY);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        resume();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void pause() {
        running = false;
        removeCallbacks(next);
    }

    public void resume() {
        pause();
        running = true;
        postDelayed(next, DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                removeCallbacks(next);
                break;
            case MotionEvent.ACTION_UP:
                if (onItemClickListener != null && viewPager.getAdapter() != null
                        && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    onItemClickListener.onItemClick(viewPager.getCurrentItem());
                }
                if (running) {
                    postDelayed(next, DELAY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
