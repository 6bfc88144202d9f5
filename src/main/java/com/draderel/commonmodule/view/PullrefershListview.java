package com.draderel.commonmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的 ListView：在顶部往下拉过头部的高度再松手，头部显示"正在刷新"并回调 onRefresh，
 * 页面刷新完调用 onRefreshComplete 收起头部。
 */
public class PullrefershListview extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView headerView;
    private final int headerHeight;
    private float startY = -1;
    private boolean refreshing;
    private OnRefreshListener refreshListener;

    public PullrefershListview(Context context) {
        this(context, null);
    }

    public PullrefershListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView, null, false);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** 头部的底色。 */
    public void setFreshcolor(int color) {
        headerView.setBackgroundColor(color);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0 && !refreshing) {
                    int pull = (int) ((ev.getY() - startY) / 2);
                    if (pull > 0) {
                        headerView.setPadding(0, Math.min(pull, headerHeight * 2) - headerHeight, 0, 0);
                        headerView.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startY >= 0 && !refreshing) {
                    if ((ev.getY() - startY) / 2 >= headerHeight) {
                        refresh();
                    } else {
                        headerView.setPadding(0, -headerHeight, 0, 0);
                    }
                }
                startY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        refreshing = true;
        headerView.setPadding(0, 0, 0, 0);
        headerView.setText("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        headerView.setPadding(0, -headerHeight, 0, 0);
    }
}
