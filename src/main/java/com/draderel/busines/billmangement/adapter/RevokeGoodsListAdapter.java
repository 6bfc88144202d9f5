/*
 * Shows a ListView of ReturnInfoBean rows, each with a checkbox, name, optional description, a
 * quantity-and-paid summary, and a quantity editor with minus and add buttons. The chosen quantity
 * lives in each bean's cutNumber. The buttons change it by one and notify the CountChange
 * listener, while typed input reaches it through one shared TextWatcher. A touch on a quantity
 * field records its row position, and focus change attaches the watcher to the focused field and
 * removes it on blur, so typed text is written into the row recorded by the last touch. getView
 * puts focus back on that row when it redraws.
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.busines.billmangement.bean.ReturnInfoBean;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class RevokeGoodsListAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener{
    private Context context;
    private List<ReturnInfoBean> mList;
    /**
     * Row index of the quantity field last touched, or -1 for none; getView reads it to restore
     * focus and the watcher reads it to pick which bean to update.
     */
    private int selectedEditTextPosition = -1;
    /**
     * Field from the most recent focus change, gained or lost; the watcher resets its text when
     * input exceeds the row's maximum.
     */
    private EditText editText;
    /**
     * Notified on quantity and checkbox changes; only the checkbox click checks it for null, so it
     * must be set before a minus or add button is clicked.
     */
    private CountChange countChange;

    public RevokeGoodsListAdapter(Context context, List<ReturnInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final ReturnInfoBean returnInfoBean = mList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.revokegoods_listview_item, null);
            viewHolder.cbGoods = (CheckBox) convertView.findViewById(R.id.revokegoods_item_cb_goods);
            viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.revokegoods_item_tv_goodsname);
            viewHolder.tvGoodsDesc = (TextView) convertView.findViewById(R.id.revokegoods_item_tv_goodsdesc);
            viewHolder.tvGoodsTotal = (TextView) convertView.findViewById(R.id.revokegoods_item_tv_goodstotal);
            viewHolder.ivMinus = (ImageView) convertView.findViewById(R.id.revokegoods_item_iv_minus);
            viewHolder.etNumber = (EditText) convertView.findViewById(R.id.revokegoods_item_et_number);
            viewHolder.ivAdd = (ImageView) convertView.findViewById(R.id.revokegoods_item_iv_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners and the position tag are set on every bind, because a recycled row's field
        // would otherwise still carry the tag of the row it showed before.
        viewHolder.etNumber.setOnTouchListener(this);
        viewHolder.etNumber.setOnFocusChangeListener(this);
        viewHolder.etNumber.setTag(position);

        // Only the row recorded by onTouch asks for focus; every other row clears it, so a
        // recycled field does not keep focus meant for a different item.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
            viewHolder.etNumber.requestFocus();
        } else {
            viewHolder.etNumber.clearFocus();
        }
        // The text is always rebuilt from the bean's cutNumber, so a recycled field shows this
        // row's quantity, and the cursor is then placed at the end.
        viewHolder.etNumber.setText(Utils.deductZeroAndPoint(String.valueOf(returnInfoBean.getCutNumber())));
        viewHolder.etNumber.setSelection(viewHolder.etNumber.length());

        viewHolder.tvGoodsName.setText(returnInfoBean.getGoodsItemName());

        // The description line is only filled when there is a sku or taste text; otherwise it is
        // hidden, so a recycled row does not keep the previous item's description.
        if (!TextUtils.isEmpty(returnInfoBean.getGoodsItemSkuDesc()) || !TextUtils.isEmpty(returnInfoBean.getTasteDesc())) {
            String desc;
            if (!TextUtils.isEmpty(returnInfoBean.getGoodsItemSkuDesc()) && !TextUtils.isEmpty(returnInfoBean.getTasteDesc())) {
                desc = returnInfoBean.getGoodsItemSkuDesc() + "，" + returnInfoBean.getTasteDesc();
            } else {
                // At most one of the two texts is present here, so they are joined without a
                // separator.
                desc = returnInfoBean.getGoodsItemSkuDesc() + returnInfoBean.getTasteDesc();
            }
            viewHolder.tvGoodsDesc.setText(desc);
            viewHolder.tvGoodsDesc.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvGoodsDesc.setText("");
            viewHolder.tvGoodsDesc.setVisibility(View.GONE);
        }

        String tvTotal = "共 " + Utils.deductZeroAndPoint(String.valueOf(returnInfoBean.getNumber())) + " 个，" + "实付 " + "¥ " + Utils.deductZeroAndPoint(returnInfoBean.getPaidMoney());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tvTotal);
        // AbsoluteSizeSpan takes pixels: the ¥ sign gets 20 and the amount gets 40, starting two
        // characters after ¥ so the space is skipped. The colour span then covers everything from
        // ¥ to the end.
        stringBuilder.setSpan(new AbsoluteSizeSpan(20), tvTotal.indexOf("¥"), tvTotal.indexOf("¥") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(40), tvTotal.indexOf("¥") + 2, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color)), tvTotal.indexOf("¥"), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.tvGoodsTotal.setText(stringBuilder);

        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double number = returnInfoBean.getCutNumber();
                // The add button does nothing once cutNumber has reached a positive getNumber();
                // if getNumber() is 0 or less there is no cap. For example, with number 3, a cut
                // of 2 becomes 3 and a cut of 3 stays.
                if (returnInfoBean.getNumber() > 0 && number >= returnInfoBean.getNumber()) {

                } else {
                    number += 1;
                    returnInfoBean.setCutNumber(number);
                    viewHolder.etNumber.setText(Utils.deductZeroAndPoint(String.valueOf(number)));
                    countChange.addCount();
                }
            }
        });

        viewHolder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double number = returnInfoBean.getCutNumber() - 1;
                // The minus button never takes the quantity below 1: a cut of 1 gives 0, which
                // returns early and leaves the bean and listener untouched.
                if (number < 1) {
                    return;
                }
                returnInfoBean.setCutNumber(number);
                viewHolder.etNumber.setText(Utils.deductZeroAndPoint(String.valueOf(number)));
                countChange.minusCount();
            }
        });

        viewHolder.cbGoods.setChecked(returnInfoBean.isSelect());
        // The adapter does not change isSelect itself; it only reports the position, and the
        // checked state shown comes from the bean on the next bind.
        viewHolder.cbGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("zlj", "cbGoods onClick: 000");
                if (countChange != null) {
                    countChange.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public CheckBox cbGoods;
        public TextView tvGoodsName;
        public TextView tvGoodsDesc;
        public TextView tvGoodsTotal;
        public ImageView ivMinus;
        public EditText etNumber;
        public ImageView ivAdd;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Recording on ACTION_UP ties the focus that follows to this row, and returning false
            // leaves the EditText to handle the touch itself for cursor and focus.
            selectedEditTextPosition = (Integer) v.getTag();
        }
        return false;
    }

    /**
     * A single watcher instance is shared by all rows; it is attached to only the focused field,
     * so it acts on just that one.
     */
    private TextWatcher mTextWatcher = new ShortTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The target row comes from the last touch, not from the field that changed, so focus
            // must arrive through a touch for the right bean to be updated.
            ReturnInfoBean returnInfoBean = mList.get(selectedEditTextPosition);
            double re = returnInfoBean.getCutNumber();

            try {
                // Text that is not a plain integer, including an empty field or a decimal, throws
                // and is caught, leaving cutNumber as it was.
                int changeNumber = Integer.parseInt(s.toString());
                if (returnInfoBean.getNumber() > 0 && changeNumber > returnInfoBean.getNumber()) {
                    Toast.makeText(context, "超出最大值", Toast.LENGTH_SHORT).show();
                    // With number 5 and input 7, a toast is shown and the field is reset to the
                    // previous cutNumber, fully selected. The reset fires this watcher again with
                    // that earlier value, which passes the cap check.
                    if (editText != null) {
                        editText.setText(Utils.deductZeroAndPoint(String.valueOf(re)));
                        editText.selectAll();
                    }
                } else {
                    // No lower bound is checked here, so a typed 0 is stored, unlike with the
                    // minus button.
                    re = changeNumber;
                    returnInfoBean.setCutNumber(re);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("zlj", "afterTextChanged: re=" + re);


        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        this.editText = editText;
        // Adding the watcher on focus and removing it on blur keeps a field that is being recycled
        // or left from writing into the bean.
        if (hasFocus) {
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    /**
     * addCount and minusCount follow a button step of one, and onItemClick reports a checkbox
     * click with the row position.
     */
    public interface CountChange {
        void addCount();

        void minusCount();

        void onItemClick(int position);
    }
}
