/*
 * Lists the groups of a PrintBusinessBean, each as a header with a count of selected entries and a
 * grid of its entries driven by a PrintBusinessDetailsListDialogAdapter. The bean's
 * selectAllStatus is shared with the nested adapters: 1 means all selected, -1 none, and any other
 * value means each entry's own flag counts. A tap on any entry sets the status to 0 and redraws
 * the whole list, then calls the outer OnClickListener without arguments.
 */
package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.setting.bean.PrintBusinessBean;
import com.draderel.commonmodule.weidget.NoScrollGridView;
import com.draderel.easystore.R;

import java.util.List;

public class PrintBusinessListAdapter extends BaseAdapter{

    private Context context;

  /**
   * Holds only the nested adapter built for the most recently bound row, as do the grid and title
   * fields below.
   */
  private  PrintBusinessDetailsListDialogAdapter businessDetailAdapter;

    private PrintBusinessBean printBusinessBean;

    private List<PrintBusinessBean.PrintKeyNamesBean> list;

    private NoScrollGridView addPrintBusinessGdv ;

    private OnClickListener onClickListener;

    private TextView printerBusinessGroupNameTv;

    public PrintBusinessListAdapter(Context context,PrintBusinessBean printBusinessBean,OnClickListener onClickListener){
        this.context = context;
        this.printBusinessBean = printBusinessBean;
        this.list = printBusinessBean.getPrintKeyNames();
        this.onClickListener = onClickListener;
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

        // A new row is inflated on every call without using convertView, so each bind builds a
        // fresh grid and nested adapter.
        View  view =  LayoutInflater.from(context).inflate(R.layout.print_business_list_item,null);

        addPrintBusinessGdv = view.findViewById(R.id.add_print_service_gdv);

        int totalSize = list.get(position).getValue().size();

        int  selectSize =0;
        printerBusinessGroupNameTv = (TextView) view.findViewById(R.id.printer_server_group_name_tv);
        // With an empty group the count stays 0, giving "(0/0)".
        if (list.get(position).getValue().size()>0){
            if (printBusinessBean.getSelectAllStatus()==1){  //全选
                selectSize =totalSize;
            } else if (printBusinessBean.getSelectAllStatus()==-1){  //全不选
                selectSize =0;
            }else {   //部分选
                for (int i=0;i<totalSize;i++){
                    if (list.get(position).getValue().get(i).isIsSelect()){
                        selectSize++;
                    }
                }
            }
        }

        // A group "A" with 5 entries, 2 of them flagged, shows "A (2/5)" when the status is 0 and
        // "A (5/5)" when it is 1.
        printerBusinessGroupNameTv.setText(list.get(position).getKey() +" ("+selectSize+"/"+totalSize+")" );

        businessDetailAdapter = new PrintBusinessDetailsListDialogAdapter(context,printBusinessBean, position, new PrintBusinessDetailsListDialogAdapter.OnClickListener() {
            @Override
            public void clickItem(PrintBusinessBean.PrintKeyNamesBean.ValueBean bean) {
                clickPrintBusinessItem(position,bean);
            }
        });

        addPrintBusinessGdv.setAdapter(businessDetailAdapter);

        return view;
    }

    private void clickPrintBusinessItem(int position,PrintBusinessBean.PrintKeyNamesBean.ValueBean bean){

        // Status 0 must be set before the redraw so that counts and tag colours come from the
        // individual flags, including the one just toggled.
        printBusinessBean.setSelectAllStatus(0);

        notifyDataSetChanged();

        if (onClickListener!=null){
            onClickListener.clickItem();
        }
    }

    /**
     * Sets every entry's flag in every group but leaves selectAllStatus unchanged, so while it is
     * 1 or -1 the counts and colours still follow the status.
     */
    public void isSelectAll(boolean isSelect){
        for (int i=0;i<list.size();i++){
            for (int i2=0;i2<list.get(i).getValue().size();i2++){
                list.get(i).getValue().get(i2).setIsSelect(isSelect);
            }
        }
        notifyDataSetChanged();
    }

    public interface  OnClickListener{
        void clickItem();
    }
}
