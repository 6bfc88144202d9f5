/*
 * Declares the views and bindable variables of a payment-way list item, plus the static ways to
 * obtain a binding for R.layout.list_item_oil_checkout_payway. The inflate and bind overloads
 * without a component delegate to those taking DataBindingUtil's default component. Those
 * overloads pass the layout id to ViewDataBinding, which builds the concrete binding. Setters for
 * the bean and the click listener are left to the subclass so it can track changes; the getters
 * return the stored fields.
 */
package com.draderel.easystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.bean.PayWayBean;
import com.draderel.easystore.R;

public abstract class ListItemOilCheckoutPaywayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layParent;

  @NonNull
  public final TextView tvPayTypeName;

  /**
   * Payment-way bean last set; the subclass reads it during binding and when forwarding clicks.
   */
  @Bindable
  protected PayWayBean mData;

  /**
   * Click target for the row and the money field; it may be null.
   */
  @Bindable
  protected OilCheckoutViewModel.OnPayWayClickListener mListener;

  /**
   * The three views arrive already located in the inflated layout; _localFieldCount tells the base
   * class how many observable slots to reserve.
   */
  protected ListItemOilCheckoutPaywayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout layParent, TextView tvPayTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layParent = layParent;
    this.tvPayTypeName = tvPayTypeName;
  }

  public abstract void setData(@Nullable PayWayBean data);

  @Nullable
  public PayWayBean getData() {
    return mData;
  }

  public abstract void setListener(@Nullable OilCheckoutViewModel.OnPayWayClickListener listener);

  @Nullable
  public OilCheckoutViewModel.OnPayWayClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root right away.
    return ViewDataBinding.<ListItemOilCheckoutPaywayBinding>inflateInternal(inflater, R.layout.list_item_oil_checkout_payway, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the view itself.
    return ViewDataBinding.<ListItemOilCheckoutPaywayBinding>inflateInternal(inflater, R.layout.list_item_oil_checkout_payway, null, false, component);
  }

  public static ListItemOilCheckoutPaywayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOilCheckoutPaywayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ListItemOilCheckoutPaywayBinding)bind(component, view, R.layout.list_item_oil_checkout_payway);
  }
}
