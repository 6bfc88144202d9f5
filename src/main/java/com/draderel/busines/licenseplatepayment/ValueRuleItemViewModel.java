/*
 * Holds the value rules of one checkout discount entry and tells the binding-collection adapter
 * how to draw each row. The constructor copies the bean's activity list into an observable list.
 * Every row gets the same item layout and the shared click listener, and only its own position
 * differs as an extra binding variable.
 */
package com.draderel.busines.licenseplatepayment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import com.draderel.busines.licenseplatepayment.bean.ValueRuleBean;
import com.draderel.easystore.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ValueRuleItemViewModel extends ViewModel {


    public ObservableList<ValueRuleBean.RuleListBean> valueRuleList = new ObservableArrayList<>();
    /**
     * This runs for each row at bind time. The listener can tell rows apart only by the position
     * passed with it.
     */
    public final OnItemBind<ValueRuleBean.RuleListBean> valueRuleBinding = new OnItemBind<ValueRuleBean.RuleListBean>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ValueRuleBean.RuleListBean valueRuleBean) {
            // 数字为 BR 中的绑定变量 id
            itemBinding.set(4, R.layout.item_checkout_discount_value_rule)
                    .bindExtra(8, listener)
                    .bindExtra(11, position);
        }
    };

    /**
     * This field is read when a row is bound, not when valueRuleBinding is built, so setting it in
     * the constructor still reaches every row.
     */
    private OilCheckoutViewModel.OnItemClickListener listener;

    public ValueRuleItemViewModel(ValueRuleBean valueRuleBean, OilCheckoutViewModel.OnItemClickListener listener) {
        valueRuleList.addAll(valueRuleBean.getActivityList());
        this.listener = listener;
    }
}
