package com.draderel.commonmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑露出操作按钮的行。第一个子视图是底层（按钮），第二个是上层内容；上层最多左移底层的宽度，
 * 松手时过半就停在打开位置，否则回到关闭位置。
 */
public class DragView extends FrameLayout {

    public interface DragStateListener {
        void onOpened(DragView view);

        void onClosed(DragView view);

        void onForegroundViewClick(DragView view, View viewClick);

        void onBackgroundViewClick(DragView view, View viewClick);
    }

    private final ViewDragHelper dragHelper;
    private View backgroundView;
    private View foregroundView;
    private boolean opened;
    private DragStateListener listener;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == foregroundView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-dragRange(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragRange();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int target = releasedChild.getLeft() < -dragRange() / 2 ? -dragRange() : 0;
                dragHelper.settleCapturedViewAt(target, 0);
                ViewCompat.postInvalidateOnAnimation(DragView.this);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (left == 0 && opened) {
                    setOpened(false);
                } else if (left == -dragRange() && !opened && dragRange() > 0) {
                    setOpened(true);
                }
            }
        });
    }

    private int dragRange() {
        return backgroundView == null ? 0 : backgroundView.getWidth();
    }

    private void setOpened(boolean open) {
        opened = open;
        if (listener != null) {
            if (open) {
                listener.onOpened(this);
            } else {
                listener.onClosed(this);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backgroundView = getChildAt(0);
        foregroundView = getChildAt(1);
        if (backgroundView != null) {
            backgroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBackgroundViewClick(DragView.this, v);
                    }
                }
            });
        }
        if (foregroundView != null) {
            foregroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opened) {
                        close();
                    } else if (listener != null) {
                        listener.onForegroundViewClick(DragView.this, v);
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (opened && foregroundView != null) {
            foregroundView.offsetLeftAndRight(-dragRange() - foregroundView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /** 收起上层，回到关闭状态。 */
    public void close() {
        if (foregroundView != null && foregroundView.getLeft() != 0) {
            foregroundView.offsetLeftAndRight(-foregroundView.getLeft());
        }
        if (opened) {
            setOpened(false);
        }
    }

    public void setOnDragStateListener(DragStateListener listener) {
        this.listener = listener;
    }
}
