/*
 * Binds one checkout discount row to three inputs: a CheckOutItemBean, an item view model that
 * holds a rule list, and a click listener. Setters and change callbacks record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, then recomputes only the view values whose masks overlap them. The nested
 * RecyclerView shows the view model's rule list, and a tap on the row reports the discount item's
 * availability and the item type to the listener. Bit 0x80 stands for a full rebind and is part of
 * every mask, so invalidateAll refreshes every view.
 */
package com.draderel.easystore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.easystore.R;

/**
 * Implements the callback listener so that the click wrapper built in the constructor can route
 * taps back to _internalCallbackOnClick with source id 1.
 */
public class ItemCheckoutDiscountValueBindingImpl extends ItemCheckoutDiscountValueBinding implements com.draderel.easystore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the content container has an id without a binding expression. It is stored in slot
        // 7 of the bindings array so the constructor can hand it to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkout_item_cl_content, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCheckoutDiscountValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 8 slots: the bound views fill slots 0
        // to 6, and the id-mapped container fills slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable objects this binding can watch at once. Local id 0 is
        // the rule list, 1 is data and 2 is data's rule bean, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The layout tags that mapBindings used to find each bound view are no longer needed once
        // the view is held in a field, so they are cleared.
        this.checkoutItemImgCheck.setTag(null);
        this.checkoutItemRcvRule.setTag(null);
        this.checkoutItemTvAvailable.setTag(null);
        this.checkoutItemTvDeduction.setTag(null);
        this.checkoutItemTvName.setTag(null);
        this.checkoutItemTvValueSurplus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.draderel.easystore.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after every field, including mCallback5, has been assigned, so the
        // first full bind it schedules finds them all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 alone is enough because every mask in
                // executeBindings includes it, which makes any earlier partial bits redundant.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the -1 that the field holds before
        // invalidateAll runs. The lock pairs with executeBindings clearing the field.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setListener((com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener) variable);
        }
        else if (4 == variableId) {
            setData((com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean) variable);
        }
        else if (7 == variableId) {
            setItemVm((com.draderel.busines.licenseplatepayment.ValueRuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears in no mask of executeBindings, so a new listener repaints nothing. It is
     * read only when the row is tapped.
     */
    public void setListener(@Nullable com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setData(@Nullable com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean Data) {
        // updateRegistration on local id 1 moves the watch from the previous bean to this one, so
        // property changes on the new bean reach onChangeData.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The view model itself is not observed. Only its valueRuleList is, and that registration
     * happens inside executeBindings when bit 0x10 is processed.
     */
    public void setItemVm(@Nullable com.draderel.busines.licenseplatepayment.ValueRuleItemViewModel ItemVm) {
        this.mItemVm = ItemVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVmValueRuleList((androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean>) object, fieldId);
            case 1 :
                return onChangeData((com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean) object, fieldId);
            case 2 :
                return onChangeDataRuleBean((com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVmValueRuleList(androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean> ItemVmValueRuleList, int fieldId) {
        // A change to the list sets bit 0x1, which falls in mask 0x91 and re-feeds the rule
        // adapter.
        if (fieldId == com.draderel.easystore.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x2, which is in every data-dependent mask. Field id 14 sets only
     * the rule-bean bit 0x4, and field id 1 sets only the add-value bit 0x20. In those two cases
     * only the surplus tip text or its visibility is redone, not the title, availability or check
     * drawable.
     */
    private boolean onChangeData(com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean Data, int fieldId) {
        if (fieldId == com.draderel.easystore.BR._all) {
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
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRuleBean(com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean DataRuleBean, int fieldId) {
        // A whole change of the rule bean reuses bit 0x4, and field id 12 sets the remaining-money
        // bit 0x40. Both fall in mask 0xc6, so either one rebuilds the surplus tip text.
        if (fieldId == com.draderel.easystore.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot of mDirtyFlags and zeroing it under the lock means that changes
        // arriving during this pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener listener = mListener;
        java.lang.String subTitle = null;
        android.graphics.drawable.Drawable itemImgCheckAndroidDrawableCheckOrangeIte = null;
        java.lang.String discount = null;
        android.graphics.drawable.Drawable itemImgCheckAndroidDrawableCheckGrayItemI = null;
        int doubleZero = 0;
        com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean data = mData;
        java.lang.String title = null;
        java.lang.String itemTvAvailableJavaLangStringAndroidResToStringBracketsSubTitle = null;
        java.lang.String itemTvDeductionJavaLangStringAndroidResToStringTextViewMoneyUnitDiscount = null;
        com.draderel.busines.licenseplatepayment.bean.DiscountItemBean discountItem = null;
        int itemTvAvailableAndroidViewViewGONEItemDiscountAvailableViewVISIBLEItemVs = 0;
        android.text.Spanned itemTvValueSurplusAndroidHtmlFromHtmlItemTvValueSurplusAndroidResToStringDiscountValueSurplusTipDiscountRuleBeanRemainMoney = null;
        com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean dataRuleBean = null;
        java.lang.String dataRuleBeanRemainMoney = null;
        com.draderel.busines.licenseplatepayment.ValueRuleItemViewModel itemVm = mItemVm;
        androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean> itemVmValueRuleList = null;
        boolean vmIsAddValue = false;
        boolean discountItemIsAvailable = false;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.draderel.busines.licenseplatepayment.bean.ValueRuleBean.RuleListBean> itemVmValueRuleBinding = null;
        boolean discountItemIsChecked = false;
        int checkoutItemTvValueSurplusAndroidViewViewGONEVmIsAddValueViewVISIBLEVmIsAddValue = 0;

        // 0xe6 covers every bit that touches data: full bind, data, rule bean, add value and
        // remaining money.
        if ((dirtyFlags & 0xe6L) != 0) {



                if ((dirtyFlags & 0xc6L) != 0) {
                        // With null data, discountItem and dataRuleBean stay null. Every text
                        // becomes null, both labels and the surplus tip go GONE, the name turns
                        // gray, and the check shows the gray drawable.
                        if (data != null) {
                            // read data.discountItem
                            discountItem = data.getDiscountItem();
                            // read data.ruleBean
                            dataRuleBean = data.getRuleBean();
                        }
                        // Re-registering slot 2 on each data or rule-bean change keeps the watch
                        // on whichever rule bean data now holds. A null bean drops the watch.
                        updateRegistration(2, dataRuleBean);


                        // Only a full bind or a data change (0x82) redoes title, subtitle,
                        // availability and the views that depend on them. A change limited to the
                        // rule bean skips this block.
                        if ((dirtyFlags & 0x82L) != 0) {
                            if (discountItem != null) {
                                // read data.discountItem.title
                                title = discountItem.getTitle();
                                // read data.discountItem.subTitle
                                subTitle = discountItem.getSubTitle();
                                // read data.discountItem.isAvailable()
                                discountItemIsAvailable = discountItem.isAvailable();
                            }
                        // The bits ORed here live only in the local copy and are never stored
                        // back. They choose branches later in this pass; chiefly, 0x20000 lets the
                        // checked state be read only for an available item.
                        if((dirtyFlags & 0x82L) != 0) {
                            if(discountItemIsAvailable) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                                // read @string/brackets
                                itemTvAvailableJavaLangStringAndroidResToStringBracketsSubTitle = checkoutItemTvAvailable.getResources().getString(R.string.brackets, subTitle);
                            // read data.discountItem.isAvailable() ? View.VISIBLE : View.GONE
                            itemTvAvailableAndroidViewViewGONEItemDiscountAvailableViewVISIBLEItemVs = ((discountItemIsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            // read data.discountItem.isAvailable() ? @color/newBlackText : @color/grayText2
                            doubleZero = ((discountItemIsAvailable) ? ((getColorFromResource(checkoutItemTvName, R.color.newBlackText))) : ((getColorFromResource(checkoutItemTvName, R.color.grayText2))));
                        }
                // discount is read under mask 0xc6 rather than 0x82 alone, because the surplus tip
                // below also needs it when only the rule bean changed.
                if(discountItem != null) {
                        // read data.discountItem.discount
                        discount = discountItem.getDiscount();
                    }
                if(dataRuleBean != null) {
                        // read data.ruleBean.remainMoney
                        dataRuleBeanRemainMoney = dataRuleBean.getRemainMoney();
                    }


                // The deduction text depends only on the discount item, so it is rebuilt on 0x82.
                // The surplus tip after it is rebuilt for any bit in 0xc6.
                if((dirtyFlags & 0x82L) != 0) {
                            // read @string/textView_money_unit
                            itemTvDeductionJavaLangStringAndroidResToStringTextViewMoneyUnitDiscount = checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, discount);
                        }


                        // read @string/discount_value_surplus_tip
                        itemTvValueSurplusAndroidHtmlFromHtmlItemTvValueSurplusAndroidResToStringDiscountValueSurplusTipDiscountRuleBeanRemainMoney = android.text.Html.fromHtml(checkoutItemTvValueSurplus.getResources().getString(R.string.discount_value_surplus_tip, discount, dataRuleBeanRemainMoney));
                    }

                // 0xa2 covers full bind, data and the addValue property. The addValue flag alone
                // decides whether the surplus tip is VISIBLE or GONE.
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (data != null) {
                            // read data.addValue
                            vmIsAddValue = data.isAddValue();
                        }


                        if((dirtyFlags & 0xa2L) != 0) {
                            if(vmIsAddValue) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                            // read data.addValue ? View.VISIBLE : View.GONE
                            checkoutItemTvValueSurplusAndroidViewViewGONEVmIsAddValueViewVISIBLEVmIsAddValue = ((vmIsAddValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }

            }
        // 0x91 covers full bind, a new item view model and changes to its rule list. The list and
        // its item binding are read together because the adapter call below needs both.
        if ((dirtyFlags & 0x91L) != 0) {



                    if (itemVm != null) {
                        // read vm.valueRuleList
                        itemVmValueRuleList = itemVm.valueRuleList;
                        // read vm.valueRuleBinding
                        itemVmValueRuleBinding = itemVm.valueRuleBinding;
                    }
                // Slot 0 follows the current list. With a null view model the list is null and the
                // old watch is dropped, so later edits to a discarded list no longer trigger
                // rebinds.
                updateRegistration(0, itemVmValueRuleList);
            }
        // Bit 0x20000 is set above only for an available item. Example: available and not checked
        // gives check_black, available and checked gives check_orange, and an unavailable item
        // skips this read and ends with check_gray.
        if((dirtyFlags & 0x20000L) != 0) {

                if(discountItem != null) {
                        // read data.discountItem.isChecked()
                        discountItemIsChecked = discountItem.isChecked();
                    }
                if((dirtyFlags & 0x20000L) != 0) {
                    if(discountItemIsChecked) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read data.discountItem.isChecked() ? @drawable/check_orange : @drawable/check_black
                itemImgCheckAndroidDrawableCheckOrangeIte = ((discountItemIsChecked) ? (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_orange)) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_black)));
            }
        if ((dirtyFlags & 0x82L) != 0) {
                // read data.discountItem.isAvailable() ? checked drawable : @drawable/check_gray
                itemImgCheckAndroidDrawableCheckGrayItemI = ((discountItemIsAvailable) ? (itemImgCheckAndroidDrawableCheckOrangeIte) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.check_gray)));
            }
        // All six view updates here depend only on the discount item, so they share mask 0x82. The
        // deduction text reuses the availability label's visibility.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.checkoutItemImgCheck, itemImgCheckAndroidDrawableCheckGrayItemI);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvAvailable, itemTvAvailableJavaLangStringAndroidResToStringBracketsSubTitle);
            this.checkoutItemTvAvailable.setVisibility(itemTvAvailableAndroidViewViewGONEItemDiscountAvailableViewVISIBLEItemVs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvDeduction, itemTvDeductionJavaLangStringAndroidResToStringTextViewMoneyUnitDiscount);
            this.checkoutItemTvDeduction.setVisibility(itemTvAvailableAndroidViewViewGONEItemDiscountAvailableViewVISIBLEItemVs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvName, title);
            this.checkoutItemTvName.setTextColor(doubleZero);
        }
        // The horizontal layout manager and the row click listener depend on no variable, so they
        // are set only on the full bind that bit 0x80 marks.
        if ((dirtyFlags & 0x80L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.checkoutItemRcvRule, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Passing null for the adapter, item ids and view-holder factory leaves those to the
            // library. The list and its item binding come from the view model read above.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.checkoutItemRcvRule, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(itemVmValueRuleBinding), itemVmValueRuleList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // The surplus tip text is reset whenever data, its rule bean or the remaining money
        // changes. Its visibility is handled separately under 0xa2.
        if ((dirtyFlags & 0xc6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvValueSurplus, itemTvValueSurplusAndroidHtmlFromHtmlItemTvValueSurplusAndroidResToStringDiscountValueSurplusTipDiscountRuleBeanRemainMoney);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.checkoutItemTvValueSurplus.setVisibility(checkoutItemTvValueSurplusAndroidViewViewGONEVmIsAddValueViewVISIBLEVmIsAddValue);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback5;
    // listener impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener listener = mListener;
        com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.discountItem != null
        boolean dataDiscountItemJavaLangObjectNull = false;
        // data.discountItemAvailable
        boolean dataDiscountItemAvailable = false;
        // data.type
        com.draderel.busines.licenseplatepayment.bean.CheckOutItemType dataType = null;
        // data.discountItem
        com.draderel.busines.licenseplatepayment.bean.DiscountItemBean dataDiscountItem = null;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // The tap is dropped unless listener, data and its discount item are all present.
        // Availability and type are read at tap time, not taken from the last bind.
        dataJavaLangObjectNull = (data) != (null);
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            if (dataJavaLangObjectNull) {

                dataDiscountItem = data.getDiscountItem();

                dataDiscountItemJavaLangObjectNull = (dataDiscountItem) != (null);
            }
            if (dataDiscountItemJavaLangObjectNull) {

                // read data.discountItem.isAvailable()
                dataDiscountItemAvailable = dataDiscountItem.isAvailable();

                // read data.type
                dataType = data.getType();
                // Unavailable items still reach the listener, with false as the first argument, so
                // the listener decides what an unavailable tap does.
                listener.onClick(dataDiscountItemAvailable,dataType);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): itemVm.valueRuleList
        flag 1 (0x2L): data
        flag 2 (0x4L): data.ruleBean
        flag 3 (0x8L): listener
        flag 4 (0x10L): itemVm
        flag 5 (0x20L): data.addValue
        flag 6 (0x40L): data.ruleBean.remainMoney
        flag 7 (0x80L): null
        flag 8 (0x100L): data.discountItem.isAvailable() false: View.GONE
        flag 9 (0x200L): data.discountItem.isAvailable() true: View.VISIBLE
        flag 10 (0x400L): data.discountItem.isAvailable() false: @color/grayText2
        flag 11 (0x800L): data.discountItem.isAvailable() true: @color/newBlackText
        flag 12 (0x1000L): data.addValue false: View.GONE
        flag 13 (0x2000L): data.addValue true: View.VISIBLE
        flag 14 (0x4000L): data.discountItem.isChecked() false: @drawable/check_black
        flag 15 (0x8000L): data.discountItem.isChecked() true: @drawable/check_orange
        flag 16 (0x10000L): data.discountItem.isAvailable() false: @drawable/check_gray
        flag 17 (0x20000L): data.discountItem.isAvailable() true: data.discountItem.isChecked() ? @drawable/check_orange : @drawable/check_black
    flag mapping end*/
}
