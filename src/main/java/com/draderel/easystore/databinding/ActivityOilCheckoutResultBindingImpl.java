/*
 * Binds an OilCheckoutResultViewModel to the result screen. It observes the model's two item lists
 * and its checkOutResultBean, and turns the bean's status, failReason and originalTotalMoney into
 * visibility, background, text and list adapters. Each change path works the same way: a setter or
 * observer callback ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * those bits and touches only the views whose inputs changed. Clicks on the print and finish views
 * go through one callback method keyed by source id, which calls vm.print() or vm.finish() when a
 * model is set.
 */
package com.draderel.easystore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.easystore.R;

/**
 * Implements the click listener interface itself, so both click callbacks share one object and a
 * source id tells them apart.
 */
public class ActivityOilCheckoutResultBindingImpl extends ActivityOilCheckoutResultBinding implements com.draderel.easystore.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no include table and no id table. Every view this
     * class uses is reached through the bindings array instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views are not exposed by the base class, so they are kept privately. Index 1 is the
     * ImageView whose background switches by status, index 2 the amount text, and index 6 the view
     * that triggers finish.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback4 carries source id 2 (print) and mCallback3 carries source id 1 (finish). The
     * field names do not match the ids, so go by the id given at construction.
     */
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view for 8 bound views and returns them in an array indexed by
     * binding position. The private constructor then unpacks that array.
     */
    public ActivityOilCheckoutResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOilCheckoutResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration: 0 for itemList2, 1 for
        // itemList1, 2 for checkOutResultBean. The base-class views come from array indices 4, 5,
        // 7 and 3.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag each view carried for lookup, now that the references are stored in
        // fields.
        this.checkoutResultRcvTem1.setTag(null);
        this.checkoutResultRcvTem2.setTag(null);
        this.checkoutResultTvPrint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvReason.setTag(null);
        // Marks the root so that looking up the binding for this view later returns this instance.
        setRootTag(root);
        // listeners
        mCallback4 = new com.draderel.easystore.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.draderel.easystore.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; until it runs, no model value is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, leaving only bit 0x10 set. Because 0x10 is part
                // of every mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10
                // itself), a full pass rereads every value and also installs the layout managers
                // and click listeners.
                mDirtyFlags = 0x10L;
        }
        // The pass is scheduled here rather than run on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a pass is still pending; there are no child bindings to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than vm returns false, telling the caller this layout has no such variable;
        // there is no event variable here.
        boolean variableSet = true;
        // 16: id of the vm variable
        if (16 == variableId) {
            setVm((com.draderel.busines.licenseplatepayment.OilCheckoutResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.draderel.busines.licenseplatepayment.OilCheckoutResultViewModel Vm) {
        // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model refreshes both lists and the
        // result bean but leaves the 0x10 setup alone. Example: setVm(m) sets 0x8, and the next
        // pass re-registers all three observers on m's fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of property 16 are told of the change before the rebind is requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case maps one
        // observed object to its dirty bit: slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItemList2((androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>) object, fieldId);
            case 1 :
                return onChangeVmItemList1((androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>) object, fieldId);
            case 2 :
                return onChangeVmCheckOutResultBean((androidx.databinding.ObservableField<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItemList2(androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> VmItemList2, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // untouched. Returning true lets the base class schedule the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmItemList1(androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> VmItemList1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmCheckOutResultBean(androidx.databinding.ObservableField<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean> VmCheckOutResultBean, int fieldId) {
        // Setting 0x4 makes the next pass reread the bean and recompute every status-dependent
        // view, while both list adapters are left alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock. A change arriving during this pass sets
            // fresh bits and is handled by a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> vmItemList2 = null;
        androidx.databinding.ObservableList<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> vmItemList1 = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> vmItemBinding2 = null;
        // The model is read once into a local, so this pass works against one model even if mVm is
        // replaced before the pass ends.
        com.draderel.busines.licenseplatepayment.OilCheckoutResultViewModel vm = mVm;
        java.lang.String vmCheckOutResultBeanFailReason = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> vmItemBinding1 = null;
        java.lang.String vmCheckOutResultBeanOriginalTotalMoney = null;
        java.lang.String stringGetResourcesGetStringVmCheckOutResultBeanOriginalTotalMoneyTextViewMoneyUnitvmCheckOutResultBeanOriginalTotalMoney = null;
        boolean isSuccess = false;
        android.text.SpannableString UIUtilsMoneySizeStringGetResourcesGetStringVmCheckOutResultBeanOriginalTotalMoneyTextViewMoneyUnitvmCheckOutResultBeanOriginalTotalMoney = null;
        int isSuccessVmCheckOutResultBeanStatus1ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean> vmCheckOutResultBean = null;
        android.graphics.drawable.Drawable isSuccessMboundView1AndroidDrawableSuccessMboundView1AndroidDrawableFaulse = null;
        int vmCheckOutResultBeanStatus1 = 0;
        com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean vmCheckOutResultBeanValue = null;
        int vmCheckOutResultBeanStatus1ViewGONEViewVISIBLE = 0;

        // 0x1f covers every input bit. When none is set, nothing is read from the model, and only
        // masks outside it could still act.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 means itemList2 changed, vm changed, or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.itemList2
                        vmItemList2 = vm.itemList2;
                        // read vm.itemBinding2
                        vmItemBinding2 = vm.itemBinding2;
                    }
                    // This runs even when vm is null. Registering null drops the observer from any
                    // earlier list, so an old model's list stops triggering rebinds.
                    updateRegistration(0, vmItemList2);
            }
            // Mask 0x1a means itemList1 changed, vm changed, or a full invalidation; the adapter
            // update for the first list uses the same mask.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.itemList1
                        vmItemList1 = vm.itemList1;
                        // read vm.itemBinding1
                        vmItemBinding1 = vm.itemBinding1;
                    }
                    updateRegistration(1, vmItemList1);
            }
            // With a null vm, a null ObservableField or a null bean, status stays 0 and failReason
            // and originalTotalMoney stay null. The screen is then shown as a failure.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.checkOutResultBean
                        vmCheckOutResultBean = vm.checkOutResultBean;
                    }
                    updateRegistration(2, vmCheckOutResultBean);
                    // get() is called once, and all three bean fields below come from that single
                    // value.
                    if (vmCheckOutResultBean != null) {
                        // read vm.checkOutResultBean.get()
                        vmCheckOutResultBeanValue = vmCheckOutResultBean.get();
                    }


                    if ((dirtyFlags & 0x1cL) != 0) {
                        if(vmCheckOutResultBeanValue != null) {
                            // read vm.checkOutResultBean.get().failReason
                            vmCheckOutResultBeanFailReason = vmCheckOutResultBeanValue.getFailReason();
                            // read vm.checkOutResultBean.get().status
                            vmCheckOutResultBeanStatus1 = vmCheckOutResultBeanValue.getStatus();
                            // read vm.checkOutResultBean.get().originalTotalMoney
                            vmCheckOutResultBeanOriginalTotalMoney = vmCheckOutResultBeanValue.getOriginalTotalMoney();
                        }


                        // read vm.checkOutResultBean.get().status == 1
                        isSuccess = (vmCheckOutResultBeanStatus1) == (1);
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(isSuccess) {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x200L;
                            }
                        }
                            // read vm.checkOutResultBean.get().status == 1 ? View.GONE : View.VISIBLE
                            vmCheckOutResultBeanStatus1ViewGONEViewVISIBLE = ((vmCheckOutResultBeanStatus1) == (1)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(isSuccess) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // read vm.checkOutResultBean.get().status == 1 ? View.VISIBLE : View.GONE
                        isSuccessVmCheckOutResultBeanStatus1ViewVISIBLEViewGONE = ((isSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read vm.checkOutResultBean.get().status == 1 ? @drawable/success : @drawable/faulse
                        isSuccessMboundView1AndroidDrawableSuccessMboundView1AndroidDrawableFaulse = getDrawableFromResource(mboundView1, ((isSuccess) ? (R.drawable.success) : (R.drawable.faulse)));


                        // read @string/textView_money_unit
                        stringGetResourcesGetStringVmCheckOutResultBeanOriginalTotalMoneyTextViewMoneyUnitvmCheckOutResultBeanOriginalTotalMoney = mboundView2.getResources().getString(R.string.textView_money_unit, vmCheckOutResultBeanOriginalTotalMoney);
                        // read UIUtils.moneySize(@string/textView_money_unit)
                        UIUtilsMoneySizeStringGetResourcesGetStringVmCheckOutResultBeanOriginalTotalMoneyTextViewMoneyUnitvmCheckOutResultBeanOriginalTotalMoney = com.draderel.commonmodule.utils.UIUtils.moneySize(stringGetResourcesGetStringVmCheckOutResultBeanOriginalTotalMoneyTextViewMoneyUnitvmCheckOutResultBeanOriginalTotalMoney);
                    }
            }
        }

        // Worked example: status 1 makes both lists and the print view VISIBLE, hides tvReason and
        // uses the success drawable. Status 0, or any other value, does the reverse with the
        // faulse drawable and shows failReason as the reason text.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.checkoutResultRcvTem1.setVisibility(isSuccessVmCheckOutResultBeanStatus1ViewVISIBLEViewGONE);
            this.checkoutResultRcvTem2.setVisibility(isSuccessVmCheckOutResultBeanStatus1ViewVISIBLEViewGONE);
            this.checkoutResultTvPrint.setVisibility(isSuccessVmCheckOutResultBeanStatus1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, isSuccessMboundView1AndroidDrawableSuccessMboundView1AndroidDrawableFaulse);
            // The amount text is the textView_money_unit resource formatted with
            // originalTotalMoney and then passed through UIUtils.moneySize. A null amount is still
            // passed as the format argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, UIUtilsMoneySizeStringGetResourcesGetStringVmCheckOutResultBeanOriginalTotalMoneyTextViewMoneyUnitvmCheckOutResultBeanOriginalTotalMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, vmCheckOutResultBeanFailReason);
            this.tvReason.setVisibility(vmCheckOutResultBeanStatus1ViewGONEViewVISIBLE);
        }
        // Runs only on a full invalidation. Both RecyclerViews get a linear layout manager from
        // one factory, and the click listeners are attached once, because they read mVm at click
        // time rather than capturing it.
        if ((dirtyFlags & 0x10L) != 0) {

            me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory LayoutManagersLinear = me.tatarka.bindingcollectionadapter2.LayoutManagers.linear();
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.checkoutResultRcvTem1, LayoutManagersLinear);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.checkoutResultRcvTem2, LayoutManagersLinear);
            this.checkoutResultTvPrint.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback3);
        }
        // Bits 0x2, 0x8 or 0x10 rebind the first list with itemBinding1 and itemList1, with no
        // custom adapter, item ids or view holder factory. Example: a change to itemList1 sets
        // only 0x2, so checkoutResultRcvTem2 is not touched.
        if ((dirtyFlags & 0x1aL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.checkoutResultRcvTem1, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>toItemBinding(vmItemBinding1), vmItemList1, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The same update for the second list, driven by 0x1 together with the vm and
        // full-invalidation bits.
        if ((dirtyFlags & 0x19L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.checkoutResultRcvTem2, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>toItemBinding(vmItemBinding2), vmItemList2, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // source 2: print button
        if (sourceId == 2) {
            // Print is handled in its own method. Of the remaining ids, only 1 reaches the finish
            // call; any other id returns without effect.
            _internalCallbackOnClick1(sourceId, callbackArg_0);
            return;
        }
        // source 1: finish button
        if (sourceId != 1) {
            return;
        }
        // vm
        com.draderel.busines.licenseplatepayment.OilCheckoutResultViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read when the click happens, so a click before any model is set, or after
        // setVm(null), does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.finish();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.draderel.busines.licenseplatepayment.OilCheckoutResultViewModel vm = mVm;



        // Uses the same click-time null guard as the finish path, so print runs only while a model
        // is attached.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.print();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.itemList2
        flag 1 (0x2L): vm.itemList1
        flag 2 (0x4L): vm.checkOutResultBean
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.checkOutResultBean.get().status == 1 is false
        flag 6 (0x40L): vm.checkOutResultBean.get().status == 1 is true
        flag 7 (0x80L): vm.checkOutResultBean.get().status != 1 is false
        flag 8 (0x100L): vm.checkOutResultBean.get().status != 1 is true
        flag 9 (0x200L): vm.checkOutResultBean.get().status == 1 is false
        flag 10 (0x400L): vm.checkOutResultBean.get().status == 1 is true
    flag mapping end*/
}
