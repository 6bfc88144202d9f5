/*
 * Binds one checkout-result detail row: a label and value pair from an item bean, and a divider
 * view whose visibility follows a Boolean. Each setter stores its variable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and updates only the views whose bits are set. Bit 0x1 marks the divider, 0x2 the data and
 * 0x4 a full refresh, so each view group is tested against its own bit ORed with 0x4.
 */
package com.draderel.easystore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCheckoutResultDetailTitleBindingImpl extends ItemCheckoutResultDetailTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public ItemCheckoutResultDetailTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates four views, at indices 0 to 3, in the inflated root; there are no included
        // layouts or id-only views, hence both null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutResultDetailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag by which each view was located, once the view is captured in its
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings writes every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the single 0x4 bit covers both variables and replaces
                // the initial all-ones value.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 5 = divider, 4 = data
        if (5 == variableId) {
            setDivider((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setData((com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDivider(@Nullable java.lang.Boolean Divider) {
        this.mDivider = Divider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setData(@Nullable com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean divider = mDivider;
        java.lang.String dataGetKeyName = null;
        java.lang.String dataGetKeyValue = null;
        com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean data = mData;
        int dividerViewVISIBLEViewGONE = 0;

        // Mask 0x5 means divider or full refresh. For example, setDivider(true) leaves only 0x1,
        // which passes here but fails the 0x6 test, so only the divider view changes.
        if ((dirtyFlags & 0x5L) != 0) {



                // safeUnbox turns a null divider into false, so an unset divider hides the view
                // rather than failing.
                boolean dividerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(divider);
            if((dirtyFlags & 0x5L) != 0) {
                if(dividerUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            if (dividerUnboxed) {
                dividerViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                dividerViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves both strings null, which clears the two text views.
                if (data != null) {
                    // read data.keyName
                    dataGetKeyName = data.getKeyName();
                    // read data.keyValue
                    dataGetKeyValue = data.getKeyValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataGetKeyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataGetKeyValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(dividerViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call reserves no observable slots, so no field change can arrive here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
