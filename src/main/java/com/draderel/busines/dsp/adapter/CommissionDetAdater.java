/*
 * Binds a list of commission detail records into rows showing title, operation time and a signed,
 * colour-coded amount. New rows are inflated from the layout and recycled rows arrive through
 * convertView. Child views are fetched with ViewHolderUtils on every getView call.
 */
package com.draderel.busines.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.dsp.bean.CommissionDetListBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class CommissionDetAdater extends BaseAdapter {

    private Context context;
    private List<CommissionDetListBean> list;

    /**
     * Stores the list as given, without copying, so later changes to it show up on the next
     * getCount or getView.
     */
    public CommissionDetAdater(Context context, List<CommissionDetListBean> list) {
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
        // The row position doubles as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CommissionDetListBean commissionDetListBean = list.get(position);
        // A recycled row already carries the inflated layout, so inflation happens only for new
        // rows. Inflating with a null parent ignores the layout root's own layout params.
        if (null == convertView)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.commission_detaial_adapter, null);


        TextView text_title=ViewHolderUtils.get(convertView,R.id.commissiondet_text_title);
        TextView text_date =ViewHolderUtils.get(convertView,R.id.commissiondet_text_date);
        TextView text_money=ViewHolderUtils.get(convertView,R.id.commissiondet_text_money);

        text_title.setText(commissionDetListBean.getTitle());
        text_date.setText(commissionDetListBean.getOperateTime());

        String str_money=commissionDetListBean.getMoney();


       // Only a -1 result from compareNumer against "0" shows the string unchanged in the main
       // text colour. Any other result gets a "+" prefix and the blue colour, so a money string
       // "25" with a non -1 result shows "+25".
       if (Utils.compareNumer(str_money, "0")==-1){
           text_money.setText(str_money);
           text_money.setTextColor(context.getResources().getColor(R.color.main_text_color));
       }else {
           text_money.setText("+"+str_money);
           text_money.setTextColor(context.getResources().getColor(R.color.text_blue_color));
       }


        return convertView;

    }
}
