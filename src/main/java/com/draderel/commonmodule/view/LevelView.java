package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

//等级选择view
public class LevelView extends PopupWindow implements View.OnClickListener, NumberPickerView.OnScrollListener{
    private int selectedIndex = 0;
    private TextView tvConfirm;//确定
    private NumberPickerView npLevel;//选择控件
    private List<String> levelList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private TextView tv;
    private View view;

    /**
     * The list is kept by reference and must hold Strings. An empty one (the staff roles while
     * storage can't be read) gives the picker a max value of -1, and confirm chooses nothing.
     */
    public LevelView(Context context, List list, TextView tv){

            super(context);
            this.context = context;
            this.levelList = list;
            this.tv = tv;
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.level_view, null);

            npLevel = view.findViewById(R.id.level_picker);
            tvConfirm = view.findViewById(R.id.level_yes);

            setContentView(view);

            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            this.setFocusable(true);

            this.setAnimationStyle(R.style.mypopwindow_anim_style);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0x55000000);
            this.setBackgroundDrawable(dw);

        initNumberPicker();
    }

    private void initNumberPicker(){
            tvConfirm.setOnClickListener(this);
            npLevel.setOnScrollListener(this);
            // Displayed values are set before the max value, so the range matches the list size.
            npLevel.setDisplayedValues(levelList.toArray(new String[levelList.size()]));
            npLevel.setMaxValue(levelList.size() - 1);
            npLevel.setMinValue(0);
            npLevel.setValue(0);
    }
    @Override
    public void onClick(View v) {
        // Confirm writes the chosen label into tv and stores its index, readable later through
        // getSelectedIndex; an empty list has nothing to choose.
        if (!levelList.isEmpty()) {
            tv.setText(levelList.get(npLevel.getValue()));
            selectedIndex = npLevel.getValue();
        }
        this.dismiss();
    }

    public int getSelectedIndex(){
        return  selectedIndex;
    }

    @Override
    public void onScrollStateChange(NumberPickerView picker, int scrollState) {

    }
}
