/*
 * Lists consume records as swipeable rows, each built around a DragView whose foreground and
 * background clicks are passed, with the row position, to an OnMenuClickLisen as billDetila and
 * backBill. getView reuses the recycled view when there is one, closes its DragView, stores the
 * position in its tag and rebinds the payment icon, text, bill number, time, real pay and
 * chargeback stamp. Because rows are recycled, each shown field is reset or overwritten on every
 * bind. setOnMenuClickLisen must be called before a row is tapped, since the click callbacks use
 * the listener field directly.
 */
package com.draderel.busines.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.statistic.bean.ConsumeRecord;
import com.draderel.commonmodule.view.DragView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class BillMangerDetailAdapter extends BaseAdapter {

    /**
     * Holds the DragView of each inflated row; recycled rows are reused and not added again,
     * so this list stays bounded while the list scrolls.
     */
    List<DragView> views = new ArrayList<DragView>();
    private Context context;

    private List<ConsumeRecord> list;
    private OnMenuClickLisen onMenuClickLisen;
    public BillMangerDetailAdapter(Context context, List<ConsumeRecord> lst) {
        this.context = context;
        list = lst;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) {
        ConsumeRecord consumeRecord = list.get(arg0);
        // A fresh holder replaces any earlier tag on each call, so the holder is never read back
        // from a recycled row.
        ViewHolder holder = new ViewHolder();
        // arg1 is the recycled row from the ListView; only when it is null is a new list_bill_item
        // row inflated.
        View view = arg1 != null ? arg1 : LayoutInflater.from(context).inflate(
                R.layout.list_bill_item, null);
        view.setTag(holder);
        final DragView dv = (DragView) view.findViewById(R.id.drag_view);
        if (arg1 == null) {
            views.add(dv);
        }
        // A recycled row may still be swiped open from its old position, so it is closed before it
        // shows the new record.
        dv.close();
        // The listener is replaced on every bind, and its callbacks read the position from the
        // DragView tag set below, so they always see the row's current position.
        dv.setOnDragStateListener(new DragView.DragStateListener() {
            @Override
            public void onOpened(DragView dragView) {
            }

            @Override
            public void onClosed(DragView dragView) {
                int currentPostion = (Integer) dragView.getTag();
            }

            @Override
            public void onForegroundViewClick(DragView dragView, View foregroundView) {
                int currentPostion = (Integer) dragView.getTag();
                // For example a foreground tap on the third row reads tag 2 and calls
                // billDetila(2).
                onMenuClickLisen.billDetila(currentPostion);
            }

            @Override
            public void onBackgroundViewClick(DragView dragView, View backgroundView) {
                int currentPostion = (Integer) dragView.getTag();
                // A tap on the revealed background calls backBill with the same position.
                onMenuClickLisen.backBill(currentPostion);
            }
        });
        holder.paytypeIma = (ImageView) view
                .findViewById(R.id.detialitem_imag_paytype);
        holder.orderText = (TextView) view
                .findViewById(R.id.detialitem_text_order);
        holder.datetext = (TextView) view
                .findViewById(R.id.detialitem_text_date);
        holder.moneyText = (TextView) view
                .findViewById(R.id.detialitem_text_money);
        holder.tagText = (TextView) view.findViewById(R.id.detialitem_text_tag);
        holder.statusImag = (ImageView) view
                .findViewById(R.id.detialitem_imag_status);

        holder.dv = (DragView) view.findViewById(R.id.drag_view);
        // The int is boxed to Integer, which matches the (Integer) casts in the callbacks.
        holder.dv.setTag(arg0);
        holder.dv.close();
        // Cleared first so a recycled row whose new code matches none below shows no icon rather
        // than the previous record's one.
        holder.paytypeIma.setBackground(null);
        if (consumeRecord.getCheckouttype() != null) {
            // Codes are compared as strings; for example "10" picks accounts_btn_wechat and "6"
            // the other icon, while an unlisted code such as "2" or a null type leaves no icon.
            if (consumeRecord.getCheckouttype().equals("1")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_cash));
            } else if (consumeRecord.getCheckouttype().equals("3")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_valuecard));
            } else if (consumeRecord.getCheckouttype().equals("4")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_bankcard));
            } else if (consumeRecord.getCheckouttype().equals("7")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_alipay));
            } else if (consumeRecord.getCheckouttype().equals("10")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_wechat));
            } else if (consumeRecord.getCheckouttype().equals("102")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_mix));
            } else if (consumeRecord.getCheckouttype().equals("101")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_hui));
            } else if (consumeRecord.getCheckouttype().equals("6")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_btn_other));
            } else if (consumeRecord.getCheckouttype().equals("14")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.order_unionpay));
            } else if (consumeRecord.getCheckouttype().equals("15")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.order_wing_payment));
            } else if (consumeRecord.getCheckouttype().equals("16")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.order_by_stages));
            }else if (consumeRecord.getCheckouttype().equals("17")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.security));
            }else if (consumeRecord.getCheckouttype().equals("18")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.health));
            }else if (consumeRecord.getCheckouttype().equals("29")) {
                holder.paytypeIma.setBackground(context.getResources()
                        .getDrawable(R.drawable.quick_pass));
            }
        }
        holder.tagText.setText(consumeRecord.getText());

        holder.orderText.setText(consumeRecord.getBillnumber());
        holder.datetext.setText(consumeRecord.getOperatetime());
        // The shown amount is real pay joined after the ¥ sign.
        holder.moneyText.setText("¥" + consumeRecord.getRealpay());
        // When both flags are true the part chargeback stamp is set last and wins; with neither,
        // the stamp is hidden with GONE so a recycled row drops it.
        if (consumeRecord.isundo() || consumeRecord.ispartrevoke()) {
            if (consumeRecord.isundo()) {
                holder.statusImag.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_chargeback_all));
            }
            if (consumeRecord.ispartrevoke()) {
                holder.statusImag.setBackground(context.getResources()
                        .getDrawable(R.drawable.accounts_chargeback_some));
            }
            holder.statusImag.setVisibility(View.VISIBLE);
        } else {
            holder.statusImag.setVisibility(View.GONE);
        }
        return view;
    }

    public void setOnMenuClickLisen(OnMenuClickLisen onMenuClickLisen) {
        this.onMenuClickLisen = onMenuClickLisen;
    }

    class ViewHolder {
        ImageView paytypeIma;
        TextView orderText;
        TextView datetext;
        TextView moneyText;
        TextView tagText;
        ImageView statusImag;
        DragView dv;
    }

    /**
     * Both methods get the adapter position read from the row's DragView tag.
     */
    public interface OnMenuClickLisen {
        void billDetila(int position);
        void backBill(int position);
    }
}
