/*
 * Binds a list of AddSpreadBean promotions to myspread_listitem rows for display only. Each row
 * shows the logo, business and branch names, distance, ad title, and a commission sentence with
 * its three amounts in red. There are no ranking badges, no selection state and no tap callback.
 * The list is kept by reference, so the caller refreshes the rows with notifyDataSetChanged after
 * changing it.
 */
package com.draderel.busines.dsp.adf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.dsp.adf.bean.AddSpreadBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class MySpreadAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions options;


    private List<AddSpreadBean> list;
    private ImageLoader imageLoader;

    public MySpreadAdapter(Context act, ImageLoader imageLoader,
                           List<AddSpreadBean> list) {
        this.context = act;
        this.imageLoader = imageLoader;
        this.list = list;
        // Built once here and reused for each row's logo request.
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
        // The row position serves as the id.
        return arg0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        AddSpreadBean addSpreadBean = list.get(position);
        // A recycled row skips inflation; all five text views and the image are rewritten below,
        // so no stale content carries over.
        if (view == null)
            view = LayoutInflater.from(context).inflate(
                    R.layout.myspread_listitem, null);
        final ImageView image = ViewHolderUtils.get(view, R.id.myspread_image_store);
        final TextView store_total=ViewHolderUtils.get(view,R.id.myspread_text_storetotal);
        final TextView store = ViewHolderUtils.get(view, R.id.myspread_text_store);
        final TextView distance = ViewHolderUtils.get(view, R.id.myspread_text_distance);
        final TextView detail = ViewHolderUtils.get(view, R.id.myspread_text_detial);
        final TextView text_actname=ViewHolderUtils.get(view,R.id.myspread_text_actname);
        setViewDetail(detail,addSpreadBean);
        imageLoader.displayImage(addSpreadBean.getBusinessLogo(),image, options);
        store_total.setText(addSpreadBean.getBusinessName());
        store.setText(addSpreadBean.getChainStoreName());
        distance.setText(addSpreadBean.getDistance());
        text_actname.setText(addSpreadBean.getAdvertiseTitle());
        return view;
    }
    /**
     * Builds the sentence from the three commission values and marks each inserted value red. Each
     * start offset is the number of template characters before that value: 7 before the first,
     * 7+14+i before the second, and 3 more after the second value before the last. These numbers
     * only hold while the template text is unchanged.
     */
    private void setViewDetail(TextView viewDetail,AddSpreadBean storeSpreadBean) {
        //用红色字体把类似5元的数据标出
        String str = String.format("每领取一张获得%s元佣金，每核销获得实付金额的%s,保底%s元佣金",storeSpreadBean.getSendoutCommission()
                ,storeSpreadBean.getUsedCommission(),storeSpreadBean.getUsedMinimumCommission());
        // Example: "10" (i=2), "3%" (j=2) and 50 (k=2) give red ranges [7,9), [23,25) and [28,30).
        // length() is called directly on the first two values, so they cannot be null.
        int i=storeSpreadBean.getSendoutCommission().length();
        int j=storeSpreadBean.getUsedCommission().length();
        int k=String.valueOf(storeSpreadBean.getUsedMinimumCommission()).length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // An exclusive start and inclusive end means only text appended directly after a value
        // picks up its red color.
        style.setSpan(new ForegroundColorSpan(Color.RED), 7, 7+i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 21+i, 21+i+j, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 24+i+j, 24+i+j+k, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewDetail.setText(style);
    }
}
