/*
 * Binds one group's value entries from a PrintBusinessBean as selectable tags, taking the list at
 * index posi of getPrintKeyNames when constructed. A tag is drawn selected when the bean's
 * selectAllStatus is 1 or the entry's own flag is set. Tapping a tag flips its flag and reports
 * the entry to the OnClickListener; the tag is not redrawn here, so the visible change depends on
 * the listener.
 */
package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.setting.bean.PrintBusinessBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/***开小票列表****/
public class PrintBusinessDetailsListDialogAdapter extends BaseAdapter {

    public interface OnClickListener {
        void clickItem(PrintBusinessBean.PrintKeyNamesBean.ValueBean value);
    }

    private Context context;
    private PrintBusinessBean printBusinessBean;
    private List<PrintBusinessBean.PrintKeyNamesBean.ValueBean> list;
    private OnClickListener onClickListener;

    public PrintBusinessDetailsListDialogAdapter(Context context, PrintBusinessBean printBean, int posi, OnClickListener listener) {
        this.context = context;
        this.printBusinessBean = printBean;
        // The group index is fixed at construction and must be a valid index into
        // getPrintKeyNames.
        this.list = printBean.getPrintKeyNames().get(posi).getValue();
        this.onClickListener = listener;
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
    public View getView(final int viewPosition, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.print_server_details_list_item, null);
        }

        String keyValue = list.get(viewPosition).getKeyValue();

        TextView tvPrintBusiness = ViewHolderUtils.get(view, R.id.tvPrintBusiness);
        tvPrintBusiness.setText(keyValue);

        // selectAllStatus 1 overrides the entry flags, so while it is set every tag is orange even
        // if its own flag is false.
        if (printBusinessBean.getSelectAllStatus() == 1 || list.get(viewPosition).isIsSelect()) {
            tvPrintBusiness.setTextColor(context.getResources().getColor(cn.udesk.R.color.text_orange));
            tvPrintBusiness.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_print_business_selected));
        } else if (printBusinessBean.getSelectAllStatus() == -1 || !list.get(viewPosition).isIsSelect()){
            tvPrintBusiness.setTextColor(context.getResources().getColor(R.color.color_tag_text_normal));
            tvPrintBusiness.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_print_business_unselected));
        }

        // The listener is set on every bind and captures viewPosition, so it toggles the entry
        // this view currently shows.
        tvPrintBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the callback so the listener receives the entry in
                // its new state.
                list.get(viewPosition).setIsSelect(!list.get(viewPosition).isIsSelect());
                if (onClickListener != null) {
                    onClickListener.clickItem(list.get(viewPosition));
                }
            }
        });

        return view;
    }
}
