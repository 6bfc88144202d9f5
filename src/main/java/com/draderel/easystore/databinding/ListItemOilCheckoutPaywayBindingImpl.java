/*
 * Connects a payment-way list item to a bean and a click listener. It shows the bean's logo, name
 * and money, swaps two background drawables on its check state, and forwards taps on the row and
 * the money field to the listener. The bean is registered as observable slot 0, so its property
 * changes arrive through onFieldChange and set narrower dirty bits than replacing the bean does.
 * executeBindings takes and clears mDirtyFlags under the lock, then reads only the bean values
 * whose masks match and writes just those views.
 */
package com.draderel.easystore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draderel.easystore.R;

/**
 * Implements the callback Listener so both click objects can call back into
 * _internalCallbackOnClick.
 */
public class ListItemOilCheckoutPaywayBindingImpl extends ListItemOilCheckoutPaywayBinding implements com.draderel.easystore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback15;

    public ListItemOilCheckoutPaywayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are located at indices 0 to 5: 1 is layParent, 2 ivIcon and 3 tvPayTypeName,
        // while 0, 4 and 5 are kept privately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemOilCheckoutPaywayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setData uses for the bean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ivIcon.setTag(null);
        this.layParent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPayTypeName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.draderel.easystore.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.draderel.easystore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and the only bit that attaches the click listeners,
                // so they are set once after construction.
                mDirtyFlags = 0x20L;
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
        // 8 = listener, 4 = data
        if (8 == variableId) {
            setListener((com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener) variable);
        }
        else if (4 == variableId) {
            setData((com.draderel.busines.licenseplatepayment.bean.PayWayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x2 is in none of executeBindings' masks, so no view is rewritten;
            // the listener is read when a tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setData(@Nullable com.draderel.busines.licenseplatepayment.bean.PayWayBean Data) {
        // Moves observation from the previous bean to the new one, so later property changes on
        // this bean reach onFieldChange through slot 0.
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
                return onChangeData((com.draderel.busines.licenseplatepayment.bean.PayWayBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.draderel.busines.licenseplatepayment.bean.PayWayBean Data, int fieldId) {
        // Field 0 is treated like replacing the bean (0x1) and refreshes every bean-driven view.
        // Fields 2, 10 and 9 set bits that only the check backgrounds, the name and the money
        // test, respectively.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id is ignored and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock together, so a setter running during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataGetLogo = 0;
        com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener listener = mListener;
        java.lang.String dataMoney = null;
        boolean dataIsCheck = false;
        android.graphics.drawable.Drawable dataCheckDrawableBgPaytypeSelectedDrawableBgPaytypeUnselected = null;
        com.draderel.busines.licenseplatepayment.bean.PayWayBean data = mData;
        android.graphics.drawable.Drawable dataCheckDrawableBgPaytypeMoneySelectedDrawableBgPaytypeMoneyUnselected = null;
        java.lang.String dataGetName = null;

        // 0x3d combines every bit that needs bean values: 0x1 bean, 0x4 check, 0x8 name, 0x10
        // money and 0x20 full refresh.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Example: a change on field 2 sets 0x4. 0x4 & 0x25 passes but fails 0x21, 0x31 and
            // 0x29, so only the two backgrounds are redrawn.
            if ((dirtyFlags & 0x25L) != 0) {

                    // With a null bean, check stays false, logo 0 and the texts null, so the
                    // unselected backgrounds show and both texts are cleared.
                    if (data != null) {
                        // read data.check
                        dataIsCheck = data.isCheck();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(dataIsCheck) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }



                    // read data.check ? @drawable/bg_paytype_money_selected : @drawable/bg_paytype_money_unselected
                    dataCheckDrawableBgPaytypeMoneySelectedDrawableBgPaytypeMoneyUnselected = androidx.databinding.ViewDataBinding.safeUnbox(dataIsCheck) ? getDrawableFromResource(mboundView4, R.drawable.bg_paytype_money_selected) : getDrawableFromResource(mboundView4, R.drawable.bg_paytype_money_unselected);
                    // read data.check ? @drawable/bg_paytype_selected : @drawable/bg_paytype_unselected
                    dataCheckDrawableBgPaytypeSelectedDrawableBgPaytypeUnselected = androidx.databinding.ViewDataBinding.safeUnbox(dataIsCheck) ? getDrawableFromResource(layParent, R.drawable.bg_paytype_selected) : getDrawableFromResource(layParent, R.drawable.bg_paytype_unselected);
            }
            // The logo has no property id of its own, so it is refreshed only when the bean is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (data != null) {
                        // read data.logo
                        dataGetLogo = data.getLogo();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.money
                        dataMoney = data.getMoney();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (data != null) {
                        // read data.name
                        dataGetName = data.getName();
                    }
            }
        }
        // Later bean or listener changes never reach this branch, so the click objects stay
        // attached as set at construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.layParent.setOnClickListener(mCallback15);
            this.mboundView5.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.ivIcon.setImageResource(dataGetLogo);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMoney);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layParent, dataCheckDrawableBgPaytypeSelectedDrawableBgPaytypeUnselected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, dataCheckDrawableBgPaytypeMoneySelectedDrawableBgPaytypeMoneyUnselected);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayTypeName, dataGetName);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.draderel.busines.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        com.draderel.busines.licenseplatepayment.bean.PayWayBean data = mData;



        // The bean passed is the one bound at tap time and may be null; a null listener makes the
        // tap do nothing.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    // Tap on the whole row (layParent, source 1).
                    listener.onItemClick(callbackArg_0, data);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    // Tap on the money text (mboundView5, source 2).
                    listener.onInputClick(callbackArg_0, data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
