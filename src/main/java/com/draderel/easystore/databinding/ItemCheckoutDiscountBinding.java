/*
 * Declares the typed view holder for the item_checkout_discount row layout. It keeps final
 * references to the check image and five text views, plus two observable variables: the row's item
 * bean and its click listener. Callers get an instance from one of the static inflate or bind
 * factories, which create or attach to that layout and return the concrete subclass. They then
 * call setData and setListener, whose concrete versions store the value and schedule a view
 * refresh. Each getter returns the last value stored, or null before its setter has run.
 */
package com.draderel.easystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.easystore.R;

/**
 * 满减，优惠券，活动
 */
public abstract class ItemCheckoutDiscountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkoutItemImgCheck;

  @NonNull
  public final TextView checkoutItemTvAvailable;

  @NonNull
  public final TextView checkoutItemTvDeduction;

  @NonNull
  public final TextView checkoutItemTvMoreActivity;

  @NonNull
  public final TextView checkoutItemTvMoreDiscount;

  @NonNull
  public final TextView checkoutItemTvName;

  /**
   * Item shown by the row; protected so the concrete subclass can store it in setData and read it
   * when it refreshes views and handles clicks.
   */
  @Bindable
  protected CheckOutItemBean mData;

  /**
   * Receiver for the row's taps; stored next to the item, but changing it alone redraws no view.
   */
  @Bindable
  protected OilCheckoutViewModel.OnItemClickListener mListener;

  protected ItemCheckoutDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkoutItemImgCheck, TextView checkoutItemTvAvailable,
      TextView checkoutItemTvDeduction, TextView checkoutItemTvMoreActivity,
      TextView checkoutItemTvMoreDiscount, TextView checkoutItemTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutItemImgCheck = checkoutItemImgCheck;
    this.checkoutItemTvAvailable = checkoutItemTvAvailable;
    this.checkoutItemTvDeduction = checkoutItemTvDeduction;
    this.checkoutItemTvMoreActivity = checkoutItemTvMoreActivity;
    this.checkoutItemTvMoreDiscount = checkoutItemTvMoreDiscount;
    this.checkoutItemTvName = checkoutItemTvName;
  }

  public abstract void setData(CheckOutItemBean data);

  public CheckOutItemBean getData() {
    return mData;
  }

  public abstract void setListener(OilCheckoutViewModel.OnItemClickListener listener);

  public OilCheckoutViewModel.OnItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; with attachToParent false, parent only supplies layout
    // parameters and the root is returned unattached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountBinding>inflateInternal(inflater, R.layout.item_checkout_discount, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is created unattached and without layout parameters
    // from a container.
    return ViewDataBinding.<ItemCheckoutDiscountBinding>inflateInternal(inflater, R.layout.item_checkout_discount, null, false, component);
  }

  public static ItemCheckoutDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view hierarchy instead of creating a new one, then casts the
    // base result to this type.
    return (ItemCheckoutDiscountBinding)bind(component, view, R.layout.item_checkout_discount);
  }
}
