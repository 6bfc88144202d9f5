/*
 * Attaches a watcher to an EditText that keeps at most two digits after the decimal point and at
 * most size characters, trimming the text and showing a toast whenever input breaks either rule.
 */
package com.draderel.commonmodule.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 称重校验输入
 * 限制只能输入两位小数及最大长度
 */

public class WeightUtils {

    public static void checkEditTextInput(Context context,EditText editText,int size) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String test = editText.getText().toString();
                if (test.toString().contains(".")) {
                    // split drops trailing empty strings, so "12." yields one part and is accepted
                    // until a digit follows the point.
                    String[] strings = test.split("\\.");
                    if (strings.length > 1) {
                        System.out.println(" -------->>> splitText .lenth " + strings.length);
                        if (strings[1].length() > 2) {
                            System.out.println("------>>>> splittext = " + strings[1]);
                            showToast(0, "输入字符只能为小数点后2位", context);
                            // Removes only the last character, but setText re-runs this watcher,
                            // so pasting "1.2345" trims to "1.234" and then "1.23" before the
                            // checks pass.
                            editText.setText(test.subSequence(0, test.length() - 1));
                            Editable editable = editText.getText();
                            Spannable spanText = (Spannable) editable;
                            // setText moves the cursor to the start, so it is put back at the end
                            // of the text.
                            Selection.setSelection(spanText, editable.length());
                        }
                    }
                }

                // Reads the current text, which reflects any trim above.
                if (editText.getText().length() > size) {//超过size位则截断
                    showToast(0, "输入字符只能为" + size + "位", context);
                    editText.setText(editText.getText().toString().subSequence(0, size));
                    Editable editable = editText.getText();
                    Spannable spanText = (Spannable) editable;
                    Selection.setSelection(spanText, editable.length());
                }
            }
        });
    }


    public static void showToast(int period,String message,Context context){
        // period is passed as the Toast duration, so 0 means Toast.LENGTH_SHORT.
        Toast.makeText(context,message,period).show();
    }
}
