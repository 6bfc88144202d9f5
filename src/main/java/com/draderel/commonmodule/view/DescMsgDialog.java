/*
 * Wraps a Dialog that shows a title, a list of description lines and one confirm button, sized to
 * 85% of the screen width. builder() must be called first, because it inflates the layout and
 * creates the dialog that every other setter uses. The setters return this for chaining, and
 * show() displays the result. Each non-empty string in the list becomes its own inflated row. The
 * confirm button runs the caller's listener and then dismisses the dialog.
 */
package com.draderel.commonmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.easystore.R;

import java.util.List;


public class DescMsgDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private LinearLayout layContent;
    private TextView tvTitle;
    private TextView tvConfirm;
    private Display display;

    public DescMsgDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display is kept so builder() can size the card from its width.
        display = windowManager.getDefaultDisplay();
    }

    public DescMsgDialog builder(){
        View view = LayoutInflater.from(context).inflate(
                R.layout.desc_alertdialog, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        layContent = (LinearLayout) view.findViewById(R.id.layContent);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The width is 85% of the display width, truncated. For example, 1080 px gives 918 px. The
        // height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Rows are appended to the content area, so calling this twice shows both lists. Null or empty
     * strings get no row.
     */
    public DescMsgDialog setContent(List<String> propertyDescList){
        for (int i = 0; i < propertyDescList.size(); i++) {
            View propertyView = LayoutInflater.from(context).inflate(
                    R.layout.desc_list_item, null);
            if (!TextUtils.isEmpty(propertyDescList.get(i))){
                TextView tvDesc= (TextView) propertyView.findViewById(R.id.tvDesc);
                tvDesc.setText(propertyDescList.get(i));
                layContent.addView(propertyView);
            }
        }
        return this;
    }

    public DescMsgDialog setTitle(String title){
        // A null or empty title hides the view. A later non-empty call sets the text but does not
        // make the view visible again.
        if (TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setText(title);
        }
        return this;
    }

    public DescMsgDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    public DescMsgDialog setButton(String title, final View.OnClickListener listener){
        tvConfirm.setText(title);
        // The listener runs before the dismiss, so the dialog is still showing while it runs. A
        // listener must be passed.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DescMsgDialog setDismissListener(DialogInterface.OnDismissListener dismissListener){
        // A null argument is ignored, which keeps any listener set earlier.
        if (dismissListener != null){
            dialog.setOnDismissListener(dismissListener);
        }
        return this;
    }


    public void show() {
        dialog.show();
    }
}
