/*
 * Binds a discount row and its value-rule panel by keeping a bit set of what changed;
 * executeBindings then reads only the affected properties and pushes them into the views. Setters
 * and observable change callbacks set the bits: 0x1 for the rule, 0x2 for data, 0x4 for data's
 * rule bean, 0x10 for the rule's checked property and 0x20 for everything. Bits above 0x20 record
 * which side of each condition was taken during one pass. Clicks on the root row and on the rule
 * panel arrive through _internalCallbackOnClick, which reads the current listener and data at
 * click time.
 */
package com.draderel.easystore.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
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
import com.draderel.busines.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.busines.licenseplatepayment.bean.ValueRuleBean;
import com.draderel.easystore.R;
import com.draderel.easystore.generated.callback.OnClickListener;

public class ItemCheckoutDiscountValueSingleBindingImpl extends ItemCheckoutDiscountValueSingleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The content layout is found by id instead of by a binding tag, so mapBindings puts it at
        // slot 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_item_cl_content, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView5;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckoutDiscountValueSingleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps nine views: tagged views fill slots 0 to 7 and the id lookup fills slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountValueSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are used: 0 for the rule, 1 for the data item and 2 for the data
        // item's rule bean. They match the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the tags the layout used to locate views, so they are not read as binding tags
        // later.
        this.checkoutItemImgCheck.setTag(null);
        this.checkoutItemTvAvailable.setTag(null);
        this.checkoutItemTvDeduction.setTag(null);
        this.checkoutItemTvName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.valueRuleTvSubTitle.setTag(null);
        this.valueRuleTvTitle.setTag(null);
        // Links the root view to this binding, so a later bind on the same view returns this
        // object.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Runs after both callbacks exist, so the first pass can attach them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask tested in executeBindings, so this one bit forces every
            // view to be rewritten, including the click listeners guarded by 0x20 alone.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a setter or field change has not yet been applied to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 13, 8 and 4 map to rule, listener and data; any other id is reported as not
        // set by returning false.
        if (13 == variableId) {
            setRule((ValueRuleBean.RuleListBean) variable);
        }
        else if (8 == variableId) {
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

    @Override
    public void setRule(@Nullable ValueRuleBean.RuleListBean Rule) {
        // Moves observable slot 0 to the new rule, so its property changes reach onChangeRule.
        updateRegistration(0, Rule);
        this.mRule = Rule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener Listener) {
        // The listener gets no observable registration; clicks read mListener when they happen, so
        // a new listener takes effect on the next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable CheckOutItemBean Data) {
        // Slot 1 observes the data item itself; its rule bean is registered separately in
        // executeBindings because that bean can change whenever data does.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, so the cast in each case matches the type
        // registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeRule((ValueRuleBean.RuleListBean) object, fieldId);
            case 1 :
                return onChangeData((CheckOutItemBean) object, fieldId);
            case 2 :
                return onChangeDataRuleBean((ValueRuleBean.RuleListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRule(ValueRuleBean.RuleListBean Rule, int fieldId) {
        // Field id 0 is the all-properties notification and marks the whole rule dirty. Id 3 marks
        // only the checked state (0x10), which redraws the panel background without rereading the
        // title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(CheckOutItemBean Data, int fieldId) {
        // A whole-object change marks data dirty (0x2); field 14 only flags 0x4, which refreshes
        // the rule-bean subtitle but skips the discount fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRuleBean(ValueRuleBean.RuleListBean DataRuleBean, int fieldId) {
        // An all-properties change on the nested rule bean reuses bit 0x4, the same path as data
        // field 14.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValueRuleBean.RuleListBean rule = mRule;
        CheckOutItemBean data = mData;
        boolean ruleChecked = false;
        Drawable ruleBackground = null;
        Spanned ruleSingleTitle = null;
        DiscountItemBean dataDiscountItem = null;
        String discountTitle = null;
        String discountSubTitle = null;
        String discountAmount = null;
        boolean available = false;
        boolean dataDiscountItemChecked = false;
        String availableText = null;
        String deductionText = null;
        int availableVisibility = 0;
        int nameColor = 0;
        ValueRuleBean.RuleListBean dataRuleBean = null;
        String valueRuleBeanGiftDesc = null;
        Drawable checkedDrawable = null;
        Drawable checkDrawable = null;

        // 0x31 combines full invalidation, a replaced rule and a change to the rule's checked
        // state. With no rule, checked stays false and the unselected background is chosen.
        if ((dirtyFlags & 0x31L) != 0) {
            if(rule != null) {
                // read Rule.checked
                ruleChecked = rule.isChecked();
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(ruleChecked) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read Rule.checked ? @drawable/bg_public_rules_selected : @drawable/bg_public_rules_unselected
            ruleBackground = ((ruleChecked) ? (getDrawableFromResource(mboundView5, R.drawable.bg_public_rules_selected)) : (getDrawableFromResource(mboundView5, R.drawable.bg_public_rules_unselected)));
            // The title is reread only under 0x21, so a checked-only change (0x10) leaves the
            // title as it was.
            if ((dirtyFlags & 0x21L) != 0) {
                if(rule != null) {
                    // read Rule.singleTitle
                    ruleSingleTitle = rule.getSingleTitle();
                }
            }
        }
        // 0x26 covers invalidation, replaced data and rule-bean changes; the inner 0x22 test
        // limits the discount-item reads to the first two.
        if ((dirtyFlags & 0x26L) != 0) {
            if((dirtyFlags & 0x22L) != 0) {
                if(data != null) {
                    // read data.discountItem
                    dataDiscountItem = data.getDiscountItem();
                }
                // If data or its discount item is null, title, subtitle and amount stay null and
                // available stays false, so the row shows as unavailable.
                if(dataDiscountItem != null) {
                    // read data.discountItem.title
                    discountTitle = dataDiscountItem.getTitle();
                    // read data.discountItem.subTitle
                    discountSubTitle = dataDiscountItem.getSubTitle();
                    // read data.discountItem.available
                    available = dataDiscountItem.isAvailable();
                    // read data.discountItem.discount
                    discountAmount = dataDiscountItem.getDiscount();
                }
                if((dirtyFlags & 0x22L) != 0) {
                    if(available) {
                            // Only the available branch sets 0x8000, the bit that enables reading
                            // the checked state below. For example, replaced data gives 0x2 and
                            // available adds 0x8280, so the check drawable is then chosen between
                            // orange and black.
                            dirtyFlags |= 0x80L | 0x200L | 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L | 0x100L | 0x4000L;
                    }
                }

                // read @string/brackets
                availableText = checkoutItemTvAvailable.getResources().getString(R.string.brackets, discountSubTitle);
                // read data.discountItem.available ? View.VISIBLE : View.GONE
                availableVisibility = ((available) ? (View.VISIBLE) : (View.GONE));
                // read data.discountItem.available ? @color/newBlackText : @color/grayText2
                nameColor = getColorFromResource(checkoutItemTvName, (available) ? (R.color.newBlackText) : (R.color.grayText2));
                // read @string/textView_money_unit
                deductionText = checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, discountAmount);
            }

            // read data.ruleBean
            dataRuleBean = ((data != null) ? data.getRuleBean() : null);
            // Re-registers slot 2 on every pass through this block, so when data is replaced, the
            // new data's rule bean becomes the observed one.
            updateRegistration(2, dataRuleBean);

            if(dataRuleBean != null) {
                // read data.ruleBean.giftDesc
                valueRuleBeanGiftDesc = dataRuleBean.getGiftDesc();
            }
        }
        // Reached only after the availability branch set 0x8000, so the checked flag is never read
        // for an unavailable item.
        if ((dirtyFlags & 0x8000L) != 0) {
            if(dataDiscountItem != null) {
                // read data.discountItem.checked
                dataDiscountItemChecked = dataDiscountItem.isChecked();
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(dataDiscountItemChecked) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read data.discountItem.checked ? @drawable/check_orange : @drawable/check_black
            checkedDrawable = ((dataDiscountItemChecked) ? (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_orange)) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_black)));
        }
        // checkedDrawable stays null for an unavailable item, which is why it is used only on the
        // available side of this choice.
        if ((dirtyFlags & 0x22L) != 0) {
            // an unavailable item always shows the gray check mark
            checkDrawable = ((available) ? (checkedDrawable) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_gray)));
        }
        if ((dirtyFlags & 0x22L) != 0) {
                ViewBindingAdapter.setBackground(this.checkoutItemImgCheck, checkDrawable);
                TextViewBindingAdapter.setText(this.checkoutItemTvAvailable, availableText);
                this.checkoutItemTvAvailable.setVisibility(availableVisibility);
                TextViewBindingAdapter.setText(this.checkoutItemTvDeduction, deductionText);
                this.checkoutItemTvDeduction.setVisibility(availableVisibility);
                TextViewBindingAdapter.setText(this.checkoutItemTvName, discountTitle);
                this.checkoutItemTvName.setTextColor(nameColor);
        }
        // Listeners are attached only on full invalidation, since both callbacks are final and
        // never change.
        if ((dirtyFlags & 0x20L) != 0) {
                this.mboundView0.setOnClickListener(mCallback1);
                this.mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                ViewBindingAdapter.setBackground(this.mboundView5, ruleBackground);
        }
        // Also written for 0x4 alone, so a rule-bean change updates the subtitle even when nothing
        // else about data changed.
        if ((dirtyFlags & 0x26L) != 0) {
                TextViewBindingAdapter.setText(this.valueRuleTvSubTitle, valueRuleBeanGiftDesc);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                TextViewBindingAdapter.setText(this.valueRuleTvTitle, ruleSingleTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source 2 is the rule panel and source 1 is the whole row, as set up in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                OilCheckoutViewModel.OnItemClickListener listener = mListener;

                if (listener != null) {
                    // Passes the constant 0 whatever rule is bound.
                    listener.onValueRuleClick(0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                OilCheckoutViewModel.OnItemClickListener listener = mListener;
                // data
                CheckOutItemBean data = mData;

                // The click is ignored when the listener, data or discount item is missing; an
                // unavailable item still reports its click with available set to false.
                if (listener != null && data != null) {
                    // data.discountItem
                    DiscountItemBean dataDiscountItem = data.getDiscountItem();
                    if (dataDiscountItem != null) {
                        listener.onClick(dataDiscountItem.isAvailable(), data.getType());
                    }
                }
                break;
            }
        }
    }
}
