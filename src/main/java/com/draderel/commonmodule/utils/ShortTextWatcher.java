package com.draderel.commonmodule.utils;

import android.text.TextWatcher;

/**
 * A TextWatcher where only afterTextChanged needs writing.
 */
public abstract class ShortTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
