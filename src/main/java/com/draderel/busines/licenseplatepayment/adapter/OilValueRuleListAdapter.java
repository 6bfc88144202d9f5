/*
 * Shows top-up rules as selectable tiles, reading the amount and gift from the ActivityListBean
 * items. A ruleType fixed at construction picks the gift wording for every row. Selection lives in
 * each bean's selected flag. A tap toggles the tapped rule and clears every other one, so at most
 * one rule is selected; it then reports the tapped rule and redraws the list.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class OilValueRuleListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<OilValueRuleBean.ActivityListBean> list;
    private OnItemClickListener listener;
    /**
     * Set once per adapter. Types other than 1, 3, 4 and 5 leave the gift text as the layout or a
     * previous bind left it.
     */
    private int ruleType;

    public OilValueRuleListAdapter(Context context, List<OilValueRuleBean.ActivityListBean> list,int ruleType){
        this.context = context;
        this.list = list;
        this.ruleType = ruleType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.list_item_rule,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder)holder;

        // The span passed to Utils.setColor starts at index 2, just after "充 ", and takes the
        // formatted amount's length. For an amount formatted as 100, the string is 充 100 元 and the
        // span covers indexes 2 to 4.
        String addString = "充 "+Utils.deductZeroAndPoint(list.get(position).getValueAdd())+" 元";
        Utils.setColor(myHolder.tvAddValue,addString,2,Utils.deductZeroAndPoint(list.get(position).getValueAdd()).length(),R.color.orangeText);
        switch (ruleType){
            case 1:
            case 3:
                myHolder.tvGiftValue.setText("送"+Utils.deductZeroAndPoint(list.get(position).getSendValue())+"元");
                break;
            case 4:
                myHolder.tvGiftValue.setText("每升减");
                break;
            case 5:
                myHolder.tvGiftValue.setText("锁油价");
                break;
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected rule again unselects it and leaves none selected; the
                // listener is still called with that bean, whose flag then reads false. The
                // listener must be set, because it is called without a null check, and it runs
                // before notifyDataSetChanged.
                for(int i=0;i<list.size();i++){
                    if(position == i){
                        list.get(position).setSelected(!list.get(position).isSelected());
                    }else{
                        list.get(i).setSelected(false);
                    }
                }
                listener.onClick(position,list.get(position));
                notifyDataSetChanged();
            }
        });

        if(list.get(position).isSelected()){
            myHolder.layParent.setBackgroundResource(R.drawable.bg_special_rules_selected);
        }else{
            myHolder.layParent.setBackgroundResource(R.drawable.bg_special_rules_unselected);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position, OilValueRuleBean.ActivityListBean activityListBean);
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView tvAddValue,tvGiftValue;
        LinearLayout layParent;
        public MyHolder(View itemView) {
            super(itemView);
            tvAddValue = itemView.findViewById(R.id.tvAddValue);
            tvGiftValue = itemView.findViewById(R.id.tvGiftValue);
            layParent = itemView.findViewById(R.id.layParent);
        }
    }
}
