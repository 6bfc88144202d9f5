/*
 * A compound view for an empty-state screen, inflated from empty_common_layout into itself. It
 * shows an image, a notice text and a tappable action text. setviewImageAndText fills all three in
 * one call. A tap on the action text goes to the TextGoClick registered through setEmptyClick, or
 * is ignored if none is set.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.easystore.R;

public class EmptyStatusView extends LinearLayout {

    private TextView textGo;
    private ImageView imageEmpty;
    private TextView textNotice;
    private TextGoClick goClick;

    public EmptyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.empty_common_layout, this, true);
        imageEmpty = (ImageView)view.findViewById(R.id.empty_ima);
        textNotice = (TextView)view.findViewById(R.id.empty_text_notic);
        textGo = (TextView)view.findViewById(R.id.empty_text_go);

        textGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the view be used with no listener at all.
                if(goClick!= null){
                    goClick.textClick();
                }
            }
        });
    }

    public void setviewImageAndText(int resid, String notice, String gotextString, boolean isGo){
        // The drawable is set as the background, so it is stretched to the view's bounds.
        imageEmpty.setBackground(getResources().getDrawable(resid));
        textNotice.setText(notice);
        textGo.setText(gotextString);
        // When isGo is false, the text is hidden with INVISIBLE, so it keeps its space. Passing
        // true later does not make it visible again.
        if(!isGo){
            textGo.setVisibility(View.INVISIBLE);
        }
    }

    public void setEmptyClick(TextGoClick goClick){
        this.goClick = goClick;
    }

    public interface TextGoClick{
        void textClick();
    }
}
