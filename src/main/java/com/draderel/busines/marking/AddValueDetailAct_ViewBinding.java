/*
 * Binds the views of an AddValueDetailAct screen to its fields with ButterKnife's Utils lookups,
 * and undoes that binding in unbind. The constructor looks up each view by id under the source
 * view and assigns it to the matching activity field; a missing id or a wrong view type fails
 * right there. Only tvNewMore also gets a click handler, which forwards to onViewClicked, so its
 * view is kept in a field for unbind to detach. unbind must follow a completed binding and may run
 * only once.
 */
package com.draderel.busines.marking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

public class AddValueDetailAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared,
     * which is what the guard in unbind checks.
     */
    private AddValueDetailAct target;
    /**
     * Kept apart from target.tvNewMore because unbind nulls that field before it removes the
     * listener, and still needs a reference to the view.
     */
    private View tvNewMoreView;

    /**
     * Activity form: it searches the window's decor view, so every view in the window can be
     * found, but the activity's content must already be set when this runs.
     */
    public AddValueDetailAct_ViewBinding(AddValueDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddValueDetailAct_ViewBinding(final AddValueDetailAct target, View source) {
        this.target = target;

        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvAddMoney = Utils.findRequiredViewAsType(source, R.id.tvAddMoney, "field 'tvAddMoney'", TextView.class);
        target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tvReceiveMoney, "field 'tvReceiveMoney'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.lvRules = Utils.findRequiredViewAsType(source, R.id.lvRules, "field 'lvRules'", NoScrollListview.class);
        View view;
        // Uses the untyped lookup because the raw View is needed twice, once for the field and
        // once for the listener; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tvNewMore, "field 'tvNewMore' and method 'onViewClicked'");
        target.tvNewMore = Utils.castView(view, R.id.tvNewMore, "field 'tvNewMore'", TextView.class);
        tvNewMoreView = view;
        // The debouncing wrapper collapses rapid repeated taps, so a quick double tap calls
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.layMore = Utils.findRequiredViewAsType(source, R.id.layMore, "field 'layMore'", LinearLayout.class);
        target.layPriority = Utils.findRequiredViewAsType(source, R.id.layPriority, "field 'layPriority'", LinearLayout.class);
        target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextView.class);
        target.tvLimitDesc = Utils.findRequiredViewAsType(source, R.id.tvLimitDesc, "field 'tvLimitDesc'", TextView.class);
        target.layAddValue = Utils.findRequiredViewAsType(source, R.id.layAddValue, "field 'layAddValue'", LinearLayout.class);
        target.tvReceiveMoneyD = Utils.findRequiredViewAsType(source, R.id.tvReceiveMoneyD, "field 'tvReceiveMoneyD'", TextView.class);
        target.tvCountD = Utils.findRequiredViewAsType(source, R.id.tvCountD, "field 'tvCountD'", TextView.class);
        target.tvAddMoneyD = Utils.findRequiredViewAsType(source, R.id.tvAddMoneyD, "field 'tvAddMoneyD'", TextView.class);
        target.tvValueStay = Utils.findRequiredViewAsType(source, R.id.tvValueStay, "field 'tvValueStay'", TextView.class);
        target.layAddValueFree = Utils.findRequiredViewAsType(source, R.id.layAddValueFree, "field 'layAddValueFree'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Local copy so the field can be cleared first while the old activity's fields are still
        // reachable.
        AddValueDetailAct target = this.target;
        // A second unbind call, or one with nothing bound, throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor so the activity no longer holds references to
        // its views after unbinding.
        target.tvDescription = null;
        target.layHead = null;
        target.tvCount = null;
        target.tvAddMoney = null;
        target.tvReceiveMoney = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.lvRules = null;
        target.tvNewMore = null;
        target.layMore = null;
        target.layPriority = null;
        target.tvPriority = null;
        target.tvLimitDesc = null;
        target.layAddValue = null;
        target.tvReceiveMoneyD = null;
        target.tvCountD = null;
        target.tvAddMoneyD = null;
        target.tvValueStay = null;
        target.layAddValueFree = null;

        // Detaches the only listener this binding installed, through the stored view, since
        // target.tvNewMore is already null at this point.
        tvNewMoreView.setOnClickListener(null);
        tvNewMoreView = null;
    }
}
