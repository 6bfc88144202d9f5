/*
 * Binds one value-rule chip to a RuleListBean. The title shows the rule's added value through an
 * HTML string resource, the subtitle shows its gift text, and the background switches between
 * selected and unselected drawables with the bean's checked state. Setters and the bean's change
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes and clears them
 * and updates only the views their masks touch. A tap on the chip sends the stored position to the
 * listener, and position and listener changes repaint nothing.
 */
package com.draderel.easystore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.easystore.R;

public class ItemCheckoutDiscountValueRuleBindingImpl extends ItemCheckoutDiscountValueRuleBinding implements com.draderel.easystore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id-only slot. All three views are reached through binding tags,
        // matching the array size 3 passed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCheckoutDiscountValueRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountValueRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: only data, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueRuleItemTvSubTitle.setTag(null);
        this.valueRuleItemTvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.draderel.easystore.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after mCallback14 is assigned, so the first full bind attaches a
        // listener that is already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-bind bit contained in every mask. It alone redraws both texts
                // and the background and attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 11, 8 and 4 route to position, listener and data; any other id returns false.
        boolean variableSet = true;
        if (11 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setListener((com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener) variable);
        }
        else if (4 == variableId) {
            setData((com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in no mask of executeBindings, so a new position repaints nothing. It is read
     * only when the chip is tapped.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x4 likewise triggers no view update. The listener takes effect on the next tap.
     */
    public void setListener(@Nullable com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setData(@Nullable com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean Data) {
        // Watching the new bean in slot 0 lets a later change of its checked state redraw the
        // background without another setData call.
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
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean Data, int fieldId) {
        // A whole-bean change sets 0x1, which redoes both texts and the background. Field id 3
        // sets only the checked bit 0x8, which is in mask 0x19 but not 0x11, so only the
        // background is redone.
        if (fieldId == com.draderel.easystore.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener listener = mListener;
        java.lang.String dataValueAdd = null;
        boolean dataIsChecked = false;
        android.graphics.drawable.Drawable valueRuleItemTvTitleAndroidDrawableBgSpecialRulesSelectedValue = null;
        android.text.Spanned valueRuleItemTvTitleAndroidHtmlFromHtmlValueRuleItemTvTitleAndroidResToStringDiscountValueRuleTitleDataValueAdd = null;
        java.lang.String dataGiftDesc = null;
        com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean data = mData;

        if ((dirtyFlags & 0x19L) != 0) {



                if ((dirtyFlags & 0x11L) != 0) {
                        // With null data both strings stay null, and the title resource is
                        // formatted with a null argument before HTML parsing.
                        if (data != null) {
                            // read data.valueAdd
                            dataValueAdd = data.getValueAdd();
                            // read data.giftDesc
                            dataGiftDesc = data.getGiftDesc();
                        }


                        // read @string/discount_value_rule_title
                        valueRuleItemTvTitleAndroidHtmlFromHtmlValueRuleItemTvTitleAndroidResToStringDiscountValueRuleTitleDataValueAdd = android.text.Html.fromHtml(valueRuleItemTvTitle.getResources().getString(R.string.discount_value_rule_title, dataValueAdd));
                    }
                // isChecked is read outside the 0x11 block because a change to the checked state
                // alone must still recompute the background. Null data reads as unchecked.
                if (data != null) {
                        // read data.isChecked()
                        dataIsChecked = data.isChecked();
                    }
                // 0x20 and 0x40 only mark the branch in the local copy. The drawable itself is
                // chosen by the ternary below.
                if((dirtyFlags & 0x19L) != 0) {
                    if(dataIsChecked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read data.isChecked() ? @drawable/bg_special_rules_selected : @drawable/bg_special_rules_unselected
                valueRuleItemTvTitleAndroidDrawableBgSpecialRulesSelectedValue = getDrawableFromResource(mboundView0
                    , ((dataIsChecked) ? (R.drawable.bg_special_rules_selected) : (R.drawable.bg_special_rules_unselected)));
            }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, valueRuleItemTvTitleAndroidDrawableBgSpecialRulesSelectedValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click wrapper is attached once, on the full bind, because it reads position and
            // listener only when the chip is tapped.
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRuleItemTvSubTitle, dataGiftDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRuleItemTvTitle, valueRuleItemTvTitleAndroidHtmlFromHtmlValueRuleItemTvTitleAndroidResToStringDiscountValueRuleTitleDataValueAdd);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback14;
    // listener impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull;
        // The tap sends the position as stored, which is null if setPosition was never called.
        // When no listener is set, the tap does nothing.
        java.lang.Integer position = mPosition;
        com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener listener = mListener;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onValueRuleClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): data.checked
        flag 4 (0x10L): null
        flag 5 (0x20L): data.isChecked() false: @drawable/bg_special_rules_unselected
        flag 6 (0x40L): data.isChecked() true: @drawable/bg_special_rules_selected
    flag mapping end*/
}
