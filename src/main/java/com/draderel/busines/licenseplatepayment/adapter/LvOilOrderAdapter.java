/*
 * Shows oil guns in a list. Each row has the gun name, the gas name and a vertical marquee of the
 * gun's unpaid orders. Rows with orders turn the gun name green and load one marquee entry per
 * order, flipping only when there are two or more. Rows without orders restore the original
 * colors, stop flipping and load an empty marquee. Since convertView is reused, the original
 * colors are saved as view tags on first use so that a recycled row can be reset. A marquee click
 * reports the entry text, the entry index and the row position.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.weidget.marqueen.SimpleMF;
import com.draderel.commonmodule.weidget.marqueen.SimpleMarqueeView;
import com.draderel.commonmodule.weidget.marqueen.util.OnItemClickListener;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class LvOilOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<OilGunBean> list;
    private OnMarqueeItemClickListener listener;

    public LvOilOrderAdapter(Context context, List<OilGunBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.oilgun_order_gridview_item, null);
        // ==================初始化UI==================
        TextView tvOilGunName = (TextView) ViewHolderUtils.get(convertView, R.id.tvOilGunName);
        TextView tvOilGasName = (TextView) ViewHolderUtils.get(convertView, R.id.tvOilGasName);
        SimpleMarqueeView marqueeOrderInfo = (SimpleMarqueeView) ViewHolderUtils.get(convertView, R.id.marqueeOrderInfo);
        // ==================================================
        OilGunBean oilGunBean = list.get(position);
        // 油枪名称截到“号”为止，并单独设置“号”字的字号
        if (oilGunBean.getGunName().contains("号")) {
            // split keeps the text before the first 号, and 号 is then added back on its own. For
            // example, 12号枪 gives 12 plus 号, so the span covers index 2 to 3 and sets only that
            // character to 30 px.
            String gunName = oilGunBean.getGunName().split("号")[0];
            SpannableString gunNameStr = new SpannableString(gunName + "号");
            gunNameStr.setSpan(new AbsoluteSizeSpan(30), gunName.length(), gunName.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvOilGunName.setText(gunNameStr);
        } else {
            tvOilGunName.setText(oilGunBean.getGunName());
        }
        // 油品名称中的“号”替换为#
        if (oilGunBean.getGasName().contains("油")) {
            tvOilGasName.setText(oilGunBean.getGasName().replaceFirst("号", "#"));
        } else {
            tvOilGasName.setText(oilGunBean.getGasName());
        }
        // 有挂单才显示
        List<String> data = new ArrayList<>();
        // The tags are keyed by view id and saved only on the first bind, while the colors are
        // still the layout defaults. A later bind may already have turned them green, so saving
        // again would lose the defaults.
        if (tvOilGunName.getTag(R.id.tvOilGunName) == null) {
            tvOilGunName.setTag(R.id.tvOilGunName, tvOilGunName.getTextColors());
            tvOilGasName.setTag(R.id.tvOilGasName, tvOilGasName.getTextColors());
        }
        if (null != oilGunBean.getOilGunNoPayOrders() && oilGunBean.getOilGunNoPayOrders().size() > 0) {
            tvOilGunName.setTextColor(UIUtils.getColor(R.color.text_green3));
            tvOilGasName.setTextColor(UIUtils.getColor(R.color.blackText2));
            for (int i = 0; i < oilGunBean.getOilGunNoPayOrders().size(); i++) {
                OilGunBean.OilGunNoPayOrdersBean item = oilGunBean.getOilGunNoPayOrders().get(i);
                // Each entry is the raw amount, a blank line, then the time. Unlike the other
                // adapters, the amount is not passed through deductZeroAndPoint.
                data.add("¥" + item.getMoney() + "\n\n" + item.getTime());
            }
            SimpleMF marqueeFactory = new SimpleMF(context);
            marqueeFactory.setData(data);
            marqueeOrderInfo.setMarqueeFactory(marqueeFactory);
            // A single order is shown without movement, and flipping starts only from two entries.
            if (data.size() > 1) {
                marqueeOrderInfo.startFlipping();
            }
            // The lambda calls listener without a null check, so setOnMarqueeItemClickListener
            // must be called before any marquee entry can be clicked. The outer position
            // identifies the gun and mPosition identifies the order.
            marqueeOrderInfo.setOnItemClickListener((OnItemClickListener<TextView, String>) (mView, mData, mPosition) -> listener.onClick(mData, mPosition, position));
        } else {
            tvOilGunName.setTextColor((ColorStateList) tvOilGunName.getTag(R.id.tvOilGunName));
            tvOilGasName.setTextColor((ColorStateList) tvOilGasName.getTag(R.id.tvOilGasName));
            // This stops any flipping left from a recycled row that had orders, and then the
            // marquee is cleared with the empty list.
            marqueeOrderInfo.stopFlipping();
            SimpleMF marqueeFactory = new SimpleMF(context);
            marqueeFactory.setData(data);
            marqueeOrderInfo.setMarqueeFactory(marqueeFactory);
        }
        return convertView;
    }

    public void setOnMarqueeItemClickListener(OnMarqueeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * data is the text of the clicked entry, subPosition is its index among the gun's unpaid
     * orders, and position is the row index in the list.
     */
    public interface OnMarqueeItemClickListener {
        void onClick(String data, int subPosition, int position);
    }
}
