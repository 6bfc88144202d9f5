/*
 * Builds a bottom dialog that lists the coupons in a DiscountItemBean. It shows the total selected
 * count and the discount, and reports confirm, item click and dismiss events. builder() must run
 * first, because every setter uses the dialog and views it creates. setCouponInfo creates the
 * adapter, so setOnItemClickListener and getCouponInfo have an effect only after it.
 */
package com.draderel.busines.licenseplatepayment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.adapter.OilCouponListAdapter;
import com.draderel.busines.licenseplatepayment.adapter.OnItemClickListener;
import com.draderel.busines.licenseplatepayment.adapter.SpaceItemDecoration;
import com.draderel.busines.licenseplatepayment.bean.CouponListBean;
import com.draderel.busines.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

public class OilCouponDialog {
    private final Context context;
    private final Display display;

    private Dialog dialog;
    private RecyclerView rcyContent;
    private Button btnConfirm;
    private TextView tvInfo;

    private OilCouponListAdapter adapter;

    /**
     * The display is taken now so that builder() can size the window from it.
     */
    public OilCouponDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public OilCouponDialog builder() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View oilCouponDialog = inflater.inflate(R.layout.dialog_oil_coupon, null);

        ImageView imgBack = oilCouponDialog.findViewById(R.id.oil_coupon_img_back);
        imgBack.setOnClickListener(v -> dialog.dismiss());
        rcyContent = oilCouponDialog.findViewById(R.id.oil_coupon_rcv_content);
        rcyContent.setLayoutManager(new LinearLayoutManager(context));
        rcyContent.addItemDecoration(new SpaceItemDecoration(0, 13));
        btnConfirm = oilCouponDialog.findViewById(R.id.oil_coupon_btn_confirm);
        tvInfo = oilCouponDialog.findViewById(R.id.oil_coupon_tv_info);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(oilCouponDialog);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        lp.height = (int) (display.getHeight() * 0.75);
        dialog.getWindow().setAttributes(lp);

        return this;
    }

    /**
     * Sets each coupon's type title from minConsumeType; types 1 to 3 get their own labels and any
     * other type gets an empty one. It marks each coupon as checked when its selected count is
     * above zero, and sums those counts into the text shown above the list.
     */
    public OilCouponDialog setCouponInfo(@NonNull final DiscountItemBean data) {
        List<CouponListBean> list = data.getParams().getCouponList();
        int total = 0;
        for (CouponListBean bean : list) {
            switch (bean.getMinConsumeType()) {
                case 1:
                    bean.setTypeTitle("实付");
                    break;
                case 2:
                    bean.setTypeTitle("原价");
                    break;
                case 3:
                    bean.setTypeTitle("数量");
                    break;
                default:
                    bean.setTypeTitle("");
                    break;
            }
            // For example, selected counts of 2, 0 and 1 give a total of 3, with the first and
            // third coupons checked.
            total += bean.getSelectedNumber();
            bean.setChecked(bean.getSelectedNumber() > 0);
        }
        tvInfo.setText(Html.fromHtml(String.format(UIUtils.getString(R.string.coupon_detail_total), total, data.getDiscount())));
        // The adapter is built once; later calls only replace its list.
        if (adapter == null) {
            adapter = new OilCouponListAdapter(context, list);
            rcyContent.setAdapter(adapter);
        } else {
            adapter.setList(list);
        }
        return this;
    }

    /**
     * Returns the adapter's list, with its checked states, or null before setCouponInfo has run.
     */
    public List<CouponListBean> getCouponInfo() {
        if (adapter != null) {
            return adapter.getList();
        }
        return null;
    }

    /**
     * Ignored when no adapter exists yet, so call it after setCouponInfo.
     */
    public OilCouponDialog setOnItemClickListener(OnItemClickListener<CouponListBean> listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
        return this;
    }

    public OilCouponDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The caller's listener runs first and the dialog is dismissed afterwards.
     */
    public OilCouponDialog setConfirmListener(final View.OnClickListener listener) {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * A null listener is ignored, leaving any earlier one in place.
     */
    public OilCouponDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
