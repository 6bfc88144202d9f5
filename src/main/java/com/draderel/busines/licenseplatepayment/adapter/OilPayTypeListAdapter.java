/*
 * Lists payment methods as icon-and-name tiles and highlights one of them by index. Taps are only
 * reported to the OnItemClickListener with the position; the adapter does not move the highlight
 * itself. The caller must call setCheckItem, which redraws the list, and getCheckItem then returns
 * the value string of the highlighted entry.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.main.bean.Condition;
import com.draderel.easystore.R;

import java.util.List;

public class OilPayTypeListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<Condition> list;
    /**
     * Index of the highlighted tile; it starts at 0, so the first entry is highlighted before any
     * tap.
     */
    private int checkItemPosition=0;
    private OnItemClickListener listener;

    public OilPayTypeListAdapter(Context context, List<Condition> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.list_item_paytype,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder)holder;

        // The icon is chosen by an exact match on the Condition value, so getValue must not return
        // null. A value outside the four known ones leaves the icon as it was from a previous
        // bind.
        if (list.get(position).getValue().equals("cashpay")){
            myHolder.ivIcon.setImageResource(R.mipmap.cashpay);
        }else if (list.get(position).getValue().equals("mobilepay")){

            myHolder.ivIcon.setImageResource(R.mipmap.mobilepay);
        }else if (list.get(position).getValue().equals("bankpay")){
            myHolder.ivIcon.setImageResource(R.mipmap.bankpay);
        }
        else if(list.get(position).getValue().equals("licenseplatepay")){
            myHolder.ivIcon.setImageResource(R.mipmap.licenseplatepay);
        }

        myHolder.tvPayTypeName.setText(list.get(position).getKeyName());

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must be set before the first tap. The
                // position passed is the one captured when the row was bound.
                listener.onClick(position);
            }
        });

        if(checkItemPosition==position){
            myHolder.layParent.setBackgroundResource(R.drawable.bg_paytype_selected);
        }else{
            myHolder.layParent.setBackgroundResource(R.drawable.bg_paytype_unselected);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCheckItem(int position){
        checkItemPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Reads index checkItemPosition without a bounds check, so it throws IndexOutOfBoundsException
     * on an empty list or after setCheckItem was given an out-of-range index.
     */
    public String getCheckItem(){
        return list.get(checkItemPosition).getValue();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder{

        ImageView ivIcon;
        TextView tvPayTypeName;
        LinearLayout layParent;
        public MyHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvPayTypeName = itemView.findViewById(R.id.tvPayTypeName);
            layParent = itemView.findViewById(R.id.layParent);
        }
    }
}
