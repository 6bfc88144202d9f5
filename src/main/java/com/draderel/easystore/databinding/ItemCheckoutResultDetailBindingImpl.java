/*
 * Shows one payment detail line: the entry's key name goes into the first text view, and its key
 * value, formatted through the textView_money_unit_cut string, goes into the second. setData
 * stores the entry and sets bit 0x1, and invalidateAll sets 0x2. executeBindings redraws both
 * texts when either bit is present. Nothing is observed, so edits inside an entry appear only
 * after setData is called again or the binding is invalidated.
 */
package com.draderel.easystore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.easystore.R;

public class ItemCheckoutResultDetailBindingImpl extends ItemCheckoutResultDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone, because all three carry binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Holds -1 until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckoutResultDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: the root layout and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutResultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses zero observable slots, which is why onFieldChange handles no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout's tags so they are not read as binding tags later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; together with 0x1 it makes up the 0x3 mask checked in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 (data) belongs here; any other id returns false.
        if (4 == variableId) {
            setData((CheckOutResultBean.PayDetailsBean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CheckOutResultBean.PayDetailsBean.ItemBean Data) {
        // Makes no updateRegistration call, so the entry is not watched for property changes.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setData made during binding leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckOutResultBean.PayDetailsBean.ItemBean data = mData;
        java.lang.String dataKeyValue = null;
        java.lang.String mboundView2AndroidStringTextViewMoneyUnitCutResourcesGetStringMboundView2AndroidStringTextViewMoneyUnitCutdataKeyValue = null;
        java.lang.String dataKeyName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, both strings stay null and the formatted value is built from a
                // null argument.
                if (data != null) {
                    // read data.keyValue
                    dataKeyValue = data.getKeyValue();
                    // read data.keyName
                    dataKeyName = data.getKeyName();
                }


                // read @string/textView_money_unit_cut
                mboundView2AndroidStringTextViewMoneyUnitCutResourcesGetStringMboundView2AndroidStringTextViewMoneyUnitCutdataKeyValue = mboundView2.getResources().getString(R.string.textView_money_unit_cut, dataKeyValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Name and formatted value are always written together under the same mask, so one is
            // never refreshed without the other.
            TextViewBindingAdapter.setText(this.mboundView1, dataKeyName);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringTextViewMoneyUnitCutResourcesGetStringMboundView2AndroidStringTextViewMoneyUnitCutdataKeyValue);
        }
    }
}
