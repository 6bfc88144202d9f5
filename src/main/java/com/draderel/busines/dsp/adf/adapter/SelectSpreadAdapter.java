/*
 * Lists AdPromote.DataBean entries as ranked spread_listitem rows. Each row shows a 1-based rank,
 * logo, business name, industry, total commission, and the counts of coupons sent and used. Rows
 * are display only and no listeners are attached. The list is kept by reference and read on each
 * getCount and getView call.
 */
package com.draderel.busines.dsp.adf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.dsp.adf.bean.AdPromote;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class SelectSpreadAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions options;
    private List<AdPromote.DataBean> list;
    private ImageLoader imageLoader;

    public SelectSpreadAdapter(Context act, ImageLoader imageLoader,
                               List<AdPromote.DataBean> list) {
        this.context = act;
        this.imageLoader = imageLoader;
        this.list = list;
        // One options object serves every row's logo load.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_logo_circle) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.basic_logo_circle)// 设置图片Uri为空的时候显示的图片
                .showImageOnFail(R.drawable.basic_logo_circle) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(context,46)))// 设置成圆角图片
                .build();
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
        // Ids are positions, so they follow list order rather than the data.
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        AdPromote.DataBean spreadBean = list.get(position);
        // Recycled rows are reused without inflation; all seven fields are reset below, so none
        // keeps an earlier row's value.
        if (view == null)
            view = LayoutInflater.from(context).inflate(
                    R.layout.spread_listitem, null);
        final TextView count=ViewHolderUtils.get(view,R.id.tvCount);
        final ImageView image = ViewHolderUtils.get(view, R.id.iv);
        final TextView name_tv = ViewHolderUtils.get(view, R.id.tvName);
        final TextView industry_tv = ViewHolderUtils.get(view, R.id.tvIndustryName);
        final TextView commission_tv=ViewHolderUtils.get(view,R.id.tvTotalCommission);
        final TextView totalsend_count_tv=ViewHolderUtils.get(view,R.id.tvTotalSendCoupon);
        final TextView totalused_count_tv=ViewHolderUtils.get(view,R.id.tvTotalUsedCoupon);

        // The rank is position + 1, so the first row shows "1". Concatenating with "" turns the
        // int into text, so setText receives a CharSequence rather than an int.
        count.setText(""+(position+1));
        imageLoader.displayImage(spreadBean.getBusinessLogo(),image, options);
        name_tv.setText(spreadBean.getBusinessName());
        industry_tv.setText(spreadBean.getIndustryId());
        // The commission is prefixed with ¥ and a space; the two coupon counts below get the 张
        // counter appended, so 12 becomes "12张".
        commission_tv.setText("¥ "+spreadBean.getTotalCommission());
        totalsend_count_tv.setText(spreadBean.getTotalSendCoupon()+"张");
        totalused_count_tv.setText(spreadBean.getTotalUsedCoupon()+"张");
        return view;
    }

}
