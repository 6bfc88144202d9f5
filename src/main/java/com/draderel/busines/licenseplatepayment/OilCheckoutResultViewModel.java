/*
 * Holds the checkout result and its two detail lists for the result screen's layout. finish() and
 * print() set LiveData that OilCheckoutResultActivity observes to navigate or reprint.
 */
package com.draderel.busines.licenseplatepayment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.easystore.R;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class OilCheckoutResultViewModel extends ViewModel {
    /**
     * Set to true by finish(); the activity then moves on to plate selection.
     */
    public MutableLiveData<Boolean> finish = new MutableLiveData<>();
    public MutableLiveData<Boolean> print = new MutableLiveData<>();

    public ObservableField<CheckOutResultBean> checkOutResultBean = new ObservableField<>();
    public ObservableList<CheckOutResultBean.PayDetailsBean.ItemBean> itemList1 = new ObservableArrayList<>();
    // 4 and 5 are the generated data binding variable ids used by the item layouts
    public final OnItemBind<CheckOutResultBean.PayDetailsBean.ItemBean> itemBinding1 = (itemBinding, position, item) -> {
        // Row 0 of each list uses the title layout, and the lists differ only in the extra flag,
        // false here and true in itemBinding2; every other row uses the detail layout.
        if (position == 0) {
            itemBinding.set(4, R.layout.item_checkout_result_detail_title).bindExtra(5, false);
        } else {
            itemBinding.set(4, R.layout.item_checkout_result_detail);
        }
    };
    public ObservableList<CheckOutResultBean.PayDetailsBean.ItemBean> itemList2 = new ObservableArrayList<>();
    public final OnItemBind<CheckOutResultBean.PayDetailsBean.ItemBean> itemBinding2 = (itemBinding, position, item) -> {
        if (position == 0) {
            itemBinding.set(4, R.layout.item_checkout_result_detail_title).bindExtra(5, true);
        } else {
            itemBinding.set(4, R.layout.item_checkout_result_detail);
        }
    };

    public void finish() {
        finish.setValue(true);
    }

    public void print() {
        print.setValue(true);
    }
}
