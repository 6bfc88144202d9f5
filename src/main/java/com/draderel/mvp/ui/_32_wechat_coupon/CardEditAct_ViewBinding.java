/*
 * Binds the views of a CardEditAct screen to the activity's fields and wires its click handling,
 * then undoes both in unbind. The constructor looks up each view by resource id inside the source
 * view, casts it to the field's widget type and assigns it on the target. Seven of those views
 * also get a debouncing click listener that forwards to target.onViewClicked. Those seven are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind may run
 * only once after construction, because a second call throws IllegalStateException.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class CardEditAct_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private CardEditAct target;

    /**
     * Kept only so unbind can remove this view's click listener. The six fields below do the same
     * for the other clickable views.
     */
    private View ivEditBgView;
    private View ivEditSelfPayView;
    private View layCardDetailView;
    private View layEntrance1View;
    private View layEntrance2View;
    private View layEntrance3View;
    private View btnSaveView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs or the required lookups fail.
     */
    public CardEditAct_ViewBinding(CardEditAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding stops at the first id that is missing from source or whose view is of the wrong
     * type, because the lookup throws. Fields assigned before that point stay assigned.
     */
    public CardEditAct_ViewBinding(final CardEditAct target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the same object can be
        // cast to its type and then given its listener.
        View view;
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvEntrance1 = Utils.findRequiredViewAsType(source, R.id.tvEntrance1, "field 'tvEntrance1'", TextView.class);
        target.tvEntrance2 = Utils.findRequiredViewAsType(source, R.id.tvEntrance2, "field 'tvEntrance2'", TextView.class);
        target.tvEntrance3 = Utils.findRequiredViewAsType(source, R.id.tvEntrance3, "field 'tvEntrance3'", TextView.class);
        target.tvEnhanceT1 = Utils.findRequiredViewAsType(source, R.id.tvEnhanceT1, "field 'tvEnhanceT1'", TextView.class);
        target.tvEnhanceT2 = Utils.findRequiredViewAsType(source, R.id.tvEnhanceT2, "field 'tvEnhanceT2'", TextView.class);
        target.tvEnhanceT3 = Utils.findRequiredViewAsType(source, R.id.tvEnhanceT3, "field 'tvEnhanceT3'", TextView.class);
        // The description string is used only in the error message thrown when the id is not
        // found.
        view = Utils.findRequiredView(source, R.id.ivEditBg, "field 'ivEditBg' and method 'onViewClicked'");
        target.ivEditBg = Utils.castView(view, R.id.ivEditBg, "field 'ivEditBg'", ImageView.class);
        ivEditBgView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass. As a result, a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.layCard = Utils.findRequiredViewAsType(source, R.id.layCard, "field 'layCard'", RelativeLayout.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", LinearLayout.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
        target.tvSelfBuy = Utils.findRequiredViewAsType(source, R.id.tvSelfBuy, "field 'tvSelfBuy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivEditSelfPay, "field 'ivEditSelfPay' and method 'onViewClicked'");
        target.ivEditSelfPay = Utils.castView(view, R.id.ivEditSelfPay, "field 'ivEditSelfPay'", ImageView.class);
        ivEditSelfPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
        // layCardDetail is cast to LinearLayout, so the layout must declare it as one or binding
        // throws here.
        view = Utils.findRequiredView(source, R.id.layCardDetail, "field 'layCardDetail' and method 'onViewClicked'");
        target.layCardDetail = Utils.castView(view, R.id.layCardDetail, "field 'layCardDetail'", LinearLayout.class);
        layCardDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layEntrance1, "field 'layEntrance1' and method 'onViewClicked'");
        target.layEntrance1 = Utils.castView(view, R.id.layEntrance1, "field 'layEntrance1'", LinearLayout.class);
        layEntrance1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layEntrance2, "field 'layEntrance2' and method 'onViewClicked'");
        target.layEntrance2 = Utils.castView(view, R.id.layEntrance2, "field 'layEntrance2'", LinearLayout.class);
        layEntrance2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layEntrance3, "field 'layEntrance3' and method 'onViewClicked'");
        target.layEntrance3 = Utils.castView(view, R.id.layEntrance3, "field 'layEntrance3'", LinearLayout.class);
        layEntrance3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnSave is the last lookup, so a failure in any earlier lookup leaves btnSave unbound
        // and without a listener.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the null check and the
        // field clearing below act on the same reference.
        CardEditAct target = this.target;
        // A second call finds this.target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views from the activity. Any later read of these fields
        // in the activity gets null.
        target.iv = null;
        target.ivBg = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvEntrance1 = null;
        target.tvEntrance2 = null;
        target.tvEntrance3 = null;
        target.tvEnhanceT1 = null;
        target.tvEnhanceT2 = null;
        target.tvEnhanceT3 = null;
        target.ivEditBg = null;
        target.layCard = null;
        target.lay = null;
        target.layTitle = null;
        target.tvPoint = null;
        target.tvCheck = null;
        target.tvSelfBuy = null;
        target.ivEditSelfPay = null;
        target.tvMore = null;
        target.layCardDetail = null;
        target.layEntrance1 = null;
        target.layEntrance2 = null;
        target.layEntrance3 = null;
        target.btnSave = null;

        // The anonymous listeners capture the activity, so detaching them before dropping the
        // references stops the views from keeping the activity reachable.
        ivEditBgView.setOnClickListener(null);
        ivEditBgView = null;
        ivEditSelfPayView.setOnClickListener(null);
        ivEditSelfPayView = null;
        layCardDetailView.setOnClickListener(null);
        layCardDetailView = null;
        layEntrance1View.setOnClickListener(null);
        layEntrance1View = null;
        layEntrance2View.setOnClickListener(null);
        layEntrance2View = null;
        layEntrance3View.setOnClickListener(null);
        layEntrance3View = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
