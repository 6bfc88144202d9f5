/*
 * Typed binding for item_checkout_result_detail, with one bindable variable, a payment detail
 * entry, and no view fields of its own. The inflate and bind overloads all resolve to
 * inflateInternal or bind with that layout id, using DataBindingUtil's default component unless
 * one is passed. The Impl subclass holds the views and implements setData.
 */
package com.draderel.easystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.easystore.R;

public abstract class ItemCheckoutResultDetailBinding extends ViewDataBinding {
  /**
   * Holds the entry last given to setData; getData returns it unchanged.
   */
  @Bindable
  protected CheckOutResultBean.PayDetailsBean.ItemBean mData;

  /**
   * The local field count is the number of observable slots; the Impl subclass passes zero.
   */
  protected ItemCheckoutResultDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the entry and request a rebind; null is accepted.
   */
  public abstract void setData(@Nullable CheckOutResultBean.PayDetailsBean.ItemBean data);

  @Nullable
  public CheckOutResultBean.PayDetailsBean.ItemBean getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail, null, false, component);
  }

  /**
   * Expects a view inflated from item_checkout_result_detail, because the cast in the overload
   * below assumes that layout.
   */
  public static ItemCheckoutResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutResultDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCheckoutResultDetailBinding)bind(component, view, R.layout.item_checkout_result_detail);
  }
}
