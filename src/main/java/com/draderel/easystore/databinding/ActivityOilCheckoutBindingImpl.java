/*
 * Binds an oil checkout screen's views to an OilCheckoutViewModel and an
 * OilCheckoutActivity.EventHandler through the androidx data binding library. Setting vm or event,
 * or a change in any of sixteen observed view-model fields, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes the flags, clears them under the lock, and
 * refreshes only the views whose bits are set. Text typed into the memo and password fields, and
 * the toggle's checked state, flow back into the view model through inverse listeners. Clicks on
 * eight views are routed by source id to the event handler or the view model. Listeners and layout
 * managers are attached only on the rebind that follows invalidateAll.
 */
package com.draderel.easystore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.OilCheckoutActivity;
import com.draderel.busines.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.PayWayBean;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;
import com.draderel.easystore.generated.callback.OnClickListener;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * Implements OnClickListener.Listener so each click wrapper made in the constructor calls back
 * into _internalCallbackOnClick with its own source id. mVm, mEvent and the oilCheckout view
 * fields are used here but declared in the ActivityOilCheckoutBinding superclass.
 */
public class ActivityOilCheckoutBindingImpl extends ActivityOilCheckoutBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that need a field but carry no binding expression to slots 27 through 35
     * of the bindings array, after the slots 0 to 26 that hold bound views. The superclass
     * constructor reads several of these extra slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oil_checkout_img_head, 27);
        sViewsWithIds.put(R.id.oil_checkout_ll_oilInfo, 28);
        sViewsWithIds.put(R.id.oil_checkout_tv_oil_title, 29);
        sViewsWithIds.put(R.id.oil_checkout_tab_layout, 30);
        sViewsWithIds.put(R.id.oil_checkout_rl_remark, 31);
        sViewsWithIds.put(R.id.oil_checkout_ll_pay, 32);
        sViewsWithIds.put(R.id.oil_checkout_tv_combination, 33);
        sViewsWithIds.put(R.id.oil_checkout_rl_bottom, 34);
        sViewsWithIds.put(R.id.oil_checkout_tv_sign, 35);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 15 of the bindings array; its visibility follows whether vm.mutexList has any items.
     */
    @NonNull
    private final TextView mboundView15;
    /**
     * Slot 2; VISIBLE only while vm.memberInfo holds no member, the opposite of mboundView3.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Slot 21; two-way bound to vm.isCombinationPay, hidden unless vm.supportCashPay is true, and
     * its click calls vm.changeCombinationPay.
     */
    @NonNull
    private final ToggleButton mboundView21;
    /**
     * Slot 3; VISIBLE only while vm.memberInfo holds a member.
     */
    @NonNull
    private final LinearLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Source id 8, set on oilCheckoutBtnCheckout. The number given to each wrapper, not the field
     * name, picks the branch in _internalCallbackOnClick; mCallback9 above carries id 4 and goes
     * on oilCheckoutRlDiscount.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Source id 3, set on oilCheckoutEdtInput.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Source id 2, set on oilCheckoutRlPreferential.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Source id 6, set on the toggle mboundView21. It is the only wrapper whose click goes to the
     * view model instead of the event handler.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Source id 1, set on oilCheckoutRlMemberInfo.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Source id 7, set on oilCheckoutBtnConfirm.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Source id 5, set on oilCheckoutEdtDiscount.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Copies the toggle's checked state into vm.isCombinationPay whenever the view's state
     * changes.
     */
    @Nullable
    private final InverseBindingListener mboundView21androidCheckedAttrChanged;
    /**
     * Copies the memo field's text into vm.memo on every text change.
     */
    @Nullable
    private final InverseBindingListener oilCheckoutEdtMemoandroidTextAttrChanged;
    /**
     * Copies the password field's text into vm.password on every text change.
     */
    @Nullable
    private final InverseBindingListener oilCheckoutEdtPasswordandroidTextAttrChanged;

    /**
     * mapBindings walks the inflated root and fills a 36-slot array: 27 bound views found by their
     * binding tags plus the 9 id-only views from sViewsWithIds. The private constructor then casts
     * those slots into typed fields.
     */
    public ActivityOilCheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 16 is the number of observable slots that onFieldChange handles, 0 through 15;
     * the superclass sizes its listener table from it. Each cast must match the view type at that
     * slot in the layout, or a ClassCastException is thrown here.
     */
    private ActivityOilCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (Button) bindings[26]
            , (Button) bindings[23]
            , (TimeButton) bindings[19]
            , (EditText) bindings[13]
            , (EditText) bindings[11]
            , (ClearEditText) bindings[20]
            , (EditText) bindings[18]
            , (SimpleDraweeView) bindings[27]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[32]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[14]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[31]
            , (TabLayout) bindings[30]
            , (TextView) bindings[5]
            , (TextView) bindings[33]
            , (TextView) bindings[4]
            , (TextView) bindings[25]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[29]
            , (TextView) bindings[8]
            , (TextView) bindings[35]
            );
        // mboundView0 is the layout root. Setting each tag to null removes the binding markers
        // mapBindings used to find the view, leaving the tags free afterwards.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ToggleButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.oilCheckoutBtnCheckout.setTag(null);
        this.oilCheckoutBtnConfirm.setTag(null);
        this.oilCheckoutBtnVerification.setTag(null);
        this.oilCheckoutEdtDiscount.setTag(null);
        this.oilCheckoutEdtInput.setTag(null);
        this.oilCheckoutEdtMemo.setTag(null);
        this.oilCheckoutEdtPassword.setTag(null);
        this.oilCheckoutRcvMutex.setTag(null);
        this.oilCheckoutRcvPay.setTag(null);
        this.oilCheckoutRcvShare.setTag(null);
        this.oilCheckoutRlCheckout.setTag(null);
        this.oilCheckoutRlDiscount.setTag(null);
        this.oilCheckoutRlMemberInfo.setTag(null);
        this.oilCheckoutRlPassword.setTag(null);
        this.oilCheckoutRlPreferential.setTag(null);
        this.oilCheckoutTvCardId.setTag(null);
        this.oilCheckoutTvName.setTag(null);
        this.oilCheckoutTvNeedMoney.setTag(null);
        this.oilCheckoutTvNumberTitle.setTag(null);
        this.oilCheckoutTvOilDesc.setTag(null);
        this.oilCheckoutTvOilPrice.setTag(null);
        this.oilCheckoutTvOilTotal.setTag(null);
        // Stores this binding as the root's tag so it can be looked up later from the view.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 4);
        // These numbers must match the case labels in _internalCallbackOnClick; changing one
        // re-routes that view's clicks to a different branch.
        mCallback13 = new OnClickListener(this, 8);
        mCallback8 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 6);
        mCallback6 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 7);
        mCallback10 = new OnClickListener(this, 5);
        // Inverse Binding Event Handlers
        mboundView21androidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.isCombinationPay.get()
                //         is viewModel.isCombinationPay.set(((boolean) (callbackArg_0)))
                boolean callbackArg_0 = mboundView21.isChecked();
                // localize variables for thread safety
                // viewModel
                OilCheckoutViewModel viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // When mVm or its isCombinationPay is null, the checked state is dropped, so the
                // toggle and the model can disagree until the next rebind.
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.isCombinationPay
                    ObservableBoolean viewModelIsCombinationPay = viewModel.isCombinationPay;
                    // viewModel.isCombinationPay != null
                    boolean viewModelIsCombinationPayJavaLangObjectNull = false;
                    viewModelIsCombinationPayJavaLangObjectNull = (viewModelIsCombinationPay != null);
                    if (viewModelIsCombinationPayJavaLangObjectNull) {
                        // This set reaches onFieldChange slot 11, which marks 0x800 and schedules
                        // a rebind. setChecked then finds the view already in that state and
                        // leaves it alone, so no loop starts.
                        viewModelIsCombinationPay.set(callbackArg_0);
                    }
                }
            }
        };
        this.oilCheckoutEdtMemoandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.memo.get()
                //         is viewModel.memo.set((java.lang.String) callbackArg_0)
                String callbackArg_0 = TextViewBindingAdapter.getTextString(oilCheckoutEdtMemo);
                // localize variables for thread safety
                // viewModel
                OilCheckoutViewModel viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.memo
                ObservableField<String> viewModelMemo = null;
                // Same pattern as the toggle: a null view model or null memo field discards the
                // typed text.
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModelMemo = viewModel.memo;
                    if (viewModelMemo != null) {
                        // Triggers slot 2 (flag 0x4). The rebind's setText sees identical text and
                        // does not reset the field, which keeps the cursor in place and stops the
                        // watcher from firing again.
                        viewModelMemo.set(callbackArg_0);
                    }
                }
            }
        };
        this.oilCheckoutEdtPasswordandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.password.get()
                //         is viewModel.password.set((java.lang.String) callbackArg_0)
                String callbackArg_0 = TextViewBindingAdapter.getTextString(oilCheckoutEdtPassword);
                // localize variables for thread safety
                // viewModel
                OilCheckoutViewModel viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.password
                ObservableField<String> viewModelPassword = null;
                // Like the memo path, a null view model or null password field discards the input.
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPassword = viewModel.password;
                    if (viewModelPassword != null) {
                        // Triggers slot 14 (flag 0x4000) and a rebind that finds the text
                        // unchanged.
                        viewModelPassword.set(callbackArg_0);
                    }
                }
            }
        };
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40000 is contained in every mask executeBindings
                // tests (all have the 0x5xxxx form), so other pending bits would add nothing. It
                // is also the only bit that triggers listener setup.
                mDirtyFlags = 0x40000L;
        }
        // requestRebind schedules executeBindings for the next frame instead of running it now;
        // repeated requests before then collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits that only record a new vm or event.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so code that sets variables generically can tell this
        // layout has no such variable. A value of the wrong type throws ClassCastException in the
        // cast.
        boolean variableSet = true;
        // 16: vm, 6: event
        if (16 == variableId) {
            setVm((OilCheckoutViewModel) variable);
        }
        else if (6 == variableId) {
            setEvent((OilCheckoutActivity.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable OilCheckoutViewModel Vm) {
        // The view model is stored before flagging 0x10000. That bit is in every view-model mask
        // in executeBindings, so swapping the view model re-reads all sixteen fields and moves
        // each observer registration to the new instance's observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that its vm property changed; the rebind is still
        // requested separately on the next line.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable OilCheckoutActivity.EventHandler Event) {
        // Flag 0x20000 appears in none of the masks in executeBindings, so a new handler changes
        // no view. The click wrappers read mEvent at click time, so they use it anyway.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered through updateRegistration or
        // updateLiveDataRegistration reports a change. localFieldId is the slot number given at
        // registration, and each slot maps to one handler below. An unknown slot returns false,
        // and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOilGun((ObservableField<OilGunBean>) object, fieldId);
            case 1 :
                return onChangeVmNeedPaid((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmMemo((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVmTotalMoney((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeVmMemberInfo((ObservableField<GasMemberInfoBean>) object, fieldId);
            case 5 :
                return onChangeVmShareList((DiffObservableList<CheckOutItemBean>) object, fieldId);
            case 6 :
                return onChangeVmShowPreferential((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmSupportCashPay((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmCurrentOilMode((ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmPreferentialMoney((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVmTotalLitre((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeVmIsCombinationPay((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeVmIsNeedMemberPassword((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeVmMutexList((DiffObservableList<CheckOutItemBean>) object, fieldId);
            case 14 :
                return onChangeVmPassword((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeVmPayWayList((ObservableList<PayWayBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks bit 1 shifted by its slot, from slot 0 (0x1) to slot 15 (0x8000),
     * but only for fieldId 0. That is the id the field, list and LiveData listeners report for a
     * whole-value change. Returning true makes the caller request a rebind.
     */
    private boolean onChangeVmOilGun(ObservableField<OilGunBean> VmOilGun, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, 0x2: drives the confirm/checkout swap and the amount text.
     */
    private boolean onChangeVmNeedPaid(ObservableField<String> VmNeedPaid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, 0x4: refreshes the memo field.
     */
    private boolean onChangeVmMemo(ObservableField<String> VmMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, 0x8: part of masks 0x50508 and 0x50509, so it refreshes both the input and the total
     * text.
     */
    private boolean onChangeVmTotalMoney(ObservableField<String> VmTotalMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, 0x10: refreshes the member block, the no-member view, the verification button and
     * the name and card texts.
     */
    private boolean onChangeVmMemberInfo(ObservableField<GasMemberInfoBean> VmMemberInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, 0x20: list content changes land here and re-run the share list's setAdapter block.
     */
    private boolean onChangeVmShareList(DiffObservableList<CheckOutItemBean> VmShareList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, 0x40: refreshes the discount row's visibility.
     */
    private boolean onChangeVmShowPreferential(ObservableBoolean VmShowPreferential, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, 0x80: refreshes the toggle's visibility.
     */
    private boolean onChangeVmSupportCashPay(ObservableBoolean VmSupportCashPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, 0x100: the mode feeds the title, the input and the total text, so this bit is in
     * masks 0x50100, 0x50508 and 0x50509.
     */
    private boolean onChangeVmCurrentOilMode(ObservableInt VmCurrentOilMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, 0x200: refreshes the discount field's text.
     */
    private boolean onChangeVmPreferentialMoney(ObservableField<String> VmPreferentialMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, 0x400: like slot 3, this bit is in both 0x50508 and 0x50509.
     */
    private boolean onChangeVmTotalLitre(ObservableField<String> VmTotalLitre, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, 0x800: refreshes the toggle's checked state.
     */
    private boolean onChangeVmIsCombinationPay(ObservableBoolean VmIsCombinationPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, 0x1000: a LiveData, so it is registered with updateLiveDataRegistration rather than
     * updateRegistration.
     */
    private boolean onChangeVmIsNeedMemberPassword(MutableLiveData<Boolean> VmIsNeedMemberPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, 0x2000: refreshes the mutex list and its companion view's visibility.
     */
    private boolean onChangeVmMutexList(DiffObservableList<CheckOutItemBean> VmMutexList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, 0x4000: refreshes the password field's text.
     */
    private boolean onChangeVmPassword(ObservableField<String> VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, 0x8000: refreshes the pay-way list adapter.
     */
    private boolean onChangeVmPayWayList(ObservableList<PayWayBean> VmPayWayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another rebind instead of being lost. Phase one reads
        // values for each dirty group and re-registers observers, and phase two writes views. Bits
        // above 0x40000 are set only in the local dirtyFlags to record which branch a boolean
        // took.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read below tolerates a null view model. Values stay at their defaults (null text,
        // 0, false), so with no view model mboundView2 shows and the member block is hidden.
        OilCheckoutViewModel vmVariable = mVm;
        // vm.currentOilMode.get() == 1
        boolean moneyMode = false;
        // Visibility locals default to 0, which is View.VISIBLE. Each one is applied only under
        // the same mask that computes it, so the default never reaches a view unread.
        int passwordRowVisibility = 0;
        OnItemBind<CheckOutItemBean> vmMutexBinding = null;
        String vmPasswordGet = null;
        OnItemBind<CheckOutItemBean> vmShareBinding = null;
        String vmMemoGet = null;
        int noMemberVisibility = 0;
        int mutexVisibility = 0;
        OnItemBind<PayWayBean> vmPayWayBinding = null;
        ObservableList<PayWayBean> vmPayWayList = null;
        DiffObservableList<CheckOutItemBean> vmMutexList = null;
        DiffObservableList<CheckOutItemBean> vmShareList = null;
        String oilPriceText = null;
        int discountVisibility = 0;
        int verificationVisibility = 0;
        boolean vmIsCombinationPayGet = false;
        int memberInfoVisibility = 0;
        String oilDescText = null;
        String cardIdText = null;
        String numberTitle = null;
        int cashPayVisibility = 0;
        OilGunBean vmOilGunGet = null;
        String vmMemberInfoTrueName = null;
        String vmOilGunGetUnit = null;
        String vmPreferentialMoneyGet = null;
        ObservableField<OilGunBean> vmOilGun = null;
        String vmNeedPaidGet = null;
        int checkoutVisibility = 0;
        int confirmVisibility = 0;

        // 0x5ffff covers slots 0–15 plus the vm and invalidateAll bits, which are every cause that
        // requires reading the view model; an event-only change (0x20000) skips this block. For
        // example, after setVm dirtyFlags is 0x10000 and every inner mask matches, while a change
        // to needPaid alone gives 0x2, which matches only 0x50002.
        if ((dirtyFlags & 0x5ffffL) != 0) {
            // Runs for oilGun (0x1), a new view model or a full rebind. With a null gun, all four
            // properties stay null before formatting.
            if ((dirtyFlags & 0x50001L) != 0) {
                if (vmVariable != null) {
                    // read vm.oilGun
                    vmOilGun = vmVariable.oilGun;
                }
                // Removes the listener from any previously registered oilGun and listens to this
                // one in slot 0; passing null just unregisters.
                updateRegistration(0, vmOilGun);
                if (vmOilGun != null) {
                    // read vm.oilGun.get()
                    vmOilGunGet = vmOilGun.get();
                }
                String vmOilGunGetPrice = null;
                String vmOilGunGetGasName = null;
                String vmOilGunGetGunName = null;
                if (vmOilGunGet != null) {
                    vmOilGunGetPrice = vmOilGunGet.getPrice();
                    vmOilGunGetGasName = vmOilGunGet.getGasName();
                    // The unit is kept in a method-level local because the litre total text
                    // further down also needs it.
                    vmOilGunGetUnit = vmOilGunGet.getUnit();
                    vmOilGunGetGunName = vmOilGunGet.getGunName();
                }
                // The price goes through Utils.deductZeroAndPoint before it is formatted with the
                // unit. Gun name and gas name fill the description string in that order.
                String vmOilGunGetPriceDeducted = Utils.deductZeroAndPoint(vmOilGunGetPrice);
                oilDescText = oilCheckoutTvOilDesc.getResources()
                        .getString(R.string.oil_checkout_oil_desc, vmOilGunGetGunName, vmOilGunGetGasName);
                oilPriceText = oilCheckoutTvOilPrice.getResources()
                        .getString(R.string.oil_checkout_oil_price, vmOilGunGetPriceDeducted, vmOilGunGetUnit);
            }
            if ((dirtyFlags & 0x50002L) != 0) {
                ObservableField<String> vmNeedPaid = null;
                if (vmVariable != null) {
                    // read vm.needPaid
                    vmNeedPaid = vmVariable.needPaid;
                }
                updateRegistration(1, vmNeedPaid);
                if (vmNeedPaid != null) {
                    vmNeedPaidGet = vmNeedPaid.get();
                }
                // read ArithHelper.strcompareTo(vm.needPaid.get(), "0")
                boolean needPaidComparedToZero = ArithHelper.strcompareTo(vmNeedPaidGet, "0");
                // These bits record the branch only; the visible effect comes from the two
                // ternaries below.
                if (needPaidComparedToZero) {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x20000000000L;
                }
                // The two rows are exclusive. When ArithHelper.strcompareTo(needPaid, "0") is
                // true, the checkout row shows and the confirm button is gone; otherwise the
                // reverse. A null needPaid is passed straight to strcompareTo.
                confirmVisibility = needPaidComparedToZero ? View.GONE : View.VISIBLE;
                checkoutVisibility = needPaidComparedToZero ? View.VISIBLE : View.GONE;
            }
            // Reads the memo for the memo field; the reverse direction goes through
            // oilCheckoutEdtMemoandroidTextAttrChanged.
            if ((dirtyFlags & 0x50004L) != 0) {
                ObservableField<String> vmMemo = null;
                if (vmVariable != null) {
                    // read vm.memo
                    vmMemo = vmVariable.memo;
                }
                updateRegistration(2, vmMemo);
                if (vmMemo != null) {
                    vmMemoGet = vmMemo.get();
                }
            }
            // A null member leaves passwordMode at 0 and card id, group name and true name at
            // null, and it swaps which of mboundView2 and mboundView3 is shown.
            if ((dirtyFlags & 0x50010L) != 0) {
                ObservableField<GasMemberInfoBean> vmMemberInfo = null;
                if (vmVariable != null) {
                    // read vm.memberInfo
                    vmMemberInfo = vmVariable.memberInfo;
                }
                updateRegistration(4, vmMemberInfo);
                GasMemberInfoBean vmMemberInfoGet = null;
                if (vmMemberInfo != null) {
                    vmMemberInfoGet = vmMemberInfo.get();
                }
                int vmMemberInfoPasswordMode = 0;
                String vmMemberInfoCardId = null;
                String vmMemberInfoMemberGroupName = null;
                if (vmMemberInfoGet != null) {
                    vmMemberInfoPasswordMode = vmMemberInfoGet.getPasswordMode();
                    vmMemberInfoCardId = vmMemberInfoGet.getCardId();
                    vmMemberInfoMemberGroupName = vmMemberInfoGet.getMemberGroupName();
                    vmMemberInfoTrueName = vmMemberInfoGet.getTrueName();
                }
                // read vm.memberInfo.get() != null
                boolean vmMemberInfoJavaLangObjectNull = vmMemberInfoGet != null;
                if (vmMemberInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
                // With no member, passwordMode stays 0, so verificationVisibility comes out
                // VISIBLE; only passwordMode exactly 1 hides the button.
                boolean vmMemberInfoPasswordModeOne = vmMemberInfoPasswordMode == 1;
                // The card id text is built from the member group name followed by the card id.
                cardIdText = oilCheckoutTvCardId.getResources()
                        .getString(R.string.oil_checkout_oil_member_cardid, vmMemberInfoMemberGroupName, vmMemberInfoCardId);
                memberInfoVisibility = vmMemberInfoJavaLangObjectNull ? View.VISIBLE : View.GONE;
                noMemberVisibility = vmMemberInfoJavaLangObjectNull ? View.GONE : View.VISIBLE;
                if (vmMemberInfoPasswordModeOne) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                verificationVisibility = vmMemberInfoPasswordModeOne ? View.GONE : View.VISIBLE;
            }
            // The list and its item binding are read together because setAdapter needs both. Only
            // the list is registered, since the item binding is not observable here.
            if ((dirtyFlags & 0x50020L) != 0) {
                if (vmVariable != null) {
                    // read vm.shareList
                    vmShareList = vmVariable.shareList;
                    // read vm.shareBinding
                    vmShareBinding = vmVariable.shareBinding;
                }
                updateRegistration(5, vmShareList);
            }
            // showPreferential true shows the discount row; false or a null field hides it.
            if ((dirtyFlags & 0x50040L) != 0) {
                ObservableBoolean vmShowPreferential = null;
                if (vmVariable != null) {
                    // read vm.showPreferential
                    vmShowPreferential = vmVariable.showPreferential;
                }
                updateRegistration(6, vmShowPreferential);
                boolean vmShowPreferentialGet = false;
                if (vmShowPreferential != null) {
                    vmShowPreferentialGet = vmShowPreferential.get();
                }
                if (vmShowPreferentialGet) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
                discountVisibility = vmShowPreferentialGet ? View.VISIBLE : View.GONE;
            }
            // supportCashPay true shows the combination-pay toggle; false or a null field hides
            // it.
            if ((dirtyFlags & 0x50080L) != 0) {
                ObservableBoolean vmSupportCashPay = null;
                if (vmVariable != null) {
                    // read vm.supportCashPay
                    vmSupportCashPay = vmVariable.supportCashPay;
                }
                updateRegistration(7, vmSupportCashPay);
                boolean vmSupportCashPayGet = false;
                if (vmSupportCashPay != null) {
                    vmSupportCashPayGet = vmSupportCashPay.get();
                }
                if (vmSupportCashPayGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                cashPayVisibility = vmSupportCashPayGet ? View.VISIBLE : View.GONE;
            }
            // 0x50509 fires for oilGun (0x1), totalMoney (0x8), currentOilMode (0x100) or
            // totalLitre (0x400), because the total text depends on the mode, the matching total
            // and the gun unit.
            if ((dirtyFlags & 0x50509L) != 0) {
                ObservableInt vmCurrentOilMode = null;
                if (vmVariable != null) {
                    // read vm.currentOilMode
                    vmCurrentOilMode = vmVariable.currentOilMode;
                }
                updateRegistration(8, vmCurrentOilMode);
                // Any mode other than 1, including a null field read as 0, counts as not money
                // mode.
                moneyMode = (vmCurrentOilMode != null ? vmCurrentOilMode.get() : 0) == 1;
                // Picks which total feeds the editable input. 0x4000000 makes totalMoney be read
                // (mask 0x2004000000 below), and 0x2000000 makes totalLitre be read (mask
                // 0x4002000000).
                if ((dirtyFlags & 0x50508L) != 0) {
                    if (moneyMode) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // These bits record the title branch; the title itself is chosen at the second
                // 0x50100 check below.
                if ((dirtyFlags & 0x50100L) != 0) {
                    if (moneyMode) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // selects the litre total (money mode) or the money total below
                if (moneyMode) {
                        // This is set on every pass through this block. 0x4000000000 later reads
                        // totalLitre and the gun unit for the litre text, and 0x2000000000 reads
                        // totalMoney for the yuan text.
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
                // The title changes only with the mode (0x100), a new view model or a full rebind.
                // Mode 1 uses the money title; any other mode uses the number title.
                if ((dirtyFlags & 0x50100L) != 0) {
                    if (moneyMode) {
                            // read @string/oil_checkout_oil_title_money
                            numberTitle = oilCheckoutTvNumberTitle.getResources().getString(R.string.oil_checkout_oil_title_money);
                    } else {
                            // read @string/oil_checkout_oil_title_number
                            numberTitle = oilCheckoutTvNumberTitle.getResources().getString(R.string.oil_checkout_oil_title_number);
                    }
                }
            }
            // Read for the discount field's text; the discount field only displays this value and
            // has no inverse listener.
            if ((dirtyFlags & 0x50200L) != 0) {
                ObservableField<String> vmPreferentialMoney = null;
                if (vmVariable != null) {
                    // read vm.preferentialMoney
                    vmPreferentialMoney = vmVariable.preferentialMoney;
                }
                updateRegistration(9, vmPreferentialMoney);
                if (vmPreferentialMoney != null) {
                    vmPreferentialMoneyGet = vmPreferentialMoney.get();
                }
            }
            // The value read here goes to the toggle through setChecked in phase two.
            if ((dirtyFlags & 0x50800L) != 0) {
                ObservableBoolean vmIsCombinationPay = null;
                if (vmVariable != null) {
                    // read vm.isCombinationPay
                    vmIsCombinationPay = vmVariable.isCombinationPay;
                }
                updateRegistration(11, vmIsCombinationPay);
                if (vmIsCombinationPay != null) {
                    vmIsCombinationPayGet = vmIsCombinationPay.get();
                }
            }
            // updateLiveDataRegistration observes the LiveData only if a lifecycle owner has been
            // set on this binding. safeUnbox turns a null value or a null LiveData into false,
            // which hides the password row.
            if ((dirtyFlags & 0x51000L) != 0) {
                MutableLiveData<Boolean> vmIsNeedMemberPassword = null;
                if (vmVariable != null) {
                    // read vm.isNeedMemberPassword
                    vmIsNeedMemberPassword = vmVariable.isNeedMemberPassword;
                }
                updateLiveDataRegistration(12, vmIsNeedMemberPassword);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isNeedMemberPassword.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxVmIsNeedMemberPassword = ViewDataBinding.safeUnbox(
                        vmIsNeedMemberPassword != null ? vmIsNeedMemberPassword.getValue() : null);
                if (androidxDatabindingViewDataBindingSafeUnboxVmIsNeedMemberPassword) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                passwordRowVisibility = androidxDatabindingViewDataBindingSafeUnboxVmIsNeedMemberPassword ? View.VISIBLE : View.GONE;
            }
            // Pay-way list and item binding, read together for the horizontal list's adapter.
            if ((dirtyFlags & 0x58000L) != 0) {
                if (vmVariable != null) {
                    // read vm.payWayBinding
                    vmPayWayBinding = vmVariable.payWayBinding;
                    // read vm.payWayList
                    vmPayWayList = vmVariable.payWayList;
                }
                updateRegistration(15, vmPayWayList);
            }
            // A null list counts as size 0, which hides mboundView15.
            if ((dirtyFlags & 0x52000L) != 0) {
                if (vmVariable != null) {
                    // read vm.mutexList
                    vmMutexList = vmVariable.mutexList;
                    // read vm.mutexBinding
                    vmMutexBinding = vmVariable.mutexBinding;
                }
                updateRegistration(13, vmMutexList);
                // read (vm.mutexList.size()) > (0)
                boolean vmMutexListNotEmpty = (vmMutexList != null ? vmMutexList.size() : 0) > 0;
                if (vmMutexListNotEmpty) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
                mutexVisibility = vmMutexListNotEmpty ? View.VISIBLE : View.GONE;
            }
            // Read for the password field's text; edits flow back through
            // oilCheckoutEdtPasswordandroidTextAttrChanged.
            if ((dirtyFlags & 0x54000L) != 0) {
                ObservableField<String> vmPassword = null;
                if (vmVariable != null) {
                    // read vm.password
                    vmPassword = vmVariable.password;
                }
                updateRegistration(14, vmPassword);
                if (vmPassword != null) {
                    vmPasswordGet = vmPassword.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // The litre text needs the unit even when the oilGun block did not run, for example
            // when only totalLitre changed, so the gun is read again here. Registering the same
            // observable again in slot 0 leaves its listener as it is.
            if (vmVariable != null) {
                vmOilGun = vmVariable.oilGun;
            }
            updateRegistration(0, vmOilGun);
            if (vmOilGun != null) {
                vmOilGunGet = vmOilGun.get();
            }
            if (vmOilGunGet != null) {
                vmOilGunGetUnit = vmOilGunGet.getUnit();
            }
        }
        // The money total is needed either for the input in mode 1 (0x4000000) or for the total
        // text outside mode 1 (0x2000000000).
        String vmTotalMoneyGet = null;
        String totalYuanText = null;
        if ((dirtyFlags & 0x2004000000L) != 0) {
            ObservableField<String> vmTotalMoney = null;
            if (vmVariable != null) {
                // read vm.totalMoney
                vmTotalMoney = vmVariable.totalMoney;
            }
            updateRegistration(3, vmTotalMoney);
            if (vmTotalMoney != null) {
                vmTotalMoneyGet = vmTotalMoney.get();
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                // The yuan text is built only when it will be shown, which means outside mode 1.
                totalYuanText = oilCheckoutTvOilTotal.getResources().getString(R.string.oil_checkout_oil_total_yuan, vmTotalMoneyGet);
            }
        }
        // Mirror of the money block: the litre total is needed for the input outside mode 1
        // (0x2000000) or for the total text in mode 1 (0x4000000000).
        String vmTotalLitreGet = null;
        String totalLitreText = null;
        if ((dirtyFlags & 0x4002000000L) != 0) {
            ObservableField<String> vmTotalLitre = null;
            if (vmVariable != null) {
                // read vm.totalLitre
                vmTotalLitre = vmVariable.totalLitre;
            }
            updateRegistration(10, vmTotalLitre);
            if (vmTotalLitre != null) {
                vmTotalLitreGet = vmTotalLitre.get();
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                // The litre text takes the litre total and the gun unit, and the unit may come
                // from either of the two reads above.
                totalLitreText = oilCheckoutTvOilTotal.getResources()
                        .getString(R.string.oil_checkout_oil_total_litre, vmTotalLitreGet, vmOilGunGetUnit);
            }
        }
        // money mode edits the money total, otherwise the litre total
        String inputText = (dirtyFlags & 0x50508L) != 0 ? (moneyMode ? vmTotalMoneyGet : vmTotalLitreGet) : null;
        // Worked case: with currentOilMode 1, totalMoney "200" and totalLitre "25.5", the input
        // shows "200" and the total view shows the litre string built from "25.5" and the unit. In
        // mode 0, the input shows "25.5" and the total view shows the yuan string built from
        // "200".
        String totalText = null;
        if ((dirtyFlags & 0x50509L) != 0) {
            totalText = moneyMode ? totalLitreText : totalYuanText;
        }

        // Phase two writes each view only under the mask that computed its value, so views whose
        // sources did not change are left alone. Visibility and adapter for the mutex list change
        // together, so emptying the list hides mboundView15 in the same pass.
        if ((dirtyFlags & 0x52000L) != 0) {
            this.mboundView15.setVisibility(mutexVisibility);
            BindingRecyclerViewAdapters.setAdapter(this.oilCheckoutRcvMutex,
                    BindingCollectionAdapters.toItemBinding(vmMutexBinding), vmMutexList, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // All member-dependent views update together so the no-member view, the member block and
        // the verification button stay consistent.
        if ((dirtyFlags & 0x50010L) != 0) {
            this.mboundView2.setVisibility(noMemberVisibility);
            this.mboundView3.setVisibility(memberInfoVisibility);
            this.oilCheckoutBtnVerification.setVisibility(verificationVisibility);
            TextViewBindingAdapter.setText(this.oilCheckoutTvCardId, cardIdText);
            TextViewBindingAdapter.setText(this.oilCheckoutTvName, vmMemberInfoTrueName);
        }
        if ((dirtyFlags & 0x50800L) != 0) {
            // setChecked writes only when the view's state differs, so the echo from the inverse
            // listener does not loop.
            CompoundButtonBindingAdapter.setChecked(this.mboundView21, vmIsCombinationPayGet);
        }
        // Runs only on a full rebind after invalidateAll. Click listeners, text watchers and
        // layout managers are attached once; setVm alone does not attach them again.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.mboundView21.setOnClickListener(mCallback11);
            // A null change listener plus the inverse listener sends user toggles to
            // vm.isCombinationPay. The same tap also reaches vm.changeCombinationPay through
            // mCallback11.
            CompoundButtonBindingAdapter.setListeners(this.mboundView21, (CompoundButton.OnCheckedChangeListener) null,
                    mboundView21androidCheckedAttrChanged);
            this.oilCheckoutBtnCheckout.setOnClickListener(mCallback13);
            this.oilCheckoutBtnConfirm.setOnClickListener(mCallback12);
            this.oilCheckoutEdtDiscount.setOnClickListener(mCallback10);
            this.oilCheckoutEdtInput.setOnClickListener(mCallback8);
            // Only the inverse listener is installed; the before, on and after hooks are null, so
            // the watcher's sole job is pushing text into vm.memo.
            TextViewBindingAdapter.setTextWatcher(this.oilCheckoutEdtMemo, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    oilCheckoutEdtMemoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.oilCheckoutEdtPassword, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    oilCheckoutEdtPasswordandroidTextAttrChanged);
            // The mutex and share lists use vertical linear layouts and the pay list a horizontal
            // one. These are set once, and later adapter updates reuse them.
            BindingRecyclerViewAdapters.setLayoutManager(this.oilCheckoutRcvMutex, LayoutManagers.linear());
            BindingRecyclerViewAdapters.setLayoutManager(this.oilCheckoutRcvPay, LayoutManagers.linear(RecyclerView.HORIZONTAL, false));
            BindingRecyclerViewAdapters.setLayoutManager(this.oilCheckoutRcvShare, LayoutManagers.linear());
            this.oilCheckoutRlDiscount.setOnClickListener(mCallback9);
            this.oilCheckoutRlMemberInfo.setOnClickListener(mCallback6);
            this.oilCheckoutRlPreferential.setOnClickListener(mCallback7);
        }
        // Visibility follows supportCashPay, separately from the checked state written under
        // 0x800.
        if ((dirtyFlags & 0x50080L) != 0) {
            this.mboundView21.setVisibility(cashPayVisibility);
        }
        // needPaid drives three views at once: the confirm button, the checkout row and the amount
        // text.
        if ((dirtyFlags & 0x50002L) != 0) {
            this.oilCheckoutBtnConfirm.setVisibility(confirmVisibility);
            this.oilCheckoutRlCheckout.setVisibility(checkoutVisibility);
            TextViewBindingAdapter.setText(this.oilCheckoutTvNeedMoney, vmNeedPaidGet);
        }
        if ((dirtyFlags & 0x50200L) != 0) {
            // One-way: the field displays preferentialMoney, and its clicks go to the handler
            // through mCallback10.
            TextViewBindingAdapter.setText(this.oilCheckoutEdtDiscount, vmPreferentialMoneyGet);
        }
        // One-way: the input shows the total for the current mode and forwards clicks through
        // mCallback8; no text watcher copies edits back.
        if ((dirtyFlags & 0x50508L) != 0) {
            TextViewBindingAdapter.setText(this.oilCheckoutEdtInput, inputText);
        }
        if ((dirtyFlags & 0x50004L) != 0) {
            TextViewBindingAdapter.setText(this.oilCheckoutEdtMemo, vmMemoGet);
        }
        // Writing the same text the inverse listener just stored is skipped by setText, so typing
        // is not disturbed.
        if ((dirtyFlags & 0x54000L) != 0) {
            TextViewBindingAdapter.setText(this.oilCheckoutEdtPassword, vmPasswordGet);
        }
        // Pay-way adapter, refreshed for slot 15 changes, a new view model or a full rebind.
        if ((dirtyFlags & 0x58000L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.oilCheckoutRcvPay,
                    BindingCollectionAdapters.toItemBinding(vmPayWayBinding), vmPayWayList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Share adapter, refreshed for slot 5 changes, a new view model or a full rebind.
        if ((dirtyFlags & 0x50020L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.oilCheckoutRcvShare,
                    BindingCollectionAdapters.toItemBinding(vmShareBinding), vmShareList, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The discount row follows showPreferential.
        if ((dirtyFlags & 0x50040L) != 0) {
            this.oilCheckoutRlDiscount.setVisibility(discountVisibility);
        }
        // The password row follows isNeedMemberPassword.
        if ((dirtyFlags & 0x51000L) != 0) {
            this.oilCheckoutRlPassword.setVisibility(passwordRowVisibility);
        }
        // The title is written under the same 0x50100 mask that chose it.
        if ((dirtyFlags & 0x50100L) != 0) {
            TextViewBindingAdapter.setText(this.oilCheckoutTvNumberTitle, numberTitle);
        }
        // The description and price texts are written under the oilGun mask that built them.
        if ((dirtyFlags & 0x50001L) != 0) {
            TextViewBindingAdapter.setText(this.oilCheckoutTvOilDesc, oilDescText);
            TextViewBindingAdapter.setText(this.oilCheckoutTvOilPrice, oilPriceText);
        }
        // This is the same 0x50509 mask that built totalText, which is null when neither total
        // branch produced a string.
        if ((dirtyFlags & 0x50509L) != 0) {
            TextViewBindingAdapter.setText(this.oilCheckoutTvOilTotal, totalText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each click wrapper in the constructor. Id 6 goes to the
        // view model; ids 1–5, 7 and 8 pass the clicked view to event.onViewClick, so one handler
        // can tell the views apart. A null mEvent or mVm makes the click do nothing.
        switch(sourceId) {
            // Id 6 comes from the toggle mboundView21, through mCallback11.
            case 6: {
                // localize variables for thread safety
                // vm
                OilCheckoutViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.changeCombinationPay();
                }
                break;
            }
            // Id 1 comes from the member info row oilCheckoutRlMemberInfo.
            case 1: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from oilCheckoutRlPreferential.
            case 2: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from the input field oilCheckoutEdtInput.
            case 3: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from the discount row oilCheckoutRlDiscount.
            case 4: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from the discount field oilCheckoutEdtDiscount.
            case 5: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from the checkout button, which is visible only in the needPaid branch
            // that hides the confirm button.
            case 8: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from the confirm button, visible only when the checkout row is hidden.
            case 7: {
                // localize variables for thread safety
                // event
                OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
