package com.draderel.commonmodule.weidget.DragListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 长按一行后上下拖动调整顺序（适配器须是 DragListViewAdapter）；手指经过哪一行，拖着的行就挪到那里。
 */
public class DragListView extends ListView {
    private boolean dragging;
    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(getAdapter() instanceof DragListViewAdapter)) {
                    return false;
                }
                dragging = true;
                dragPosition = position;
                ((DragListViewAdapter<?>) getAdapter()).setHidePosition(position);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        DragListViewAdapter<?> adapter = (DragListViewAdapter<?>) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    adapter.moveItem(dragPosition, position);
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragPosition = INVALID_POSITION;
                adapter.setHidePosition(INVALID_POSITION);
                break;
            default:
                break;
        }
        return true;
    }
}
