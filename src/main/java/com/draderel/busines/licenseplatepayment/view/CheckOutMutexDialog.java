package com.draderel.busines.licenseplatepayment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.PayMutexDesc;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 优惠互斥说明弹窗：每条说明一行（优惠名称和不能同时使用的原因），点“知道了”关闭
 */
public class CheckOutMutexDialog {
    private final Context context;
    private final List<PayMutexDesc> descList;
    private Dialog dialog;

    public CheckOutMutexDialog(Context context, List<PayMutexDesc> descList) {
        this.context = context;
        this.descList = descList;
    }

    public CheckOutMutexDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_checkout_mutex, null);
        LinearLayout layDesc = view.findViewById(R.id.layMutexDesc);
        for (PayMutexDesc desc : descList) {
            View item = LayoutInflater.from(context).inflate(R.layout.list_item_detail, layDesc, false);
            ((TextView) item.findViewById(R.id.tvName)).setText(desc.getKeyName());
            ((TextView) item.findViewById(R.id.tvMoney)).setText(desc.getKeyValue());
            layDesc.addView(item);
        }
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    public void show() {
        dialog.show();
    }
}
