/*
 * Declares the binding contract for one value-rule chip: two text views, bindable data, position
 * and listener fields, and static inflate and bind factories tied to the
 * item_checkout_discount_value_rule layout. The setters are abstract, so a concrete subclass
 * decides how each value reaches the views, while each getter returns its stored field. The
 * deprecated overloads take an explicit binding component, and the others pass DataBindingUtil's
 * default one.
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

import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.bean.ValueRuleBean;
import com.draderel.easystore.R;

public abstract class ItemCheckoutDiscountValueRuleBinding extends ViewDataBinding {

  @NonNull
  public final TextView valueRuleItemTvSubTitle;

  @NonNull
  public final TextView valueRuleItemTvTitle;

  /**
   * These fields hold what was last set, so the getters can return it. The subclass writes them in
   * its setters.
   */
  @Bindable
  protected ValueRuleBean.RuleListBean mData;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected OilCheckoutViewModel.OnItemClickListener mListener;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register at
   * once.
   */
  protected ItemCheckoutDiscountValueRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueRuleItemTvSubTitle, TextView valueRuleItemTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueRuleItemTvSubTitle = valueRuleItemTvSubTitle;
    this.valueRuleItemTvTitle = valueRuleItemTvTitle;
  }

  public abstract void setData(@Nullable ValueRuleBean.RuleListBean data);

  @Nullable
  public ValueRuleBean.RuleListBean getData() {
    return mData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener);

  @Nullable
  public OilCheckoutViewModel.OnItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemCheckoutDiscountValueRuleBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root receives no parent layout parameters.
    return ViewDataBinding.<ItemCheckoutDiscountValueRuleBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value_rule, null, false, component);
  }

  public static ItemCheckoutDiscountValueRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutDiscountValueRuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ItemCheckoutDiscountValueRuleBinding)bind(component, view, R.layout.item_checkout_discount_value_rule);
  }
}
