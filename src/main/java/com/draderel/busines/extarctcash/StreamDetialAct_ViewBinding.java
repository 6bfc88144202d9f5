/*
 * Binds StreamDetialAct's view fields to views under a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root and delegates to the
 * two-argument constructor. That constructor looks up each id and assigns it to the matching
 * field, failing if a required view is absent or has the wrong type. unbind nulls every field and
 * the stored target, so each binding can be cleared once, and a second call throws
 * IllegalStateException.
 */
package com.draderel.busines.extarctcash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class StreamDetialAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind; unbind uses a null value here to detect that the bindings were already
     * cleared.
     */
    private StreamDetialAct target;

    public StreamDetialAct_ViewBinding(StreamDetialAct target) {
        // Looks the views up from the window's decor view, so the activity's layout has to be set
        // before this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public StreamDetialAct_ViewBinding(StreamDetialAct target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and the view to have the requested
        // class; the quoted field description is what ButterKnife reports in its error when that
        // fails.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tvWechatPay, "field 'tvWechatPay'", TextView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tvAlipay, "field 'tvAlipay'", TextView.class);
        target.tvRedpack = Utils.findRequiredViewAsType(source, R.id.tvRedpack, "field 'tvRedpack'", TextView.class);
        target.tvTradeRate = Utils.findRequiredViewAsType(source, R.id.tvTradeRate, "field 'tvTradeRate'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
        target.tvAllocationOrder = Utils.findRequiredViewAsType(source, R.id.tvAllocationOrder, "field 'tvAllocationOrder'", TextView.class);
        target.tvAllocationOut = Utils.findRequiredViewAsType(source, R.id.tvAllocationOut, "field 'tvAllocationOut'", TextView.class);
        target.tvAllocationIn = Utils.findRequiredViewAsType(source, R.id.tvAllocationIn, "field 'tvAllocationIn'", TextView.class);
        target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tvShouldAmount, "field 'tvShouldAmount'", TextView.class);
        target.layRecordItem = Utils.findRequiredViewAsType(source, R.id.layRecordItem, "field 'layRecordItem'", LinearLayout.class);
        target.layRecords = Utils.findRequiredViewAsType(source, R.id.layRecords, "field 'layRecords'", RelativeLayout.class);
        target.tvDelayTotal = Utils.findRequiredViewAsType(source, R.id.tvDelayTotal, "field 'tvDelayTotal'", TextView.class);
        target.layDelayItem = Utils.findRequiredViewAsType(source, R.id.layDelayItem, "field 'layDelayItem'", LinearLayout.class);
        target.layDelay = Utils.findRequiredViewAsType(source, R.id.layDelay, "field 'layDelay'", RelativeLayout.class);
        target.layWaiting = Utils.findRequiredViewAsType(source, R.id.layWaiting, "field 'layWaiting'", LinearLayout.class);
        target.tvDefTotalCur = Utils.findRequiredViewAsType(source, R.id.tvDefTotalCur, "field 'tvDefTotalCur'", TextView.class);
        target.tvDefTotal = Utils.findRequiredViewAsType(source, R.id.tvDefTotal, "field 'tvDefTotal'", TextView.class);
        target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
        target.tvWing = Utils.findRequiredViewAsType(source, R.id.tvWing, "field 'tvWing'", TextView.class);
        // Fields declared as plain View use findRequiredView, which checks only that the view
        // exists and applies no type cast.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.ivDelay = Utils.findRequiredViewAsType(source, R.id.ivDelay, "field 'ivDelay'", ImageView.class);
        target.layWechat = Utils.findRequiredView(source, R.id.layWechat, "field 'layWechat'");
        target.layAlipay = Utils.findRequiredView(source, R.id.layAlipay, "field 'layAlipay'");
        target.layRedPack = Utils.findRequiredView(source, R.id.layRedPack, "field 'layRedPack'");
        target.layUnionPay = Utils.findRequiredView(source, R.id.layUnionPay, "field 'layUnionPay'");
        target.layWing = Utils.findRequiredView(source, R.id.layWing, "field 'layWing'");
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
        target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tvProvider, "field 'tvProvider'", TextView.class);
    }

    @Override
    public void unbind() {
        StreamDetialAct target = this.target;
        // Guards against a second unbind, since target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the guard above even though the local
        // copy is still used below.
        this.target = null;

        // Nulls each bound field so the activity no longer points at its views; a field added to
        // the constructor's lookups needs a matching line here.
        target.tvDate = null;
        target.tvTotal = null;
        target.tvWechatPay = null;
        target.tvAlipay = null;
        target.tvRedpack = null;
        target.tvTradeRate = null;
        target.tvRefund = null;
        target.tvAllocationOrder = null;
        target.tvAllocationOut = null;
        target.tvAllocationIn = null;
        target.tvShouldAmount = null;
        target.layRecordItem = null;
        target.layRecords = null;
        target.tvDelayTotal = null;
        target.layDelayItem = null;
        target.layDelay = null;
        target.layWaiting = null;
        target.tvDefTotalCur = null;
        target.tvDefTotal = null;
        target.tvUnion = null;
        target.tvWing = null;
        target.divider = null;
        target.ivDelay = null;
        target.layWechat = null;
        target.layAlipay = null;
        target.layRedPack = null;
        target.layUnionPay = null;
        target.layWing = null;
        target.tvChannelName = null;
        target.tvProvider = null;
    }
}
