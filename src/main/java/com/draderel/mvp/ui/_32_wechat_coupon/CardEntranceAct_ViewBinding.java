/*
 * Binds CardEntranceAct's views to its fields and sends clicks on five of them to onViewClicked,
 * then undoes both in unbind. Each lookup searches the source view by id and casts the view to the
 * field's type. The five clickable views are also kept here so unbind can clear their listeners.
 * unbind may run only once, because a second call throws IllegalStateException.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.easystore.R;

public class CardEntranceAct_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CardEntranceAct target;

    /**
     * Held only so unbind can remove this view's listener. The four fields below serve the same
     * purpose for the other clickable views.
     */
    private View cbPayView;
    private View layModelPayView;
    private View cbConnectView;
    private View layModelConnectView;
    private View tvConnectWayView;

    public CardEntranceAct_ViewBinding(CardEntranceAct target) {
        // Searches the activity's decor view, so the layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public CardEntranceAct_ViewBinding(final CardEntranceAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cbPay, "field 'cbPay' and method 'onViewClicked'");
        target.cbPay = Utils.castView(view, R.id.cbPay, "field 'cbPay'", CheckBox.class);
        cbPayView = view;
        // The check boxes and their rows all forward to the same handler, which tells them apart
        // by id. A rapid second click is ignored until the debouncing listener re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layModelPay, "field 'layModelPay' and method 'onViewClicked'");
        target.layModelPay = Utils.castView(view, R.id.layModelPay, "field 'layModelPay'", LinearLayout.class);
        layModelPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbConnect, "field 'cbConnect' and method 'onViewClicked'");
        target.cbConnect = Utils.castView(view, R.id.cbConnect, "field 'cbConnect'", CheckBox.class);
        cbConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layModelConnect, "field 'layModelConnect' and method 'onViewClicked'");
        target.layModelConnect = Utils.castView(view, R.id.layModelConnect, "field 'layModelConnect'", LinearLayout.class);
        layModelConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", ClearEditText.class);
        target.etHint = Utils.findRequiredViewAsType(source, R.id.etHint, "field 'etHint'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tvConnectWay, "field 'tvConnectWay' and method 'onViewClicked'");
        target.tvConnectWay = Utils.castView(view, R.id.tvConnectWay, "field 'tvConnectWay'", TextView.class);
        tvConnectWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layTitle is bound as a plain View with no cast, so any widget type in the layout
        // satisfies it.
        target.layTitle = Utils.findRequiredView(source, R.id.layTitle, "field 'layTitle'");
    }

    @Override
    public void unbind() {
        // Reads target into a local so the field can be nulled first and the local still used to
        // clear the activity's fields.
        CardEntranceAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbPay = null;
        target.layModelPay = null;
        target.cbConnect = null;
        target.layModelConnect = null;
        target.etTitle = null;
        target.etHint = null;
        target.tvConnectWay = null;
        target.layTitle = null;

        // The anonymous listeners hold the activity, so detaching them keeps the views from
        // keeping it reachable.
        cbPayView.setOnClickListener(null);
        cbPayView = null;
        layModelPayView.setOnClickListener(null);
        layModelPayView = null;
        cbConnectView.setOnClickListener(null);
        cbConnectView = null;
        layModelConnectView.setOnClickListener(null);
        layModelConnectView = null;
        tvConnectWayView.setOnClickListener(null);
        tvConnectWayView = null;
    }
}
