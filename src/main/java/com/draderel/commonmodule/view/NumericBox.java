/*
 * Holds an EditText between reduce and add ImageButtons, inflated from view_numericbox, and keeps
 * its text within minNumber..maxNumber. The buttons only rewrite the text; the TextWatcher on the
 * field does all the checking, clamping, button enabling and notification, so typed edits and taps
 * take the same path. Corrections made inside the watcher re-enter it, and only a pass that finds
 * the value in range calls the registered NumericChangedListeners.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.draderel.commonmodule.interfaces.NumericChangedListener;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Number stepper (whole numbers unless its input type allows decimals): an EditText between
 * reduce and add buttons, kept within minNumber..maxNumber.
 * Listeners are told about each accepted value.
 */
public class NumericBox extends LinearLayout {
    private Context context;
    private EditText edtCount;
    private ImageButton btnAdd;
    private ImageButton btnReduce;
    private int minNumber;
    private int maxNumber;
    /**
     * Created on the first registration; while it is null, NumericChanged returns at once.
     */
    private List<NumericChangedListener> listeners = null;
    /**
     * Taken from the styleable; it decides whether the buttons parse the text as an Integer or a
     * Double.
     */
    private int inputType;
    public int getMinNumber(){
        return minNumber;
    }
    public int getMaxNumber(){
        return maxNumber;
    }
    public NumericBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_numericbox, this, true);
        btnAdd = (ImageButton) findViewById(R.id.add_imgbtn);
        btnReduce = (ImageButton) findViewById(R.id.reduce_imgbtn);
        edtCount = (EditText) findViewById(R.id.count_edt);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumericBoxProperties);
        // Reads the NumericBoxProperties entries by position: index 1 is the input type (default
        // plain number) and index 0 the enabled flag (default true).
        inputType = ta.getInt(1, InputType.TYPE_CLASS_NUMBER);
        edtCount.setInputType(inputType);
        edtCount.setEnabled(ta.getBoolean(0, true));
        //默认值
        edtCount.setText("1");

        // The default "1" above is written before the watcher exists, so it is neither checked nor
        // reported; these bounds apply from the next edit.
        minNumber = 1;
        maxNumber = Integer.MAX_VALUE;//Integer.MAX_VALUE = 2147483647
        ta.recycle();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strNumber = edtCount.getText().toString();

                // With text present the value rises by one only while below maxNumber. An empty
                // field gets minNumber + 1, for example "2" for the default minimum of 1.
                if(0 < strNumber.length()){
                    if(InputType.TYPE_CLASS_NUMBER == inputType){
                        // Only the integer input type parses as an integer; other input types
                        // may hold a decimal point.
                        Integer number = Integer.valueOf(strNumber);
                        if(number < maxNumber){
                            Editable edt = edtCount.getText();
                            // replace fires the watcher, which disables the add button once the
                            // value reaches maxNumber.
                            edt.replace(0, edt.length(), String.valueOf(number + 1));
                        }
                    }
                    else{
                        // Any input type other than exactly TYPE_CLASS_NUMBER, added flags
                        // included, steps through Double, so "2" becomes "3.0" and "2.5" becomes
                        // "3.5".
                        Double number = Double.valueOf(strNumber);
                        if(number < maxNumber){
                            Editable edt = edtCount.getText();
                            edt.replace(0, edt.length(), String.valueOf(number + 1));
                        }
                    }
                }
                else{
                    edtCount.getText().append(String.valueOf((minNumber + 1)));
                }
            }
        });
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strNumber = edtCount.getText().toString();

                // Mirrors the add handler: the value drops by one only while above minNumber, and
                // an empty field gets minNumber itself.
                if(0 < strNumber.length()){
                    if(InputType.TYPE_CLASS_NUMBER == inputType){
                        Integer number = Integer.valueOf(strNumber);
                        if(number > minNumber){
                            edtCount.getText().replace(0, edtCount.getText().length(),
                                    String.valueOf(number - 1));
                        }
                    }
                    else{
                        Double number = Double.valueOf(strNumber);
                        if(number > minNumber){
                            edtCount.getText().replace(0, edtCount.getText().length(),
                                    String.valueOf(number - 1));
                        }
                    }
                }
                else{
                    edtCount.getText().append(String.valueOf((minNumber)));
                }
            }
        });
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}

            @Override
            public void afterTextChanged(Editable editable){
                if(editable.length() > 0){
                    // A lone "." becomes "0."; the replace re-enters this watcher, which then
                    // checks "0." against the bounds.
                    if (editable.toString().equals(".")) {
                        editable.replace(0, editable.length(),
                                "0." + "");
                    }
                    // Drops one leading zero unless a point follows, so "05" becomes "5". The
                    // replace re-enters the watcher, so "007" loses one zero per pass, and "00"
                    // becomes "0", which is then raised to minNumber.
                    if (editable.charAt(0) == '0' && editable.length() > 1
                            && editable.charAt(1) != '.') {
                        editable.replace(0, 1, "");
                    }
                    // An out-of-range value is replaced by the nearest bound and this pass
                    // returns. The re-entered pass sees the bound, sets the buttons and notifies,
                    // so "150" with maxNumber 100 becomes "100" and listeners are told once, with
                    // "100".
                    Double number = Double.valueOf(editable.toString());
                    if(number > maxNumber){
                        editable.replace(0, editable.length(), String.valueOf(maxNumber));
                        return;
                    }else if(number < minNumber){
                        editable.replace(0, editable.length(), String.valueOf(minNumber));
                        return;
                    }
                    else{
                        // Add is enabled only below maxNumber and reduce only above minNumber, so
                        // at either bound the matching button is disabled.
                        if(number < maxNumber){
                            if(!btnAdd.isEnabled())
                                btnAdd.setEnabled(true);
                        }
                        else if(number == maxNumber){
                            if(btnAdd.isEnabled())
                                btnAdd.setEnabled(false);
                        }
                        else if(btnAdd.isEnabled()){
                            btnAdd.setEnabled(false);
                        }
                        if(number > minNumber){
                            if(!btnReduce.isEnabled())
                                btnReduce.setEnabled(true);
                        }
                        else if(number == minNumber){
                            if(btnReduce.isEnabled())
                                btnReduce.setEnabled(false);
                        }
                        else if(btnReduce.isEnabled()){
                            btnReduce.setEnabled(false);
                        }
                    }
                    NumericChanged();
                }
                else {
                    // An emptied integer field is refilled with minNumber, and the re-entered
                    // watcher then notifies. For other input types the field stays empty and no
                    // listener is called.
                    if (InputType.TYPE_CLASS_NUMBER == inputType){
                        editable.replace(0, editable.length(), String.valueOf(minNumber));
                        return;
                    }
                }
            }
        });
    }

    public NumericBox(Context context){
        this(context, null);
    }

    /**
     * New bounds are not applied to the current text; they take effect at the next text change.
     */
    public void setMinNumber(int min){
        minNumber = min;
    }

    public void setMaxNumber(int max){
        maxNumber = max;
    }

    public void setText(String text){
        // Goes through the watcher like a typed edit, so non-empty text is clamped and reported to
        // listeners.
        edtCount.setText(text);
    }

    public String getText(){
        return edtCount.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled){
        // Passes the flag to the field and both buttons rather than to the layout itself.
        edtCount.setEnabled(enabled);
        btnAdd.setEnabled(enabled);
        btnReduce.setEnabled(enabled);
    }

    /**
     * 监听器.
     * @param listener    监听器
     */
    public void setOnNumericChangedListener(NumericChangedListener listener){
        // Listeners accumulate: each call adds one more, and a listener registered twice is called
        // twice.
        if(null == listeners){
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    private synchronized void NumericChanged(){
        if(null == listeners){
            return;
        }

        // Each listener receives the field's live Editable rather than a copy of its text.
        Editable editable = edtCount.getText();
        for(NumericChangedListener listener : listeners){
            listener.onNumericChanged(editable);
        }
    }

    /**
     * 为输入框添加文本监听.
     */
    public void addTextChangedListener(TextWatcher textWatcher){
        // Extra watchers are added alongside the internal clamping watcher, not in place of it.
        edtCount.addTextChangedListener(textWatcher);
    }
}
