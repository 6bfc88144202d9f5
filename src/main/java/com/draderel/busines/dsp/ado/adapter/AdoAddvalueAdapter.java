/*
 * Fills a list of recharge amount choices, one row per AdoAddvalueItemBean, and styles each row as
 * picked or not from the bean's isclick flag. The adapter keeps the caller's list rather than a
 * copy, so later changes to it show once the list is redrawn.
 */
package com.draderel.busines.dsp.ado.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.dsp.ado.bean.AdoAddvalueItemBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**充值金额
     */
    public class AdoAddvalueAdapter extends BaseAdapter {
        private Context context;
        private List<AdoAddvalueItemBean> list;
        public AdoAddvalueAdapter(Context context, List<AdoAddvalueItemBean> list) {
            this.context=context;
            this.list=list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            AdoAddvalueItemBean bean=list.get(position);
            // Only a null convertView inflates a new row, and a reused row keeps its old styles,
            // so each branch below resets everything it touches.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ado_addvalue_item, null);
            }
            TextView money= (TextView) ViewHolderUtils.get(convertView,R.id.ado_addvalue_text_money);
            TextView first= (TextView) ViewHolderUtils.get(convertView,R.id.ado_addvalue_text_first);
            LinearLayout line= (LinearLayout) ViewHolderUtils.get(convertView,R.id.ado_addvalue_line);
            // Both branches set the background and both text colors. A picked bean gets a solid
            // yellow fill with white text, and an unpicked one gets a yellow outline with yellow
            // text.
            if(!bean.isIsclick()){
                line.setBackground(context.getResources().getDrawable(R.drawable.yellow_storck_bg));
                money.setTextColor(context.getResources().getColor(R.color.payment_yellow_color));
                first.setTextColor(context.getResources().getColor(R.color.payment_yellow_color));
            }else{
                line.setBackground(context.getResources().getDrawable(R.drawable.yellow_solid_view));
                money.setTextColor(context.getResources().getColor(cn.udesk.R.color.white));
                first.setTextColor(context.getResources().getColor(cn.udesk.R.color.white));
            }

            // A value of 100 shows as 100元.
            money.setText(bean.getValue()+"元");
            // An empty memo hides the second line with GONE, so it takes no space. Any other memo
            // makes it visible again, which a reused row needs after an earlier hide.
            if(bean.getMemo().equals("")){
                first.setVisibility(View.GONE);
            }else{
                first.setVisibility(View.VISIBLE);
                first.setText(bean.getMemo());
            }
            return convertView;
        }

    }
