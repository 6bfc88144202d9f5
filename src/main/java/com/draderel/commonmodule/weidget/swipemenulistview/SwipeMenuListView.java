package com.draderel.commonmodule.weidget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 行可以左滑出菜单的 ListView。每行的菜单由 SwipeMenuCreator 建；左滑超过菜单宽度一半松手就停在打开位置，
 * 点菜单按钮回调 onMenuItemClick(行号, 菜单, 按钮序号) 并收起。同一时间只开一行。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private View nestedParent;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private SwipeMenuLayout touchRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** 外层可左右翻页的容器：滑菜单时不让它抢手势。 */
    public void setNestedpParent(View parent) {
        nestedParent = parent;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && checkSwipeStart(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || checkSwipeStart(ev)) {
                    touchRow.swipeTo(touchRow.baseOffset() + (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (touchRow.settle()) {
                        openRow = touchRow;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (openRow != null && openRow != touchRow) {
            openRow.close();
            openRow = null;
        }
    }

    private boolean checkSwipeStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!swiping && touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            if (nestedParent != null) {
                nestedParent.getParent().requestDisallowInterceptTouchEvent(true);
            }
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiping;
    }

    /** 一行：菜单在右边底层，内容盖在上面，内容左移露出菜单。 */
    class SwipeMenuLayout extends FrameLayout {
        private final LinearLayout menuView;
        private View contentView;
        private final SwipeMenu menu;
        private int position;

        SwipeMenuLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createItem(menu.getMenuItem(i), i),
                        new LinearLayout.LayoutParams(menu.getMenuItem(i).getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            setContentView(content);
        }

        private View createItem(SwipeMenuItem item, final int index) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            tv.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            tv.setBackground(item.getBackground());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            return tv;
        }

        void setContentView(View content) {
            if (contentView != content) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = content;
                addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        float baseOffset() {
            return contentView.getTranslationX();
        }

        void swipeTo(float offset) {
            contentView.setTranslationX(Math.max(-menuWidth(), Math.min(0, offset)));
        }

        /** 松手：过半打开，否则收起；返回是否打开。 */
        boolean settle() {
            boolean open = contentView.getTranslationX() < -menuWidth() / 2f;
            contentView.animate().translationX(open ? -menuWidth() : 0).setDuration(150).start();
            return open;
        }

        void close() {
            contentView.animate().cancel();
            contentView.setTranslationX(0);
        }
    }

    /** 把页面的适配器的每行包进 SwipeMenuLayout。 */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                layout.close();
                layout.setContentView(adapter.getView(position, layout.contentView, parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), adapter.getView(position, null, parent), menu);
            }
            layout.position = position;
            return layout;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
