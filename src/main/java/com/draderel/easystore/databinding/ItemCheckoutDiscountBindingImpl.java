/*
 * Fills the checkout discount row from a CheckOutItemBean and forwards its taps to an
 * OnItemClickListener. Each setter records what changed as a bit in mDirtyFlags (0x1 item, 0x2
 * listener, 0x4 full refresh) and requests a rebind. executeBindings then takes and clears those
 * bits under the object lock. It derives every text, color, drawable and visibility from the
 * item's DiscountItemBean and type, and writes them to the views. Click listeners are attached on
 * the full-refresh pass. Each one carries a small id that _internalCallbackOnClick maps to a
 * listener method, reading mListener and mData when the tap happens rather than at bind time.
 */
package com.draderel.easystore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemType;
import com.draderel.busines.licenseplatepayment.bean.ConsumeDeductResListBean;
import com.draderel.busines.licenseplatepayment.bean.ConsumeDiscountResListBean;
import com.draderel.busines.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.easystore.R;
import com.draderel.easystore.generated.callback.OnClickListener;

import java.util.List;

/**
 * Implements the callback listener interface so the four OnClickListener objects built in the
 * constructor can route taps back here by id.
 */
public class ItemCheckoutDiscountBindingImpl extends ItemCheckoutDiscountBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no id-only views, so mapBindings collects only the tagged
    // views.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Coupon-count text at bindings slot 6; it has no public field, so only this class sets its
   * text, visibility and click handler.
   */
  @NonNull
  private final TextView mboundView6;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback19;
  @Nullable
  private final View.OnClickListener mCallback17;
  @Nullable
  private final View.OnClickListener mCallback20;
  @Nullable
  private final View.OnClickListener mCallback18;

  /**
   * All bits start set; the constructor's invalidateAll replaces this with 0x4, so the first
   * executeBindings updates every view and attaches the click listeners.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCheckoutDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns an array of 8 views indexed by their binding tags, which
    // the private constructor casts slot by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemCheckoutDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared because only the item bean is observed, under id 0 in setData;
    // slot order differs from field order, e.g. slot 7 is the deduction text and slot 2 the name.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    // Clearing the tags removes the markers used to find these views; setRootTag then marks root
    // as belonging to this binding.
    this.checkoutItemImgCheck.setTag(null);
    this.checkoutItemTvAvailable.setTag(null);
    this.checkoutItemTvDeduction.setTag(null);
    this.checkoutItemTvMoreActivity.setTag(null);
    this.checkoutItemTvMoreDiscount.setTag(null);
    this.checkoutItemTvName.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback19 = new OnClickListener(this, 3);
    // Ids 1 to 4 are the sourceId values matched in _internalCallbackOnClick: 1 the whole row, 2
    // the more-activity text, 3 the more-discount text, 4 the coupon-count text, as wired at the
    // end of executeBindings.
    mCallback17 = new OnClickListener(this, 1);
    mCallback20 = new OnClickListener(this, 4);
    mCallback18 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of OR-ing, yet 0x4 alone passes every 0x5 test and the 0x4 listener
        // test in executeBindings, so nothing is skipped.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit counts as pending, including the listener-only bit 0x2, even though that bit
        // alone changes no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 and 4 are the same ids the setters pass to notifyPropertyChanged; any other id returns
    // false, and a value of the wrong class throws ClassCastException on the cast.
    if (8 == variableId) {
      setListener((OilCheckoutViewModel.OnItemClickListener) variable);
    }
    else if (4 == variableId) {
      setData((CheckOutItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Raises only bit 0x2, which no view-writing branch tests, so views are not redrawn; taps still
   * reach the new listener because the click handler reads mListener when it fires.
   */
  public void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  public void setData(@Nullable CheckOutItemBean Data) {
    // Registers Data as observed field 0 before storing it, so change notifications from the bean
    // reach onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0, the item bean, is the only observed field; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeData((CheckOutItemBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(CheckOutItemBean Data, int fieldId) {
    // Only fieldId 0, the whole-object change notification, marks the item dirty; a change
    // reported for a single property returns false and sets no bit.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing in one locked step means a setter that runs during this pass leaves its
    // bit for the next pass instead of having it lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OilCheckoutViewModel.OnItemClickListener listener = mListener;
    CheckOutItemBean data = mData;
    // Each derived value starts at a neutral default, so a null item or null discountItem leaves
    // available and checked false: the row turns gray and the optional texts are hidden.
    String dataGetDiscountItemParamsDiscount = null;
    String dataGetDiscountItemSubTitle = null;
    boolean dataDiscountItemChecked = false;
    CheckOutItemType dataGetType = null;
    String dataGetDiscountItemTitle = null;
    int dataGetCouponCount = 0;
    boolean dataTypeJavaLangObjectNullTypeDISCOUNT = false;
    boolean dataTypeJavaLangObjectNullTypeACTIVITY = false;
    boolean dataTypeJavaLangObjectNullTypeCOUPON = false;
    String mboundView6AndroidStringDiscountCouponUsedCountDataGetCouponCount = null;
    String stringFormatTextViewMoneyUnitDataDiscountItemParamsDiscount = null;
    boolean dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeDISCOUNT = false;
    boolean dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeCOUPON = false;
    boolean dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeACTIVITY = false;
    DiscountItemBean discountItem = null;
    String stringFormatCheckoutItemTvAvailableAndroidStringBracketsDataGetDiscountItemSubTitle = null;
    boolean dataDiscountItemAvailable = false;
    DiscountItemBean.ParamsBean dataGetDiscountItemParams = null;
    int dataGetDiscountItemParamsConsumeDiscountResListSize = 0;
    int dataGetDiscountItemParamsConsumeDeductResListSize = 0;
    List<ConsumeDeductResListBean> dataGetDiscountItemParamsConsumeDeductResList = null;
    List<ConsumeDiscountResListBean> dataGetDiscountItemParamsConsumeDiscountResList = null;
    boolean moreDiscountVisible = false;
    boolean moreActivityVisible = false;
    int dataDiscountItemAvailableViewVISIBLEViewGONE = 0;
    int checkoutItemTvNameTextColor = 0;
    int mboundView6Visibility = 0;
    int checkoutItemTvMoreDiscountVisibility = 0;
    int checkoutItemTvMoreActivityVisibility = 0;
    Drawable checkoutItemImgCheckAndroidDrawableCheckOrangeDataDiscountItemCheckedCheckoutItemImgCheckAndroidDrawableCheckBlack = null;
    Drawable checkoutItemImgCheckBackground = null;

    // Runs when the item changed (0x1) or on a full refresh (0x4); a listener change alone skips
    // the whole block.
    if ((dirtyFlags & 0x5L) != 0) {

            // With a null item the type stays null, so all three type comparisons below come out
            // false.
            if (data != null) {
                // read data.getCouponCount()
                dataGetCouponCount = data.getCouponCount();
                // read data.discountItem
                discountItem = data.getDiscountItem();
                // read data.type
                dataGetType = data.getType();
            }

            // read mboundView6.getResources().getString(R.string.discount_coupon_used_count, dataGetCouponCount)
            mboundView6AndroidStringDiscountCouponUsedCountDataGetCouponCount = mboundView6.getResources().getString(R.string.discount_coupon_used_count, dataGetCouponCount);
            // read data.type == CheckOutItemType.DISCOUNT
            dataTypeJavaLangObjectNullTypeDISCOUNT = (dataGetType) == (CheckOutItemType.DISCOUNT);
            // read data.type == CheckOutItemType.COUPON
            dataTypeJavaLangObjectNullTypeCOUPON = (dataGetType) == (CheckOutItemType.COUPON);
            // read data.type == CheckOutItemType.ACTIVITY
            dataTypeJavaLangObjectNullTypeACTIVITY = (dataGetType) == (CheckOutItemType.ACTIVITY);
        // The title, subtitle, discount amount and the available and checked states come from
        // discountItem; while it is null they keep their false or null defaults.
        if (discountItem != null) {
            // read discountItem.getParams()
            dataGetDiscountItemParams = discountItem.getParams();
            // read discountItem.getDiscount()
            dataGetDiscountItemParamsDiscount = discountItem.getDiscount();
            // read discountItem.isChecked()
            dataDiscountItemChecked = discountItem.isChecked();
            // read discountItem.getTitle()
            dataGetDiscountItemTitle = discountItem.getTitle();
            // read discountItem.getSubTitle()
            dataGetDiscountItemSubTitle = discountItem.getSubTitle();
            // read discountItem.isAvailable()
            dataDiscountItemAvailable = discountItem.isAvailable();
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (dataDiscountItemChecked) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        // Records the available branch as bits: 0x10, 0x400 and 0x4000 when available, 0x8, 0x200
        // and 0x2000 otherwise; 0x400 is the bit tested later to decide whether to load the
        // checked or unchecked drawable.
        if ((dirtyFlags & 0x5L) != 0) {
            if (dataDiscountItemAvailable) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }
        }
        // Both lists stay null when params is null, and the size reads below then leave their
        // sizes at 0.
        if (dataGetDiscountItemParams != null) {
            // read data.discountItem.params.consumeDiscountResList
            dataGetDiscountItemParamsConsumeDiscountResList = dataGetDiscountItemParams.getConsumeDiscountResList();
            // read data.discountItem.params.consumeDeductResList
            dataGetDiscountItemParamsConsumeDeductResList = dataGetDiscountItemParams.getConsumeDeductResList();
        }

        // read checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, dataGetDiscountItemParamsDiscount)
        stringFormatTextViewMoneyUnitDataDiscountItemParamsDiscount = checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, dataGetDiscountItemParamsDiscount);
        // read data.discountItem.checked & data.type == CheckOutItemType.DISCOUNT
        dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeDISCOUNT = (dataDiscountItemChecked) & (dataTypeJavaLangObjectNullTypeDISCOUNT);
        // read data.discountItem.checked & data.type == CheckOutItemType.COUPON
        dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeCOUPON = (dataDiscountItemChecked) & (dataTypeJavaLangObjectNullTypeCOUPON);
        // read data.discountItem.checked & data.type == CheckOutItemType.ACTIVITY
        dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeACTIVITY = (dataDiscountItemChecked) & (dataTypeJavaLangObjectNullTypeACTIVITY);
        // read checkoutItemTvAvailable.getResources().getString(R.string.brackets, dataGetDiscountItemSubTitle)
        stringFormatCheckoutItemTvAvailableAndroidStringBracketsDataGetDiscountItemSubTitle = checkoutItemTvAvailable.getResources().getString(R.string.brackets, dataGetDiscountItemSubTitle);

        // read data.discountItem.available ? View.VISIBLE : View.GONE
        dataDiscountItemAvailableViewVISIBLEViewGONE = ((dataDiscountItemAvailable) ? (View.VISIBLE) : (View.GONE));
        // read data.discountItem.available ? @color/newBlackText : @color/grayText2
        checkoutItemTvNameTextColor = ((dataDiscountItemAvailable) ? (getColorFromResource(checkoutItemTvName, R.color.newBlackText)) : (getColorFromResource(checkoutItemTvName, R.color.grayText2)));

        if ((dirtyFlags & 0x5L) != 0) {
            if (dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeCOUPON) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // For example, a checked DISCOUNT item whose params hold two consume discounts gets size
        // 2, so moreDiscountVisible is true and the more-discount text shows; a null or empty list
        // leaves 0 and keeps it hidden.
        if (dataGetDiscountItemParamsConsumeDiscountResList != null) {
            // read data.discountItem.params.consumeDiscountResList.size()
            dataGetDiscountItemParamsConsumeDiscountResListSize = dataGetDiscountItemParamsConsumeDiscountResList.size();
        }
        // Likewise for ACTIVITY: a checked ACTIVITY item with an empty deduct list gets size 0, so
        // the more-activity text stays GONE.
        if (dataGetDiscountItemParamsConsumeDeductResList != null) {
            // read data.discountItem.params.consumeDeductResList.size()
            dataGetDiscountItemParamsConsumeDeductResListSize = dataGetDiscountItemParamsConsumeDeductResList.size();
        }

        // read checked coupon ? View.VISIBLE : View.GONE
        mboundView6Visibility = ((dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeCOUPON) ? (View.VISIBLE) : (View.GONE));
        // read checked discount & data.discountItem.params.consumeDiscountResList.size() > 0
        moreDiscountVisible = (dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeDISCOUNT) & ((dataGetDiscountItemParamsConsumeDiscountResListSize) > (0));
        // read checked activity & data.discountItem.params.consumeDeductResList.size() > 0
        moreActivityVisible = (dataDiscountItemChecked_dataTypeJavaLangObjectNullTypeACTIVITY) & ((dataGetDiscountItemParamsConsumeDeductResListSize) > (0));

        if ((dirtyFlags & 0x5L) != 0) {
            if (moreDiscountVisible) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (moreActivityVisible) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

        // Each extra needs a checked item of its own type, and the coupon count needs a checked
        // COUPON item, so one item can show at most one of the three extras.
        checkoutItemTvMoreDiscountVisibility = ((moreDiscountVisible) ? (View.VISIBLE) : (View.GONE));
        checkoutItemTvMoreActivityVisibility = ((moreActivityVisible) ? (View.VISIBLE) : (View.GONE));
    }
    // Bit 0x400 is set above only for available items, so this drawable is loaded only when it
    // will be used: check_orange if checked, check_black if not.
    if ((dirtyFlags & 0x400L) != 0) {
        // read data.discountItem.checked ? @drawable/check_orange : @drawable/check_black
        checkoutItemImgCheckAndroidDrawableCheckOrangeDataDiscountItemCheckedCheckoutItemImgCheckAndroidDrawableCheckBlack = ((dataDiscountItemChecked) ? (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_orange)) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_black)));
    }
    // An available checked item ends up with check_orange and an available unchecked one with
    // check_black.
    if ((dirtyFlags & 0x5L) != 0) {
        // unavailable items always show the gray check
        checkoutItemImgCheckBackground = ((dataDiscountItemAvailable) ? (checkoutItemImgCheckAndroidDrawableCheckOrangeDataDiscountItemCheckedCheckoutItemImgCheckAndroidDrawableCheckBlack) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_gray)));
    }
    // All data-driven views are written together; the subtitle and the deduction share one
    // visibility, shown only when the item is available.
    if ((dirtyFlags & 0x5L) != 0) {
        ViewBindingAdapter.setBackground(this.checkoutItemImgCheck, checkoutItemImgCheckBackground);
        TextViewBindingAdapter.setText(this.checkoutItemTvAvailable, stringFormatCheckoutItemTvAvailableAndroidStringBracketsDataGetDiscountItemSubTitle);
        this.checkoutItemTvAvailable.setVisibility(dataDiscountItemAvailableViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.checkoutItemTvDeduction, stringFormatTextViewMoneyUnitDataDiscountItemParamsDiscount);
        this.checkoutItemTvDeduction.setVisibility(dataDiscountItemAvailableViewVISIBLEViewGONE);
        this.checkoutItemTvMoreActivity.setVisibility(checkoutItemTvMoreActivityVisibility);
        this.checkoutItemTvMoreDiscount.setVisibility(checkoutItemTvMoreDiscountVisibility);
        TextViewBindingAdapter.setText(this.checkoutItemTvName, dataGetDiscountItemTitle);
        this.checkoutItemTvName.setTextColor(checkoutItemTvNameTextColor);
        // The coupon text is formatted and set with the current count even when the view is
        // hidden.
        TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringDiscountCouponUsedCountDataGetCouponCount);
        this.mboundView6.setVisibility(mboundView6Visibility);
    }
    // The click listeners depend on no variable, so they are attached only on a full refresh,
    // which the constructor triggers.
    if ((dirtyFlags & 0x4L) != 0) {
        this.checkoutItemTvMoreActivity.setOnClickListener(mCallback18);
        this.checkoutItemTvMoreDiscount.setOnClickListener(mCallback19);
        this.mboundView0.setOnClickListener(mCallback17);
        this.mboundView6.setOnClickListener(mCallback20);
    }
}
/**
 * Invoked by the OnClickListener objects with the id they were built with; mListener and mData are
 * copied into locals first, so one tap works with a single pair of values.
 */
public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // listener
    OilCheckoutViewModel.OnItemClickListener listener = mListener;
    // data
    CheckOutItemBean data = mData;

    switch(sourceId) {
        // Row tap: needs a listener, an item and a discountItem, and does nothing if any of them
        // is null; the listener receives the item's availability and type.
        case 1: {
            // listener != null && data != null
            if ((listener) != (null) && (data) != (null)) {
                // data.discountItem
                DiscountItemBean dataDiscountItem = data.getDiscountItem();

                if ((dataDiscountItem) != (null)) {
                    listener.onClick(dataDiscountItem.isAvailable(), data.getType());
                }
            }
            break;
        }
        // The three detail taps check only the listener; they do not need the item.
        case 2: {
            // listener != null
            boolean listenerJavaLangObjectNull = false;

            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {

                listener.activityDetail();
            }
            break;
        }
        case 3: {
            // listener != null
            boolean listenerJavaLangObjectNull = false;

            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {

                listener.discountDetail();
            }
            break;
        }
        case 4: {
            // listener != null
            boolean listenerJavaLangObjectNull = false;

            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {

                listener.couponDetail();
            }
            break;
        }
    }
}

}
