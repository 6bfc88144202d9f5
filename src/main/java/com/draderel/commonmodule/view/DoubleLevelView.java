/*
 * A popup with two linked wheel pickers: the first chooses a group from a LevelBean, the second a
 * child within that group. The constructor fills both wheels for the bean's saved indices. When
 * the group wheel comes to rest, the child wheel is rebuilt for the new group and reset to its
 * first entry. Confirm writes both indices back to the bean, puts the choice into the given
 * TextView, and closes the popup. The separator set through setReg decides whether names or ids
 * are written.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.draderel.busines.dsp.bean.LevelBean;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class DoubleLevelView extends PopupWindow implements View.OnClickListener,NumberPickerView.OnScrollListener{

    private Context context;
    private LayoutInflater inflater;
    private View view;
    private NumberPickerView pickerGroup;
    private NumberPickerView pickerChild;
    private TextView tvConfirm;

    private List<String> groupList = new ArrayList<>();
    private List<String> childList = new ArrayList<>();
    /**
     * This bean is shared with the caller. Its indices are read when the popup opens and
     * overwritten on confirm, so opening again with the same bean restores the last choice.
     */
    LevelBean bean;

    /**
     * The default "-" writes names. Any other value is used as the separator between ids.
     */
    private String tag = "-";

    private TextView tv;

    public DoubleLevelView(Context context, LevelBean bean, TextView tv) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.tv = tv;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.double_level_view,null);
        pickerGroup = (NumberPickerView) view.findViewById(R.id.pickerGroup);
        pickerChild = (NumberPickerView) view.findViewById(R.id.pickerChild);
        tvConfirm = (TextView) view.findViewById(R.id.level_yes);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, together with the background drawable set below, lets the back key or a
        // touch outside close the popup.
        this.setFocusable(true);
        this.setAnimationStyle( R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        initGroupPicker();
    }

    private void initGroupPicker() {
        for(LevelBean.LevelGroup group: bean.getGrouplist()){
            groupList.add(group.getGroupname());
        }
        tvConfirm.setOnClickListener(this);
        pickerGroup.setOnScrollListener(this);
        // Wheel values run from 0 to size-1, and the displayed array supplies the labels, so a
        // wheel value is a position in grouplist.
        pickerGroup.setDisplayedValues(groupList.toArray(new String[groupList.size()]));
        pickerGroup.setMinValue(0);
        pickerGroup.setMaxValue(groupList.size() -1);
        pickerGroup.setValue(bean.getGroupIndex());
        // The child wheel starts on the saved group and child. The saved child index has to lie
        // within that group's child list.
        initChildPicker(bean.getGrouplist().get(bean.getGroupIndex()),bean.getChildIndex());
    }

    private void initChildPicker(LevelBean.LevelGroup levelGroup,int position) {
        // The same list is reused for every group, so it is cleared before it is refilled.
        this.childList.clear();
        for(LevelBean.LevelChild child : levelGroup.getChildlist()){
            childList.add(child.getChildname());
        }
        pickerChild.setOnScrollListener(this);
        String[] newDisplayedValues = childList.toArray(new String[childList.size()]);
        Log.d("LevelPicker","----childList.size():"+childList.size());
        Log.d("LevelPicker","----newDisplayedValues.length:"+newDisplayedValues.length);
        // The range is collapsed to a single slot before the new labels go in. This way the
        // previous group's range, which may be wider than the new list, is not in force while the
        // labels change.
        pickerChild.setMaxValue(0);
        pickerChild.setDisplayedValues(newDisplayedValues);
        pickerChild.setMinValue(0);
        pickerChild.setMaxValue(childList.size() -1);
        pickerChild.setValue(position);

    }

    @Override
    public void onClick(View view) {
        // Only the confirm text registers this listener, so every call here means the user
        // confirmed.
        int groupIndex = pickerGroup.getValue();
        int childIndex = pickerChild.getValue();
        bean.setGroupIndex(groupIndex);
        bean.setChildIndex(childIndex);
        List<LevelBean.LevelGroup> levelGroups = bean.getGrouplist();
        String group = levelGroups.get(groupIndex).getGroupname();
        List<LevelBean.LevelChild> childList = levelGroups.get(groupIndex).getChildlist();
        String child = childList.get(childIndex).getChildname();
        // For example, group "Food" and child "Fruit" give "Food-Fruit". After setReg(","), ids
        // "3" and "12" give "3,12".
        if(tag.equals("-")){
            tv.setText(group + tag + child);
        }else{
            group = levelGroups.get(groupIndex).getId();
            child = levelGroups.get(groupIndex).getChildlist().get(childIndex).getId();
            tv.setText(group + tag + child);
        }
        dismiss();
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        Log.d("LevelPicker","scrollState:"+scrollState);
        // 0 is the idle scroll state
        if(view == pickerGroup && scrollState == 0){
                    Log.d("LevelPicker","---group scrolling------");
                    int index = pickerGroup.getValue();
                    LevelBean.LevelGroup levelGroup = bean.getGrouplist().get(index);
                    initChildPicker(levelGroup,0);
        }else{
            Log.d("LevelPicker","---child scrolling------");
        }

    }

    /**
     * Must be called before confirm to affect the text that is written.
     */
    public void setReg(String reg){
        tag = reg;
    }
}
