/*
 * Typed binding for item_checkout_result_detail_title, with two bindable variables, a payment
 * detail entry and a nullable Boolean divider flag, and no view fields. Each inflate and bind
 * overload resolves to inflateInternal or bind with that layout id, falling back to
 * DataBindingUtil's default component. The setters are abstract and left to a subclass, and the
 * getters return the stored fields.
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

public abstract class ItemCheckoutResultDetailTitleBinding extends ViewDataBinding {
  /**
   * Entry shown in this title row; it stays null until a subclass stores one through setData.
   */
  @Bindable
  protected CheckOutResultBean.PayDetailsBean.ItemBean mData;

  /**
   * A boxed Boolean, so it can be null as well as true or false; getDivider returns null until a
   * value is stored.
   */
  @Bindable
  protected Boolean mDivider;

  /**
   * Passes the observable slot count through to ViewDataBinding.
   */
  protected ItemCheckoutResultDetailTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the entry in mData and request a rebind; null is accepted.
   */
  public abstract void setData(@Nullable CheckOutResultBean.PayDetailsBean.ItemBean data);

  @Nullable
  public CheckOutResultBean.PayDetailsBean.ItemBean getData() {
    return mData;
  }

  /**
   * Subclasses store the flag in mDivider; a null divider is accepted alongside true and false.
   */
  public abstract void setDivider(@Nullable Boolean divider);

  @Nullable
  public Boolean getDivider() {
    return mDivider;
  }

  /**
   * Inflates item_checkout_result_detail_title with the default binding component; root only
   * supplies layout params unless attachToRoot is true.
   */
  @NonNull
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes an explicit component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailTitleBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailTitleBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail_title, null, false, component);
  }

  /**
   * Binds an existing view of this layout, using the default component.
   */
  public static ItemCheckoutResultDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_checkout_result_detail_title.
   */
  @Deprecated
  public static ItemCheckoutResultDetailTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCheckoutResultDetailTitleBinding)bind(component, view, R.layout.item_checkout_result_detail_title);
  }
}
