/*
 * Shows an editable list of recharge rules, each row holding a recharge amount and a bonus amount.
 * Text watchers write edits straight back into the AddValueRules objects. The list passed in
 * therefore holds the form's state and can be read after editing.
 */
package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.draderel.busines.marking.bean.AddValueRules;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class MemAddvalueAdapter extends BaseAdapter {
    private List<AddValueRules> list;
    private Context context;

    public MemAddvalueAdapter(Context context, List<AddValueRules> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each watcher below
        // belongs to one row and only ever writes into its own rule.
        View holder = LayoutInflater.from(context).inflate(R.layout.list_item_memaddvalue, null);
        final AddValueRules rules = list.get(position);

        EditText et1 = ViewHolderUtils.get(holder, R.id.et1);
        EditText et2 = ViewHolderUtils.get(holder, R.id.et2);
        // Both amounts keep at most two decimals.
        Utils.setInputLength(et1, 2);
        Utils.setInputLength(et2, 2);

        // TextUtils.isEmpty covers null as well, so a null or empty value leaves the field blank.
        if (!TextUtils.isEmpty(rules.getRechargeValue())) {
            et1.setText(rules.getRechargeValue());
        }

        if (!TextUtils.isEmpty(rules.getSendValue())) {
            et2.setText(rules.getSendValue());
        }

        // The watchers are added after the initial setText calls, so filling the fields does not
        // write the same values back into rules.
        et1.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored exactly as typed, including an empty string once the field is
                // cleared.
                rules.setRechargeValue(et1.getText().toString());
            }
        });

        et2.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                rules.setSendValue(et2.getText().toString());
            }
        });

        return holder;
    }
}
