/*
 * Feeds a list of selectable coupons to a ListView. Each row shows its type styling, title,
 * validity, a check box and an editable count with plus and minus buttons. The plus and minus
 * buttons change the bean's count directly and report through CountChange. Typed edits reach the
 * bean through one shared TextWatcher that is attached only to the focused EditText. onTouch
 * records the tapped row in selectedEditTextPosition, which the watcher uses to pick the bean and
 * getView uses to restore focus after rows are recycled. Check box clicks are forwarded to
 * ItemListener by position.
 */
package com.draderel.busines.countcoupon.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.countcoupon.bean.ChooseCouponBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 功能或类的作用:计次券
 */

public class ChooseCountCouponAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener
        {
    private Context context;
    private List<ChooseCouponBean> list;
    /**
     * The EditText that last gained or lost focus; the watcher is added to it or removed from it.
     */
    private EditText editText;
    /**
     * Row index of the last tapped count field, -1 until a field is tapped. It survives view
     * recycling because it stores an index, not a view.
     */
    private int selectedEditTextPosition = -1;
    private CountChange countChange;
    private ItemListener listener;

    public ChooseCountCouponAdapter(Context context, List<ChooseCouponBean> list) {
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

    /**
     * Backgrounds by colour; init uses only the green and red entries.
     */
    private static int []resIds = new int[3];
    static {
        resIds[0] = R.drawable.voucher_blue_long;
        resIds[1] = R.drawable.voucher_green_long;
        resIds[2] = R.drawable.voucher_red_long;
    }
    /**
     * Coupon type 2 gets the red background, shows its face value and hides the icon. Every other
     * type gets the green background with the icon shown and the value hidden.
     */
    private void init(TextView tvTitle, LinearLayout lineFront, ImageView iv, TextView tvMoneyRemain, ChooseCouponBean bean) {
        if (bean.getCouponType()==2){
            lineFront.setBackground(context.getResources().getDrawable(resIds[2]));
            iv.setVisibility(View.GONE);
            tvMoneyRemain.setVisibility(View.VISIBLE);
            tvMoneyRemain.setText(ArithHelper.show(bean.getCouponvalue()));
            tvTitle.setText("代金券");
        }else {
            lineFront.setBackground(context.getResources().getDrawable(resIds[1]));
            iv.setVisibility(View.VISIBLE);
            tvMoneyRemain.setVisibility(View.GONE);

            tvTitle.setText("普通券");
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChooseCouponBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choosecountcoupon_listview_item, null);
        }
        TextView title = (TextView) ViewHolderUtils.get(convertView,
                R.id.choosecount_item_title);
        TextView tvTime = (TextView) ViewHolderUtils.get(convertView,
                R.id.choosecount_item_time);
        final TextView tvAdd = (TextView) ViewHolderUtils.get(convertView,
                R.id.choosecount_item_tv_add);
        final TextView tvDel = (TextView) ViewHolderUtils.get(convertView,
                R.id.choosecount_item_tv_deleate);
        final EditText tvNumber = (EditText) ViewHolderUtils.get(convertView,
                R.id.choosecount_item_tv_number);
        CheckBox cb = (CheckBox) ViewHolderUtils.get(convertView, R.id.choosecount_item_cb);
        TextView tvTitle = (TextView) ViewHolderUtils.get(convertView,R.id.tvTitle);
        TextView tvMoneyRemain = (TextView) ViewHolderUtils.get(convertView,R.id.coupon_text_money_c);
        TextView tvSeparate = (TextView) ViewHolderUtils.get(convertView,R.id.coupon_text_money_c2);
        ImageView iv = (ImageView) ViewHolderUtils.get(convertView,R.id.iv);
        LinearLayout lineFront = (LinearLayout) ViewHolderUtils.get(convertView, R.id.linera_front_color);
        init(tvTitle,lineFront,iv,tvMoneyRemain,bean);
        title.setText(bean.getTitle());
        tvTime.setText(bean.getDurationtime());
        cb.setChecked(bean.isSelect());
        // The tag carries the row index, so onTouch can tell which bean a recycled EditText
        // currently belongs to.
        tvNumber.setTag(position);
        tvNumber.setOnTouchListener(this);
        tvNumber.setOnFocusChangeListener(this);
        // Requesting focus again on the tapped row keeps input on the right field after the list
        // rebuilds its rows. Other rows clear focus, which detaches the shared watcher from them.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
            tvNumber.requestFocus();
        } else {
            tvNumber.clearFocus();
        }
        tvNumber.setText(String.valueOf(bean.getCount()));
        // Puts the cursor after the last digit; for "12" the selection lands at offset 2.
        tvNumber.setSelection(tvNumber.length());
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean and tvNumber are captured on each getView call, so a recycled row's new
                // listener replaces the old one and acts on the current bean.
                int addcount = bean.getCount();
                bean.setCount(++addcount);
                tvNumber.setText(addcount + "");
                countChange.addCount();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int delcount = bean.getCount();
                // The minus button never takes the count below 1: at 1 the click is ignored and
                // delCount is not reported.
                if (delcount <= 1)
                    return;
                bean.setCount(--delcount);
                tvNumber.setText(delcount + "");
                countChange.delCount();
            }
        });
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null){
                   listener.onItemClick(position);
               }
            }
        });
        return convertView;
    }

    private TextWatcher mTextWatcher = new ShortTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Writes to the bean of the last tapped row. Text that does not parse as an int, such
            // as an empty field, is caught and leaves the previous count. Unlike the buttons,
            // typed edits do not notify CountChange.
            ChooseCouponBean bean = list.get(selectedEditTextPosition);
            try {
                bean.setCount(Integer.parseInt(s.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Attaching on focus and detaching on blur keeps the single shared watcher on one field at a
     * time, so typing updates only one bean.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText = (EditText) v;
        if (hasFocus) {
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the index when the finger lifts; returning false lets the EditText still handle
        // the touch and take focus.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (Integer) ((EditText) v).getTag();
        }
        return false;
    }
            /**
             * Returns the list the adapter displays, with counts and selection written into its
             * beans.
             */
            public List<ChooseCouponBean> getList() {
                return list;
            }
            /**
             * Called after the plus or minus button has already changed a bean's count by one.
             */
            public interface CountChange {
        public void addCount();

        public void delCount();
    }

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }
    public void setItemListener(ItemListener listener){
        this.listener = listener;
    }
    /**
     * Receives the row position when that row's check box is clicked; the adapter itself does not
     * change the bean's selection.
     */
    public  interface ItemListener{
        void onItemClick(int position);
    }
}
