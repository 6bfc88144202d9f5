/*
 * Supplies the rows of a left-hand list of plain strings, each drawn as one text cell. A single
 * int, dataPosition, decides highlighting: the row at that index, or every row while it is -1,
 * gets yellow text on the dialog_list background, and the rest get dark text on white. setPosition
 * and setList replace that state and call notifyDataSetChanged so the list redraws.
 */
package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 双列表左侧适配器
 */

public class DoubleListLeftAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * -1 is the default left by the two-argument constructor; getView treats it as no single
     * choice and highlights all rows.
     */
    private int dataPosition=-1;

    public DoubleListLeftAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public DoubleListLeftAdapter(Context context, List<String> list, int dataPosition) {
        this.context = context;
        this.list = list;
        this.dataPosition = dataPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int posi) {
        return list.get(posi);
    }

    @Override
    public long getItemId(int posi) {
        return posi;
    }

    @Override
    public View getView(int posi, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A reused row already carries its ViewHolder as a tag, so the text view lookup runs once
        // per inflated row.
        if(view!=null){
            holder = (ViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_doublelist_left,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        holder.tvContent.setText(list.get(posi));

        // Both colours are set on every bind because rows are reused; with dataPosition 2, row 2
        // is yellow and a recycled view moved to row 5 goes back to dark on white.
        if (dataPosition == posi || dataPosition == -1) {
            holder.tvContent.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            view.setBackgroundColor(UIUtils.getColor(R.color.dialog_list));
        } else {
            holder.tvContent.setTextColor(UIUtils.getColor(R.color.blackText2));
            view.setBackgroundColor(UIUtils.getColor(cn.udesk.R.color.white));
        }

        return view;
    }

    public void setPosition(int posi) {
        this.dataPosition = posi;
        notifyDataSetChanged();
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.doublelist_left_tv_content);
        }
    }
}
