/*
 * Gives typed access to the views and variables of the item_checkout_discount_value_single layout.
 * It holds seven non-null view references and three bindable variables: a value rule, a click
 * listener and a checkout item. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id, and uses DataBindingUtil's
 * default component when the caller passes none. The setters are abstract, and the Impl subclass
 * implements them to store the value, mark it dirty and schedule a rebind. The getters here return
 * whatever was last stored.
 */
package com.draderel.easystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.busines.licenseplatepayment.bean.ValueRuleBean;
import com.draderel.easystore.R;

/**
 * Abstract, so only the layout-specific subclass decides how variable changes turn into view
 * updates; callers work through this type.
 */
public abstract class ItemCheckoutDiscountValueSingleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout checkoutItemClContent;

  @NonNull
  public final ImageView checkoutItemImgCheck;

  @NonNull
  public final TextView checkoutItemTvAvailable;

  @NonNull
  public final TextView checkoutItemTvDeduction;

  @NonNull
  public final TextView checkoutItemTvName;

  @NonNull
  public final TextView valueRuleTvSubTitle;

  @NonNull
  public final TextView valueRuleTvTitle;

  /**
   * Backing fields for the three bindable variables are written only through the abstract setters,
   * so each write also flags a rebind.
   */
  @Bindable
  protected ValueRuleBean.RuleListBean mRule;

  @Bindable
  protected OilCheckoutViewModel.OnItemClickListener mListener;

  @Bindable
  protected CheckOutItemBean mData;

  /**
   * Stores the view references found in the inflated layout; _localFieldCount is how many
   * observable objects the subclass can watch at once.
   */
  protected ItemCheckoutDiscountValueSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout checkoutItemClContent, ImageView checkoutItemImgCheck,
      TextView checkoutItemTvAvailable, TextView checkoutItemTvDeduction,
      TextView checkoutItemTvName, TextView valueRuleTvSubTitle, TextView valueRuleTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutItemClContent = checkoutItemClContent;
    this.checkoutItemImgCheck = checkoutItemImgCheck;
    this.checkoutItemTvAvailable = checkoutItemTvAvailable;
    this.checkoutItemTvDeduction = checkoutItemTvDeduction;
    this.checkoutItemTvName = checkoutItemTvName;
    this.valueRuleTvSubTitle = valueRuleTvSubTitle;
    this.valueRuleTvTitle = valueRuleTvTitle;
  }

  /**
   * Implementations store the value in mRule and request a rebind; a null rule is accepted.
   */
  public abstract void setRule(@Nullable ValueRuleBean.RuleListBean rule);

  @Nullable
  public ValueRuleBean.RuleListBean getRule() {
    return mRule;
  }

  public abstract void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener);

  @Nullable
  public OilCheckoutViewModel.OnItemClickListener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable CheckOutItemBean data);

  @Nullable
  public CheckOutItemBean getData() {
    return mData;
  }

  /**
   * The view is attached to root only when attachToRoot is true; otherwise root just supplies
   * layout params.
   */
  @NonNull
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes an explicit binding component to inflateInternal instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountValueSingleBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value_single, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view carries no parent layout params.
   */
  @NonNull
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountValueSingleBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value_single, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the overload below assumes the view came
   * from item_checkout_discount_value_single.
   */
  public static ItemCheckoutDiscountValueSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutDiscountValueSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCheckoutDiscountValueSingleBinding)bind(component, view, R.layout.item_checkout_discount_value_single);
  }
}
