/*
 * Holds typed references to the views of the activity_oil_checkout layout, along with the two
 * bindable variables, vm and event, that the layout expressions read. A concrete subclass hands
 * the looked-up views to the protected constructor and implements setVm and setEvent. getVm and
 * getEvent just return the stored fields. Callers get an instance through the static inflate
 * overloads, which build a new view tree, or through bind, which wraps a view tree that already
 * exists. Every overload without a component argument falls back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.draderel.easystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.OilCheckoutActivity;
import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;

/**
 * It is abstract, so a subclass decides how variable changes become view updates. Every view field
 * is final, so it points at the same view for the whole life of the binding.
 */
public abstract class ActivityOilCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final Button oilCheckoutBtnCheckout;
    @NonNull
    public final Button oilCheckoutBtnConfirm;
    /**
     * The field is typed as the custom button rather than a plain Button, so callers can use its
     * own methods through it without casting.
     */
    @NonNull
    public final TimeButton oilCheckoutBtnVerification;
    @NonNull
    public final EditText oilCheckoutEdtDiscount;
    @NonNull
    public final EditText oilCheckoutEdtInput;
    /**
     * It is typed as ClearEditText rather than EditText, so its extra behaviour is reachable
     * without a cast.
     */
    @NonNull
    public final ClearEditText oilCheckoutEdtMemo;
    @NonNull
    public final EditText oilCheckoutEdtPassword;
    @NonNull
    public final SimpleDraweeView oilCheckoutImgHead;
    @NonNull
    public final LinearLayout oilCheckoutLlOilInfo;
    @NonNull
    public final LinearLayout oilCheckoutLlPay;
    @NonNull
    public final RecyclerView oilCheckoutRcvMutex;
    @NonNull
    public final RecyclerView oilCheckoutRcvPay;
    @NonNull
    public final RecyclerView oilCheckoutRcvShare;
    @NonNull
    public final RelativeLayout oilCheckoutRlBottom;
    @NonNull
    public final RelativeLayout oilCheckoutRlCheckout;
    @NonNull
    public final RelativeLayout oilCheckoutRlDiscount;
    @NonNull
    public final RelativeLayout oilCheckoutRlMemberInfo;
    @NonNull
    public final RelativeLayout oilCheckoutRlPassword;
    @NonNull
    public final RelativeLayout oilCheckoutRlPreferential;
    @NonNull
    public final LinearLayout oilCheckoutRlRemark;
    @NonNull
    public final TabLayout oilCheckoutTabLayout;
    @NonNull
    public final TextView oilCheckoutTvCardId;
    @NonNull
    public final TextView oilCheckoutTvCombination;
    @NonNull
    public final TextView oilCheckoutTvName;
    @NonNull
    public final TextView oilCheckoutTvNeedMoney;
    @NonNull
    public final TextView oilCheckoutTvNumberTitle;
    @NonNull
    public final TextView oilCheckoutTvOilDesc;
    @NonNull
    public final TextView oilCheckoutTvOilPrice;
    @NonNull
    public final TextView oilCheckoutTvOilTitle;
    @NonNull
    public final TextView oilCheckoutTvOilTotal;
    @NonNull
    public final TextView oilCheckoutTvSign;
    /**
     * getVm returns this field as it stands. It reflects whatever the last setVm implementation
     * stored, or null before any call.
     */
    @Bindable
    protected OilCheckoutViewModel mVm;
    /**
     * Like mVm, this is returned unchanged by getEvent and stays null until a setEvent
     * implementation stores a handler.
     */
    @Bindable
    protected OilCheckoutActivity.EventHandler mEvent;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The views arrive already resolved, in a fixed order that the subclass call has to match.
     * Many of them share a type, so swapping two arguments would compile and silently wire the
     * wrong view.
     */
    protected ActivityOilCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button oilCheckoutBtnCheckout, Button oilCheckoutBtnConfirm, TimeButton oilCheckoutBtnVerification, EditText oilCheckoutEdtDiscount, EditText oilCheckoutEdtInput, ClearEditText oilCheckoutEdtMemo, EditText oilCheckoutEdtPassword, SimpleDraweeView oilCheckoutImgHead, LinearLayout oilCheckoutLlOilInfo, LinearLayout oilCheckoutLlPay, RecyclerView oilCheckoutRcvMutex, RecyclerView oilCheckoutRcvPay, RecyclerView oilCheckoutRcvShare, RelativeLayout oilCheckoutRlBottom, RelativeLayout oilCheckoutRlCheckout, RelativeLayout oilCheckoutRlDiscount, RelativeLayout oilCheckoutRlMemberInfo, RelativeLayout oilCheckoutRlPassword, RelativeLayout oilCheckoutRlPreferential, LinearLayout oilCheckoutRlRemark, TabLayout oilCheckoutTabLayout, TextView oilCheckoutTvCardId, TextView oilCheckoutTvCombination, TextView oilCheckoutTvName, TextView oilCheckoutTvNeedMoney, TextView oilCheckoutTvNumberTitle, TextView oilCheckoutTvOilDesc, TextView oilCheckoutTvOilPrice, TextView oilCheckoutTvOilTitle, TextView oilCheckoutTvOilTotal, TextView oilCheckoutTvSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oilCheckoutBtnCheckout = oilCheckoutBtnCheckout;
        this.oilCheckoutBtnConfirm = oilCheckoutBtnConfirm;
        this.oilCheckoutBtnVerification = oilCheckoutBtnVerification;
        this.oilCheckoutEdtDiscount = oilCheckoutEdtDiscount;
        this.oilCheckoutEdtInput = oilCheckoutEdtInput;
        this.oilCheckoutEdtMemo = oilCheckoutEdtMemo;
        this.oilCheckoutEdtPassword = oilCheckoutEdtPassword;
        this.oilCheckoutImgHead = oilCheckoutImgHead;
        this.oilCheckoutLlOilInfo = oilCheckoutLlOilInfo;
        this.oilCheckoutLlPay = oilCheckoutLlPay;
        this.oilCheckoutRcvMutex = oilCheckoutRcvMutex;
        this.oilCheckoutRcvPay = oilCheckoutRcvPay;
        this.oilCheckoutRcvShare = oilCheckoutRcvShare;
        this.oilCheckoutRlBottom = oilCheckoutRlBottom;
        this.oilCheckoutRlCheckout = oilCheckoutRlCheckout;
        this.oilCheckoutRlDiscount = oilCheckoutRlDiscount;
        this.oilCheckoutRlMemberInfo = oilCheckoutRlMemberInfo;
        this.oilCheckoutRlPassword = oilCheckoutRlPassword;
        this.oilCheckoutRlPreferential = oilCheckoutRlPreferential;
        this.oilCheckoutRlRemark = oilCheckoutRlRemark;
        this.oilCheckoutTabLayout = oilCheckoutTabLayout;
        this.oilCheckoutTvCardId = oilCheckoutTvCardId;
        this.oilCheckoutTvCombination = oilCheckoutTvCombination;
        this.oilCheckoutTvName = oilCheckoutTvName;
        this.oilCheckoutTvNeedMoney = oilCheckoutTvNeedMoney;
        this.oilCheckoutTvNumberTitle = oilCheckoutTvNumberTitle;
        this.oilCheckoutTvOilDesc = oilCheckoutTvOilDesc;
        this.oilCheckoutTvOilPrice = oilCheckoutTvOilPrice;
        this.oilCheckoutTvOilTitle = oilCheckoutTvOilTitle;
        this.oilCheckoutTvOilTotal = oilCheckoutTvOilTotal;
        this.oilCheckoutTvSign = oilCheckoutTvSign;
    }

    /**
     * Nothing in this class updates the UI when the model changes; when and how views rebind is
     * left entirely to the implementation.
     */
    public abstract void setVm(@Nullable OilCheckoutViewModel vm);

    @Nullable
    public OilCheckoutViewModel getVm() {
        return mVm;
    }

    public abstract void setEvent(@Nullable OilCheckoutActivity.EventHandler event);

    @Nullable
    public OilCheckoutActivity.EventHandler getEvent() {
        return mEvent;
    }

    /**
     * Convenience form for inflating into a parent. It only adds the default component and defers
     * to the four-argument overload.
     */
    @NonNull
    public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityOilCheckoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_oil_checkout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityOilCheckoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_oil_checkout, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_oil_checkout instead of creating a new one,
     * supplying the default component.
     */
    public static ActivityOilCheckoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOilCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOilCheckoutBinding) bind(component, view, R.layout.activity_oil_checkout);
    }
}
