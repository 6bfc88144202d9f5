/*
 * Builds a full-width drop-down popup that lists member group names, one clickable row per group,
 * and reports which row was tapped. The constructor stores the activity and group list, then init
 * inflates one item view per group into the container and keeps each row's TextView in tvs, in the
 * same order as the list. A listener registered through setClick receives the row index and its
 * TextView, and clicks made before one is set are ignored. setSelect recolours the rows by
 * comparing each row's trimmed text with a group name, so the highlight follows names, not
 * positions.
 */
package com.draderel.busines.marking.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.busines.marking.bean.MemberGroup;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class PopOrderType extends PopupWindow {
    private Activity mContext;
    /**
     * Last group name passed to setSelect; the row labels are compared against it there.
     */
    private String selectTxt = "";
    private List<MemberGroup> data;
    /**
     * Row labels in list order, so position i here matches data index i and the index handed to
     * the callback.
     */
    private List<TextView> tvs;

    /**
     * Click callback: index is the position in the member group list, and tv is the tapped row so
     * the caller can restyle it.
     */
    public interface CallB {
        void back(int index, TextView tv);
    }

    CallB lis;

    public void setClick(CallB c) {
        lis = c;
    }

    public PopOrderType(Activity context, List<MemberGroup> memberGroups) {
        super(context);
        mContext = context;
        data = memberGroups;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.order_type_menu, null);
        LinearLayout lay = (LinearLayout) v.findViewById(R.id.lay);
        // The size is only a capacity hint; one row is added per group in the loop below, and an
        // empty group list yields an empty popup.
        tvs = new ArrayList<TextView>(data.size());
        for (int i = 0; i < data.size(); i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.order_type_menu_item, null);
            final TextView tv = (TextView) item.findViewById(R.id.tv);
            View line = item.findViewById(com.draderel.scan.R.id.line);
            // The first row hides its divider, so no separator line sits above the top entry.
            if (i == 0) {
                line.setVisibility(View.GONE);

            }
            tv.setText(data.get(i).getGroupName());
            // The first group is highlighted by default until setSelect is called.
            if (i == 0) {
                tv.setTextColor(mContext.getResources().getColor(R.color.radio_select));
            }
            // Copies the loop index into a final local so the anonymous listener captures this
            // row's position, e.g. 2 for the third group.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing when setClick has not been called.
                    if (lis != null) {
                        lis.back(finalI, tv);
                    }
                }
            });
            tvs.add(tv);
            lay.addView(item);
        }

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // A transparent background keeps the row layout's own look while giving the window a
        // background drawable, which older platform versions need before an outside touch
        // dismisses the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Highlights every row whose trimmed label equals groupName and resets all the others; if no
     * label matches, every row ends up in the normal colour, and duplicate names are all
     * highlighted.
     */
    public void setSelect(String groupName) {
        selectTxt = groupName;
        for (TextView tv : tvs) {
            String tmp = tv.getText().toString().trim();
            if (tmp.equals(selectTxt)) {
                tv.setTextColor(mContext.getResources().getColor(R.color.radio_select));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.home_text_light_black));
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
