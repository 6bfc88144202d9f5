/*
 * Builds and shows a modal dialog that describes one activity's rules from an
 * OilValueRuleBean.ActivityListBean. The constructor only captures the context and the default
 * display. builder() inflates the layout, binds every view field, creates the Dialog and sizes it
 * from the display, so it must run before setContent, setCancelable, setButton, setDismissListener
 * or show, which all use those fields. setContent shows or hides each section from the bean's data
 * and fills each list section with one inflated row per entry. The setters return this so the
 * calls can be chained, ending in show().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class OilDescMsgDialog {
    private Context context;

    private Dialog dialog;
    private LinearLayout lLayout_bg;
    /**
     * Default display of the window manager, read in builder() to size the dialog box.
     */
    private Display display;
    private TextView tvTitle;
    private ImageView ivBack;
    private LinearLayout layValueDesc;
    private LinearLayout layPointDesc;
    private LinearLayout layGameDesc;
    private LinearLayout layCouponDesc;
    private LinearLayout layCouponDetail;
    private LinearLayout layCountDesc;
    private LinearLayout layCountDetail;
    private LinearLayout laySpecialDetail;
    private TextView tvValueDesc;
    private TextView tvPointDesc;
    private TextView tvGameDesc;
    private TextView tvCouponDesc;
    private TextView tvCountDesc;
    private TextView tvConfirm;

    public OilDescMsgDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * Inflates the layout, binds all view fields and wraps the view in a Dialog, then returns this
     * so the setters can follow. Calling it again replaces the dialog and all bound views.
     */
    public OilDescMsgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.oil_desc_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        layValueDesc = (LinearLayout) view.findViewById(R.id.layValueDesc);
        layPointDesc = (LinearLayout) view.findViewById(R.id.layPointDesc);
        layGameDesc = (LinearLayout) view.findViewById(R.id.layGameDesc);
        layCouponDesc = (LinearLayout) view.findViewById(R.id.layCouponDesc);
        layCouponDetail = (LinearLayout) view.findViewById(R.id.layCouponDetail);
        layCountDesc = (LinearLayout) view.findViewById(R.id.layCountDesc);
        layCountDetail = (LinearLayout) view.findViewById(R.id.layCountDetail);
        laySpecialDetail = (LinearLayout) view.findViewById(R.id.laySpecialDetail);
        tvValueDesc = (TextView) view.findViewById(R.id.tvValueDesc);
        tvPointDesc = (TextView) view.findViewById(R.id.tvPointDesc);
        tvGameDesc = (TextView) view.findViewById(R.id.tvGameDesc);
        tvCouponDesc = (TextView) view.findViewById(R.id.tvCouponDesc);
        tvCountDesc = (TextView) view.findViewById(R.id.tvCountDesc);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content view is attached, the background box is set to 70% of the display
        // width and 60% of its height, e.g. 756 by 1152 pixels on a 1080 by 1920 display.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), (int) (display.getHeight() * 0.6)));

        // The back icon only dismisses the dialog and does not run the confirm listener.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        return this;
    }


    /**
     * Needs builder() first. Each section is shown only when its data is present. Every detail
     * container is cleared before rows are added, so calling this again with another bean does not
     * stack old rows.
     */
    public OilDescMsgDialog setContent(OilValueRuleBean.ActivityListBean bean) {
        // TextUtils.isEmpty treats both null and "" as missing, so either one hides the section.
        if(!TextUtils.isEmpty(bean.getValueDesc())){
            layValueDesc.setVisibility(View.VISIBLE);
            tvValueDesc.setText(bean.getValueDesc());
        }else {
            layValueDesc.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getPointDesc())){
            layPointDesc.setVisibility(View.VISIBLE);
            tvPointDesc.setText(bean.getPointDesc());
        }else {
            layPointDesc.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getSendGameDesc())){
            layGameDesc.setVisibility(View.VISIBLE);
            tvGameDesc.setText(bean.getSendGameDesc());
        }else {
            layGameDesc.setVisibility(View.GONE);
        }
        // The coupon header and its detail list depend on the coupon description text, not on
        // whether any coupon details exist; the rows come from getSendCouponDetails.
        if(!TextUtils.isEmpty(bean.getCouponDesc())){
            layCouponDesc.setVisibility(View.VISIBLE);
            layCouponDetail.setVisibility(View.VISIBLE);
            tvCouponDesc.setText(bean.getCouponDesc());
            layCouponDetail.removeAllViews();
            // One row per coupon entry, with the title and an "X"-prefixed count, so two entries
            // with counts 2 and 1 show "X2" and "X1".
            for (int i = 0; i < bean.getSendCouponDetails().size(); i++) {
                View conentView = LayoutInflater.from(context).inflate(R.layout.oil_desc_list_item, null);//获取弹窗布局界面
                TextView tvName = (TextView) conentView.findViewById(R.id.tvName);
                TextView tvNum = (TextView) conentView.findViewById(R.id.tvNum);
                tvName.setText(bean.getSendCouponDetails().get(i).getCouponTitle());
                tvNum.setText("X"+bean.getSendCouponDetails().get(i).getSendCount());
                layCouponDetail.addView(conentView);
            }
        }else {
            layCouponDesc.setVisibility(View.GONE);
            layCouponDetail.setVisibility(View.GONE);
        }
        // This section depends on the list itself and gets a fixed heading instead of text from
        // the bean.
        if(bean.getGiftCountDetailList()!=null&& bean.getGiftCountDetailList().size()>0){
            layCountDesc.setVisibility(View.VISIBLE);
            layCountDetail.setVisibility(View.VISIBLE);
            tvCountDesc.setText("计次项目");
            layCountDetail.removeAllViews();
            for (int i = 0; i < bean.getGiftCountDetailList().size(); i++) {
                View conentView = LayoutInflater.from(context).inflate(R.layout.oil_desc_list_item, null);//获取弹窗布局界面
                TextView tvName = (TextView) conentView.findViewById(R.id.tvName);
                TextView tvNum = (TextView) conentView.findViewById(R.id.tvNum);
                tvName.setText(bean.getGiftCountDetailList().get(i).getCouponTitle());
                tvNum.setText("X"+bean.getGiftCountDetailList().get(i).getSendCount());

                layCountDetail.addView(conentView);
            }
        }else {
            layCountDesc.setVisibility(View.GONE);
            layCountDetail.setVisibility(View.GONE);
        }

        // Starts empty so the special section is hidden when neither detail list has entries.
        List<String> specialList=new ArrayList<>();
        boolean isFixed=false;//是否定价
        // Decrease details take priority: lock-price details are used only when the decrease list
        // is null or empty, so the two kinds are never shown together.
        if(bean.getOilDecreaseDetails()!=null&&bean.getOilDecreaseDetails().size()>0){//优惠
            isFixed=false;
            specialList=bean.getOilDecreaseDetails();
        }else if(bean.getLockOilPriceDetails()!=null&&bean.getLockOilPriceDetails().size()>0){//定价
            isFixed=true;
            specialList=bean.getLockOilPriceDetails();
        }
        if(specialList.size()>0){
            laySpecialDetail.setVisibility(View.VISIBLE);
            laySpecialDetail.removeAllViews();
            for (int i = 0; i < specialList.size(); i++) {
                View conentView = LayoutInflater.from(context).inflate(R.layout.oil_desc_list_item1, null);//获取弹窗布局界面
               ImageView ivIcon = (ImageView) conentView.findViewById(R.id.ivIcon);
                TextView tvDesc = (TextView) conentView.findViewById(R.id.tvDesc);
                // Every row in one call gets the same icon: the decrease icon for decrease
                // details, the lock icon for fixed-price details.
                if(!isFixed){
                    ivIcon.setImageResource(R.mipmap.oildecrease);
                }else {
                    ivIcon.setImageResource(R.mipmap.oillock);
                }
                tvDesc.setText(specialList.get(i));
                laySpecialDetail.addView(conentView);
            }
        }else {
            laySpecialDetail.setVisibility(View.GONE);
        }
        return this;
    }

    public OilDescMsgDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    /**
     * Sets the confirm label; on click the caller's listener runs first and the dialog is
     * dismissed afterwards.
     */
    public OilDescMsgDialog setButton(String text,
                                  final View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public OilDescMsgDialog setDismissListener(DialogInterface.OnDismissListener listener){
        if(null!=listener){
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }


}
