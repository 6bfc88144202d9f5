package com.draderel.commonmodule.weidget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.draderel.commonmodule.weidget.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * 竖向轮播的文字（油枪上未付的订单等）：每 3 秒切一条，点某条回调它的文字和位置。
 */
public class SimpleMarqueeView extends ViewFlipper {
    private SimpleMF factory;
    private OnItemClickListener<TextView, String> onItemClickListener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(SimpleMF factory) {
        this.factory = factory;
        removeAllViews();
        List<TextView> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final TextView view = views.get(i);
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, SimpleMarqueeView.this.factory.getData().get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
