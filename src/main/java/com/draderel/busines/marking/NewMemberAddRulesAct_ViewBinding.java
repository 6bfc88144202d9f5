/*
 * Looks up the views of a NewMemberAddRulesAct screen under a root view, stores each one in the
 * matching field of that activity, and routes clicks back to it. Eleven of those views also get a
 * DebouncingOnClickListener, and every one of them forwards to the single target.onViewClicked
 * method, which tells them apart by the view it receives. Each click-wired view is also kept in a
 * field of this class, so unbind can detach its listener later. unbind nulls the activity's
 * fields, removes the listeners and throws if it is called a second time.
 */
package com.draderel.busines.marking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class NewMemberAddRulesAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null and later uses that null to
     * detect a repeated call.
     */
    private NewMemberAddRulesAct target;

    /**
     * Each of these eleven fields holds one click-wired view. It is assigned once in the
     * constructor and read only in unbind, which removes that view's listener and then drops the
     * reference.
     */
    private View view2131755344;
    private View view2131755346;
    private View view2131755353;
    private View view2131755357;
    private View view2131755369;
    private View view2131755372;
    private View view2131755375;
    private View view2131755380;
    private View view2131755383;
    private View view2131755389;
    private View view2131755391;

    /**
     * Uses the activity's window decor view as the search root, so the activity's layout must
     * already be set; otherwise the required lookups below fail.
     */
    public NewMemberAddRulesAct_ViewBinding(NewMemberAddRulesAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it. They call the captured activity
     * directly rather than this.target, and they stop firing only because unbind removes them.
     */
    public NewMemberAddRulesAct_ViewBinding(final NewMemberAddRulesAct target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view: it is found untyped, cast for the
        // activity's field, and then saved in one of the view fields above for unbind.
        View view;
        // findRequiredViewAsType fails when the id is missing under source or the view has another
        // type. The quoted description names the field in that error.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tvAnchor, "field 'tvAnchor'", TextView.class);
        // The description names both the field and onViewClicked, so a missing view reports both
        // bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view2131755344 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished dispatching. A fast double tap on any of these views therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, which is the only thing onViewClicked has for
                // telling the eleven sources apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view2131755346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views below without a listener are only stored; the activity reads or updates them
        // itself.
        target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", LinearLayout.class);
        target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tvStoreCount, "field 'tvStoreCount'", TextView.class);
        target.layStore = Utils.findRequiredViewAsType(source, R.id.layStore, "field 'layStore'", LinearLayout.class);
        target.tvStoreHint = Utils.findRequiredViewAsType(source, R.id.tvStoreHint, "field 'tvStoreHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layStores, "field 'layStores' and method 'onViewClicked'");
        target.layStores = Utils.castView(view, R.id.layStores, "field 'layStores'", LinearLayout.class);
        view2131755353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMemberGroups = Utils.findRequiredViewAsType(source, R.id.tvMemberGroups, "field 'tvMemberGroups'", TextView.class);
        target.layGroups = Utils.findRequiredViewAsType(source, R.id.layGroups, "field 'layGroups'", LinearLayout.class);
        target.tvGroupsHint = Utils.findRequiredViewAsType(source, R.id.tvGroupsHint, "field 'tvGroupsHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layMemberGroups, "field 'layMemberGroups' and method 'onViewClicked'");
        target.layMemberGroups = Utils.castView(view, R.id.layMemberGroups, "field 'layMemberGroups'", LinearLayout.class);
        view2131755357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRewardHint = Utils.findRequiredViewAsType(source, R.id.tvRewardHint, "field 'tvRewardHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layRewards, "field 'layRewards' and method 'onViewClicked'");
        target.layRewards = Utils.castView(view, R.id.layRewards, "field 'layRewards'", LinearLayout.class);
        view2131755369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etPoint and etValue are typed as EditText, so a layout that puts another view type under
        // either id fails here rather than at first use.
        target.etPoint = Utils.findRequiredViewAsType(source, R.id.etPoint, "field 'etPoint'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layPointItems, "field 'layPointItems' and method 'onViewClicked'");
        target.layPointItems = Utils.castView(view, R.id.layPointItems, "field 'layPointItems'", LinearLayout.class);
        view2131755372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layValueItems, "field 'layValueItems' and method 'onViewClicked'");
        target.layValueItems = Utils.castView(view, R.id.layValueItems, "field 'layValueItems'", LinearLayout.class);
        view2131755375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCouponItemHint = Utils.findRequiredViewAsType(source, R.id.tvCouponItemHint, "field 'tvCouponItemHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layCouponItems, "field 'layCouponItems' and method 'onViewClicked'");
        target.layCouponItems = Utils.castView(view, R.id.layCouponItems, "field 'layCouponItems'", LinearLayout.class);
        view2131755380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGiftPackageHint = Utils.findRequiredViewAsType(source, R.id.tvGiftPackageHint, "field 'tvGiftPackageHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layGiftPackageItems, "field 'layGiftPackageItems' and method 'onViewClicked'");
        target.layGiftPackageItems = Utils.castView(view, R.id.layGiftPackageItems, "field 'layGiftPackageItems'", LinearLayout.class);
        view2131755383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalChoose = Utils.findRequiredViewAsType(source, R.id.tvTotalChoose, "field 'tvTotalChoose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layTotalMemberLimit, "field 'layTotalMemberLimit' and method 'onViewClicked'");
        target.layTotalMemberLimit = Utils.castView(view, R.id.layTotalMemberLimit, "field 'layTotalMemberLimit'", LinearLayout.class);
        view2131755389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewNotice is looked up without a type check, so its field holds a plain View and any
        // View subclass in the layout is accepted.
        target.viewNotice = Utils.findRequiredView(source, R.id.viewNotice, "field 'viewNotice'");
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
        // btnAdd must be a Button in the layout, or the cast fails here.
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
        view2131755391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before any field is touched.
        // A second unbind therefore sees null and throws instead of clearing twice.
        NewMemberAddRulesAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, every bound field on the activity is null, so activity code
        // that runs after unbind must not use them.
        target.etName = null;
        target.tvAnchor = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.layHead = null;
        target.tvStoreCount = null;
        target.layStore = null;
        target.tvStoreHint = null;
        target.layStores = null;
        target.tvMemberGroups = null;
        target.layGroups = null;
        target.tvGroupsHint = null;
        target.layMemberGroups = null;
        target.tvRewardHint = null;
        target.layRewards = null;
        target.etPoint = null;
        target.layPointItems = null;
        target.etValue = null;
        target.layValueItems = null;
        target.tvCouponItemHint = null;
        target.layCouponItems = null;
        target.tvGiftPackageHint = null;
        target.layGiftPackageItems = null;
        target.tvTotalChoose = null;
        target.layTotalMemberLimit = null;
        target.viewNotice = null;
        target.btnAdd = null;

        // Each listener is removed before its view is dropped, so the view no longer holds an
        // anonymous listener referring to the activity.
        view2131755344.setOnClickListener(null);
        view2131755344 = null;
        view2131755346.setOnClickListener(null);
        view2131755346 = null;
        view2131755353.setOnClickListener(null);
        view2131755353 = null;
        view2131755357.setOnClickListener(null);
        view2131755357 = null;
        view2131755369.setOnClickListener(null);
        view2131755369 = null;
        view2131755372.setOnClickListener(null);
        view2131755372 = null;
        view2131755375.setOnClickListener(null);
        view2131755375 = null;
        view2131755380.setOnClickListener(null);
        view2131755380 = null;
        view2131755383.setOnClickListener(null);
        view2131755383 = null;
        view2131755389.setOnClickListener(null);
        view2131755389 = null;
        view2131755391.setOnClickListener(null);
        view2131755391 = null;
    }
}
