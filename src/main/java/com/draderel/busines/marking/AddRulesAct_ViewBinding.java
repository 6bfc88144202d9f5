/*
 * Binds the views of an AddRulesAct screen to its fields and routes eight of them to a single
 * click handler. The constructor looks each id up under a root view, writes the result into the
 * matching field of the activity, and for the clickable ones attaches a debounced listener that
 * calls target.onViewClicked with the clicked view. Those eight views are also kept in this object
 * so that unbind can detach their listeners after it has cleared the activity's fields. unbind may
 * run once per binding; a second call throws because the target reference is already null.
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

public class AddRulesAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses a null value to detect a repeated
     * call.
     */
    private AddRulesAct target;

    /**
     * Each of these eight fields holds a view that was given a click listener, so unbind can later
     * remove that listener; the activity's own field for the same view is cleared separately.
     */
    private View startTimeView;
    private View endTimeView;
    private View layStoresView;
    private View layMemberGroupsView;
    private View layAddView;
    private View btnAddView;
    private View layOneMemberLimitView;
    private View layTotalMemberLimitView;

    public AddRulesAct_ViewBinding(AddRulesAct target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this constructor runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddRulesAct_ViewBinding(final AddRulesAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name in its message when the id is
        // missing or the view has another type, so every id used here must exist in the layout
        // being bound.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tvAnchor, "field 'tvAnchor'", TextView.class);
        // Clickable views are looked up once as a plain View and then cast, so that the same
        // instance fills the activity field, is kept for unbind and receives the listener; the
        // quoted text names both the field and the handler for the error message.
        View tvStartTimeView = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(tvStartTimeView, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        startTimeView = tvStartTimeView;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled and the listener re-enabled, so a quick double tap calls onViewClicked only
        // once.
        tvStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All eight listeners call the same onViewClicked with the tapped view, so the
                // activity tells the sources apart by that view's id.
                target.onViewClicked(clickedView);
            }
        });
        View tvEndTimeView = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(tvEndTimeView, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        endTimeView = tvEndTimeView;
        tvEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tvStoreCount, "field 'tvStoreCount'", TextView.class);
        View layStoresClickView = Utils.findRequiredView(source, R.id.layStores, "field 'layStores' and method 'onViewClicked'");
        target.layStores = Utils.castView(layStoresClickView, R.id.layStores, "field 'layStores'", LinearLayout.class);
        layStoresView = layStoresClickView;
        layStoresClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMemberGroups = Utils.findRequiredViewAsType(source, R.id.tvMemberGroups, "field 'tvMemberGroups'", TextView.class);
        View layMemberGroupsClickView = Utils.findRequiredView(source, R.id.layMemberGroups, "field 'layMemberGroups' and method 'onViewClicked'");
        target.layMemberGroups = Utils.castView(layMemberGroupsClickView, R.id.layMemberGroups, "field 'layMemberGroups'", LinearLayout.class);
        layMemberGroupsView = layMemberGroupsClickView;
        layMemberGroupsClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View layAddClickView = Utils.findRequiredView(source, R.id.layAdd, "field 'layAdd' and method 'onViewClicked'");
        target.layAdd = Utils.castView(layAddClickView, R.id.layAdd, "field 'layAdd'", LinearLayout.class);
        layAddView = layAddClickView;
        layAddClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View btnAddClickView = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(btnAddClickView, R.id.btnAdd, "field 'btnAdd'", Button.class);
        btnAddView = btnAddClickView;
        btnAddClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on, views without a listener are only assigned to their fields and are not
        // kept for unbind.
        target.layItems = Utils.findRequiredViewAsType(source, R.id.layItems, "field 'layItems'", LinearLayout.class);
        target.layStore = Utils.findRequiredViewAsType(source, R.id.layStore, "field 'layStore'", LinearLayout.class);
        target.layGroups = Utils.findRequiredViewAsType(source, R.id.layGroups, "field 'layGroups'", LinearLayout.class);
        target.tvStoreHint = Utils.findRequiredViewAsType(source, R.id.tvStoreHint, "field 'tvStoreHint'", TextView.class);
        target.tvGroupsHint = Utils.findRequiredViewAsType(source, R.id.tvGroupsHint, "field 'tvGroupsHint'", TextView.class);
        target.tvOneChoose = Utils.findRequiredViewAsType(source, R.id.tvOneChoose, "field 'tvOneChoose'", TextView.class);
        View layOneMemberLimitClickView = Utils.findRequiredView(source, R.id.layOneMemberLimit, "field 'layOneMemberLimit' and method 'onViewClicked'");
        target.layOneMemberLimit = Utils.castView(layOneMemberLimitClickView, R.id.layOneMemberLimit, "field 'layOneMemberLimit'", LinearLayout.class);
        layOneMemberLimitView = layOneMemberLimitClickView;
        layOneMemberLimitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTotalChoose = Utils.findRequiredViewAsType(source, R.id.tvTotalChoose, "field 'tvTotalChoose'", TextView.class);
        View layTotalMemberLimitClickView = Utils.findRequiredView(source, R.id.layTotalMemberLimit, "field 'layTotalMemberLimit' and method 'onViewClicked'");
        target.layTotalMemberLimit = Utils.castView(layTotalMemberLimitClickView, R.id.layTotalMemberLimit, "field 'layTotalMemberLimit'", LinearLayout.class);
        layTotalMemberLimitView = layTotalMemberLimitClickView;
        layTotalMemberLimitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layNotice = Utils.findRequiredViewAsType(source, R.id.layNotice, "field 'layNotice'", LinearLayout.class);
        // viewNotice is bound as a plain View, so no type check is applied to it.
        target.viewNotice = Utils.findRequiredView(source, R.id.viewNotice, "field 'viewNotice'");
        target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", LinearLayout.class);
        target.tvConditionDesc = Utils.findRequiredViewAsType(source, R.id.tvConditionDesc, "field 'tvConditionDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before any other work, so a second
        // unbind hits the null check and throws instead of repeating the clearing.
        AddRulesAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field of the activity is null, so the activity must not
        // touch these views once unbind has run.
        target.etName = null;
        target.tvAnchor = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStoreCount = null;
        target.layStores = null;
        target.tvMemberGroups = null;
        target.layMemberGroups = null;
        target.layAdd = null;
        target.btnAdd = null;
        target.layItems = null;
        target.layStore = null;
        target.layGroups = null;
        target.tvStoreHint = null;
        target.tvGroupsHint = null;
        target.tvOneChoose = null;
        target.layOneMemberLimit = null;
        target.tvTotalChoose = null;
        target.layTotalMemberLimit = null;
        target.layNotice = null;
        target.viewNotice = null;
        target.layHead = null;
        target.tvConditionDesc = null;

        // Each listener is removed before the reference is dropped, because the anonymous
        // listeners hold the activity and would otherwise stay attached to views that outlive this
        // binding.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        layStoresView.setOnClickListener(null);
        layStoresView = null;
        layMemberGroupsView.setOnClickListener(null);
        layMemberGroupsView = null;
        layAddView.setOnClickListener(null);
        layAddView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        layOneMemberLimitView.setOnClickListener(null);
        layOneMemberLimitView = null;
        layTotalMemberLimitView.setOnClickListener(null);
        layTotalMemberLimitView = null;
    }
}
