/*
 * Holds typed references to the result screen's two RecyclerViews and two TextViews from
 * activity_oil_checkout_result, plus the single bindable vm variable. The subclass constructor
 * passes the views in and implements setVm. The static inflate and bind overloads create or attach
 * instances, using the default component when none is given.
 */
package com.draderel.easystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.OilCheckoutResultViewModel;
import com.draderel.easystore.R;

/**
 * Unlike the checkout binding, it has no event variable, so any click handling has to go through
 * vm.
 */
public abstract class ActivityOilCheckoutResultBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView checkoutResultRcvTem1;
    @NonNull
    public final RecyclerView checkoutResultRcvTem2;
    @NonNull
    public final TextView checkoutResultTvPrint;
    @NonNull
    public final TextView tvReason;
    /**
     * getVm returns this unchanged; it stays null until setVm stores a model.
     */
    @Bindable
    protected OilCheckoutResultViewModel mVm;

    /**
     * The four views are matched by parameter position. The subclass fills them from fixed indices
     * of its bindings array, so reordering here means reordering there as well.
     */
    protected ActivityOilCheckoutResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView checkoutResultRcvTem1, RecyclerView checkoutResultRcvTem2, TextView checkoutResultTvPrint, TextView tvReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutResultRcvTem1 = checkoutResultRcvTem1;
        this.checkoutResultRcvTem2 = checkoutResultRcvTem2;
        this.checkoutResultTvPrint = checkoutResultTvPrint;
        this.tvReason = tvReason;
    }

    public abstract void setVm(@Nullable OilCheckoutResultViewModel vm);

    @Nullable
    public OilCheckoutResultViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_oil_checkout_result and casts the result to this type. With
        // attachToRoot false, root is used only for layout parameters.
        return (ActivityOilCheckoutResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_oil_checkout_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the returned root view is detached and takes no layout
        // parameters from a parent.
        return (ActivityOilCheckoutResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_oil_checkout_result, null, false, component);
    }

    public static ActivityOilCheckoutResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOilCheckoutResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing view tree built from activity_oil_checkout_result rather than
        // inflating a new one.
        return (ActivityOilCheckoutResultBinding) bind(component, view, R.layout.activity_oil_checkout_result);
    }
}
