/*
 * Shows nearby advertisements (StoreSpreadBean.NearbyAdvertiseDtosBean) in the list_addspread_item
 * layout that AddSpreadAdapter also uses. Each row shows the title, logo, business and branch
 * names, distance, a commission sentence with red amounts, a top-three badge and a selection
 * indicator. Tapping the spread text of an unselected row passes its position to the
 * SpreadActivity registered through setSpreadAct. That interface is nested in this class and
 * separate from AddSpreadAdapter's, so a host must implement this one to receive the taps.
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
import com.draderel.busines.dsp.adf.bean.StoreSpreadBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class UnSelectSpreadAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setSpreadAct runs, and the row listener calls it without a check, so register it
     * before the list can be tapped.
     */
    private SpreadActivity spreadActivity;
    private boolean isselect=false;
    private DisplayImageOptions options;
    /**
     * SpreadAct receives the tapped row's position in list.
     */
    public interface SpreadActivity{
        public void SpreadAct(int id);
    }
    /**
     * Kept by reference, so changes the caller makes only show on screen after
     * notifyDataSetChanged.
     */
    private List<StoreSpreadBean.NearbyAdvertiseDtosBean> list;
    private ImageLoader imageLoader;

    public UnSelectSpreadAdapter(Context act, ImageLoader imageLoader,
                                 List<StoreSpreadBean.NearbyAdvertiseDtosBean> list) {
        this.context = act;
        this.imageLoader = imageLoader;
        this.list = list;
        // Created once per adapter and passed to every displayImage call.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_logo_circle) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.basic_logo_circle)// 设置图片Uri为空的时候显示的图片
                .showImageOnFail(R.drawable.basic_logo_circle) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(context,46)))// 设置成圆角图片
                .build();
    }
    public void setSpreadAct(SpreadActivity spreadact){
        this.spreadActivity=spreadact;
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
        // Returns the position, so an item's id shifts if items are inserted or removed before it.
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        final StoreSpreadBean.NearbyAdvertiseDtosBean storeSpreadBean = list.get(position);
        // A view handed back for reuse is not reinflated; each widget below is rebound so the row
        // shows only this item.
        if (view == null)
            view = LayoutInflater.from(context).inflate(
                    R.layout.list_addspread_item, null);
        final TextView text_top = ViewHolderUtils.get(view, R.id.addspread_text_top);
        final ImageView image = ViewHolderUtils.get(view, R.id.addspread_image_store);
        final TextView store_total=ViewHolderUtils.get(view,R.id.addspread_text_storetotal);
        final TextView store = ViewHolderUtils.get(view, R.id.addspread_text_store);
        final TextView distance = ViewHolderUtils.get(view, R.id.addspread_text_distance);
        final TextView spread=ViewHolderUtils.get(view,R.id.addspread_text_spread);
        final ImageView spread_image=ViewHolderUtils.get(view,R.id.addspread_image_spread);
        final TextView text_actname = ViewHolderUtils.get(view, R.id.addspread_text_actname);
        final TextView detail = ViewHolderUtils.get(view, R.id.addspread_text_detial);
        text_actname.setText(storeSpreadBean.getAdvertiseTitle());
        imageLoader.displayImage(storeSpreadBean.getBusinessLogo(),image, options);
        store_total.setText(storeSpreadBean.getBusinessName());
        store.setText(storeSpreadBean.getChainStoreName());
        distance.setText(storeSpreadBean.getDistance());
        // When selected, only the image shows; the spread text is GONE, so its listener cannot
        // fire for that row.
        if(storeSpreadBean.isSelected()){
            spread_image.setVisibility(View.VISIBLE);
            spread.setVisibility(View.GONE);
        }else{
            spread.setVisibility(View.VISIBLE);
            spread_image.setVisibility(View.GONE);
        }
        // Only the first three rows get badge drawables; any other row gets null so a reused view
        // loses a badge left from an earlier top-three row.
        if(position==0){
            text_top.setBackground(context.getResources().getDrawable(R.drawable.edges_first));
        }
        else if(position==1){
            text_top.setBackground(context.getResources().getDrawable(R.drawable.edges_second));
        }
        else if(position==2){
            text_top.setBackground(context.getResources().getDrawable(R.drawable.edges_third));
        }
        else{
            text_top.setBackground(null);
        }
        // The listener is replaced on every bind, so it captures the current position, not the one
        // from when the view was created.
        spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spreadActivity.SpreadAct(position);
            }
        });
        setViewDetail(detail,storeSpreadBean);
        return view;
    }
    /**
     * Fills the commission template and colors the three inserted values red. The fixed offsets 7,
     * 21 and 24 are character counts of the template text before each placeholder, shifted by the
     * lengths of the values already inserted. They must be recounted if the wording changes.
     */
    private void setViewDetail(TextView viewDetail,StoreSpreadBean.NearbyAdvertiseDtosBean storeSpreadBean) {
        //用红色字体把类似5元的数据标出
        String str = String.format("每领取一张获得%s元佣金，每核销获得实付金额的%s,保底%s元佣金",storeSpreadBean.getSendoutCommission()
                ,storeSpreadBean.getUsedCommission(),storeSpreadBean.getUsedMinimumCommission());
        // Example: "8" (i=1), "6%" (j=2) and 200 (k=3) give red ranges [7,8), [22,24) and [27,30).
        // The first two getters need non-null values because length() is called on them directly.
        int i=storeSpreadBean.getSendoutCommission().length();
        int j=storeSpreadBean.getUsedCommission().length();
        int k=String.valueOf(storeSpreadBean.getUsedMinimumCommission()).length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // With EXCLUSIVE_INCLUSIVE, characters inserted at a span's end join the red run, while
        // characters inserted at its start do not.
        style.setSpan(new ForegroundColorSpan(Color.RED), 7, 7+i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 21+i, 21+i+j, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 24+i+j, 24+i+j+k, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewDetail.setText(style);

    }
}
