/*
 * Custom layout that inflates the upgrade prompt into itself and resizes its central panel to 83%
 * of a cached screen width by 342dp, centred. setNoticeDate shows the notice text, and the cancel
 * and upgrade buttons forward to whatever ChooseInterface was set through setInferface.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.interfaces.ChooseInterface;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

/**发现新版本
 */

public class PopUpdateView extends RelativeLayout {

    private Context context;
    private TextView textdate;
    private TextView textCancel;
    private TextView textUpdata;
    private LinearLayout lineView;
    /**
     * Must be set before either button is tapped, since both click handlers call it without a null
     * check.
     */
    private ChooseInterface chooseInterface;
    public void setInferface(ChooseInterface chooseInterface){
        this.chooseInterface=chooseInterface;
    }

    public PopUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater inflater=LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // view is this layout itself.
        View view=inflater.inflate(R.layout.pop_upgrade,PopUpdateView.this,true);
        textdate=(TextView)view.findViewById(R.id.pop_upgrade_text);
        textCancel=(TextView)view.findViewById(R.id.popupgrade_text_cancel);
        textUpdata=(TextView)view.findViewById(R.id.popupgrade_text_upgrade);
        lineView=(LinearLayout)view.findViewById(R.id.popupgrade_line);
        // The width is stored as a string in preferences and parsed here. A missing or non-numeric
        // value makes the constructor throw. A stored 1080 becomes 896 after the 0.83 scaling.
        int width=Integer.valueOf(CacheUtils.getStringpreferenceValue(context, Constant.width));
        width= (int) (0.83*width);
        LayoutParams params=new LayoutParams(width, Utils.dp2px(context,342));
        params.addRule(CENTER_IN_PARENT);
        lineView.setLayoutParams(params);
        textCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseInterface.cancelClick();
            }
        });
        textUpdata.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseInterface.sureClick();
            }
        });
    }

    public void setNoticeDate(String updateData){
        textdate.setText(updateData);
    }

}
