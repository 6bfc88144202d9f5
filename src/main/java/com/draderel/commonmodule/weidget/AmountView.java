package com.draderel.commonmodule.weidget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数量加减：[-] 数量 [+]，数量在 1 到库存（setGoodsStorage）之间；每次变化回调 onAmountChange。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    private int goodsStorage = 1;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        btnDecrease.setPadding(0, 0, 0, 0);
        addView(btnDecrease, new LayoutParams(size, size));
        etAmount = new EditText(context);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setText(String.valueOf(amount));
        addView(etAmount, new LayoutParams(size * 3 / 2, size));
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        btnIncrease.setPadding(0, 0, 0, 0);
        addView(btnIncrease, new LayoutParams(size, size));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    /** 显示给定的数量（不回调）。 */
    public void setStartValue(int value) {
        OnAmountChangeListener listener = mListener;
        mListener = null;
        amount = value;
        etAmount.setText(String.valueOf(value));
        mListener = listener;
    }

    public int getAmount() {
        return amount;
    }

    public void setEditable(boolean editable) {
        etAmount.setEnabled(editable);
        btnDecrease.setEnabled(editable);
        btnIncrease.setEnabled(editable);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > 1) {
                etAmount.setText(String.valueOf(amount - 1));
            }
        } else if (v == btnIncrease) {
            if (amount < goodsStorage) {
                etAmount.setText(String.valueOf(amount + 1));
            }
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** 手输的数量超过库存时改回库存。 */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            value = goodsStorage;
        }
        if (value > goodsStorage) {
            etAmount.setText(String.valueOf(goodsStorage));
            return;
        }
        if (value < 1) {
            return;
        }
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
