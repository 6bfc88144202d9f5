package com.draderel.busines.licenseplatepayment.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.draderel.easystore.R;

/**
 * 车牌号键盘：先选省份简称，输入第一个字后换成字母数字键盘；键盘是输入框所在页面里的 keyboard_view
 */
public class KeyboardUtil {
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard lettersKeyboard;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        lettersKeyboard = new Keyboard(activity, R.xml.keyboard_letters);
        keyboardView = editText.getRootView().findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : lettersKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = KeyboardUtil.this.editText.getText();
                int start = KeyboardUtil.this.editText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) editable.delete(start - 1, start);
                    if (editable.length() == 0) keyboardView.setKeyboard(provinceKeyboard);
                } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                    keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? lettersKeyboard : provinceKeyboard);
                } else {
                    editable.insert(Math.max(start, 0), new String(Character.toChars(primaryCode)));
                    keyboardView.setKeyboard(lettersKeyboard);
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * 不弹出系统输入法，只用车牌键盘
     */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }
}
