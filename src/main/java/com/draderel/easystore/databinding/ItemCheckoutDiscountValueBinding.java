/*
 * Declares the typed view holder for the item_checkout_discount_value row layout. It keeps final
 * references to a content container, the check image, a RecyclerView and four text views. It also
 * holds three observable variables: the item bean, the click listener and a
 * ValueRuleItemViewModel. The static inflate and bind factories create or attach to that layout
 * and return the concrete subclass. The subclass's setters store each variable and schedule a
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.ValueRuleItemViewModel;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.easystore.R;

/**
 * 储值卡
 */
public abstract class ItemCheckoutDiscountValueBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout checkoutItemClContent;

  @NonNull
  public final ImageView checkoutItemImgCheck;

  /**
   * List view exposed to callers; this class only holds the reference and does not set its adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView checkoutItemRcvRule;

  @NonNull
  public final TextView checkoutItemTvAvailable;

  @NonNull
  public final TextView checkoutItemTvDeduction;

  @NonNull
  public final TextView checkoutItemTvName;

  @NonNull
  public final TextView checkoutItemTvValueSurplus;

  @Bindable
  protected CheckOutItemBean mData;

  @Bindable
  protected OilCheckoutViewModel.OnItemClickListener mListener;

  /**
   * Third variable beyond the item and listener that the discount row also has; its setter is
   * abstract like the others, so how it reaches the views depends on the concrete subclass.
   */
  @Bindable
  protected ValueRuleItemViewModel mItemVm;

  protected ItemCheckoutDiscountValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout checkoutItemClContent, ImageView checkoutItemImgCheck,
      RecyclerView checkoutItemRcvRule, TextView checkoutItemTvAvailable,
      TextView checkoutItemTvDeduction, TextView checkoutItemTvName,
      TextView checkoutItemTvValueSurplus) {
    // The views are handed in by the subclass after it maps the layout; storing them in final
    // fields fixes them for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutItemClContent = checkoutItemClContent;
    this.checkoutItemImgCheck = checkoutItemImgCheck;
    this.checkoutItemRcvRule = checkoutItemRcvRule;
    this.checkoutItemTvAvailable = checkoutItemTvAvailable;
    this.checkoutItemTvDeduction = checkoutItemTvDeduction;
    this.checkoutItemTvName = checkoutItemTvName;
    this.checkoutItemTvValueSurplus = checkoutItemTvValueSurplus;
  }

  public abstract void setData(CheckOutItemBean data);

  public CheckOutItemBean getData() {
    return mData;
  }

  public abstract void setListener(OilCheckoutViewModel.OnItemClickListener listener);

  public OilCheckoutViewModel.OnItemClickListener getListener() {
    return mListener;
  }

  /**
   * Abstract like setData and setListener; the concrete subclass stores the value in mItemVm and
   * decides when the views refresh.
   */
  public abstract void setItemVm(ValueRuleItemViewModel itemVm);

  public ValueRuleItemViewModel getItemVm() {
    return mItemVm;
  }

  @NonNull
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component; with attachToParent false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_checkout_discount_value and returns it as this binding type.
    return ViewDataBinding.<ItemCheckoutDiscountValueBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemCheckoutDiscountValueBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value, null, false, component);
  }

  public static ItemCheckoutDiscountValueBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutDiscountValueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id to this binding type.
    return (ItemCheckoutDiscountValueBinding)bind(component, view, R.layout.item_checkout_discount_value);
  }
}
