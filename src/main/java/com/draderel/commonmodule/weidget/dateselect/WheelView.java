package com.draderel.commonmodule.weidget.dateselect;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 地区选择用的滚轮，同 picktime 的滚轮，只是接这个包的适配器和监听。
 */
public class WheelView extends com.draderel.commonmodule.weidget.picktime.view.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final WheelAdapter adapter) {
        super.setAdapter(new com.draderel.commonmodule.weidget.picktime.view.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public String getItem(int index) {
                return adapter.getItem(index);
            }

            @Override
            public int getMaximumLength() {
                return adapter.getMaximumLength();
            }
        });
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        super.addChangingListener(new com.draderel.commonmodule.weidget.picktime.view.OnWheelChangedListener() {
            @Override
            public void onChanged(com.draderel.commonmodule.weidget.picktime.view.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        super.addScrollingListener(new com.draderel.commonmodule.weidget.picktime.view.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.draderel.commonmodule.weidget.picktime.view.WheelView wheel) {
                listener.onScrollingStarted(WheelView.this);
            }

            @Override
            public void onScrollingFinished(com.draderel.commonmodule.weidget.picktime.view.WheelView wheel) {
                listener.onScrollingFinished(WheelView.this);
            }
        });
    }
}
