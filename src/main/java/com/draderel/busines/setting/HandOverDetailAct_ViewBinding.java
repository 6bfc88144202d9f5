/*
 * Connects HandOverDetailAct's thirteen view fields to the views in its layout by resource id, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * with the field name in its message if the view is missing or has the wrong type, so the layout
 * must contain every one of these ids.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

public class HandOverDetailAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a repeated unbind is detected.
     */
    private HandOverDetailAct target;

    public HandOverDetailAct_ViewBinding(HandOverDetailAct target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window are found; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HandOverDetailAct_ViewBinding(HandOverDetailAct target, View source) {
        this.target = target;

        target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.handover_tv_userAccount, "field 'tvUserAccount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.handover_tv_time, "field 'tvTime'", TextView.class);
        target.btnPrint = Utils.findRequiredViewAsType(source, R.id.handover_btn, "field 'btnPrint'", Button.class);
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.handover_lv_content, "field 'lvContent'", AutoSizeListView.class);
        target.layOrderMoney = Utils.findRequiredViewAsType(source, R.id.layOrderMoney, "field 'layOrderMoney'", RelativeLayout.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
        target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tvRevenue, "field 'tvRevenue'", TextView.class);
        target.layTotalInfo = Utils.findRequiredViewAsType(source, R.id.layTotalInfo, "field 'layTotalInfo'", LinearLayout.class);
        target.tvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tvActivityDiscount, "field 'tvActivityDiscount'", TextView.class);
        target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tvCouponDiscount, "field 'tvCouponDiscount'", TextView.class);
        target.tvPointDiscount = Utils.findRequiredViewAsType(source, R.id.tvPointDiscount, "field 'tvPointDiscount'", TextView.class);
        target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tvPayDiscount, "field 'tvPayDiscount'", TextView.class);
        target.tvTotalMoneyIn = Utils.findRequiredViewAsType(source, R.id.handover_totalMoneyIn, "field 'tvTotalMoneyIn'", TextView.class);
    }

    @Override
    public void unbind() {
        HandOverDetailAct target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already dropped
        // the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the activity's references to its views; code that touches
        // these fields after unbind sees null.
        target.tvUserAccount = null;
        target.tvTime = null;
        target.btnPrint = null;
        target.lvContent = null;
        target.layOrderMoney = null;
        target.tvOrderMoney = null;
        target.tvRevenue = null;
        target.layTotalInfo = null;
        target.tvActivityDiscount = null;
        target.tvCouponDiscount = null;
        target.tvPointDiscount = null;
        target.tvPayDiscount = null;
        target.tvTotalMoneyIn = null;
    }
}
