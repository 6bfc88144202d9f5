/*
 * Adds spacing around the items of a RecyclerView whose layout manager is a LinearLayoutManager or
 * a subclass, since getItemOffsets casts to that type. Each item gets a gap on its leading side
 * along the scroll axis and on both sides across it. The last item also gets a gap on its trailing
 * side.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;//左右
    private int topBottom;//上下

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if(layoutManager.getOrientation()== LinearLayoutManager.VERTICAL){
            // Because every row gets a top gap, each gap between rows is topBottom, and only the
            // last row needs a bottom gap.
            if(parent.getChildAdapterPosition(view)==layoutManager.getItemCount()-1){
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else{//水平方向
            if(parent.getChildAdapterPosition(view)==layoutManager.getItemCount()-1){
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
