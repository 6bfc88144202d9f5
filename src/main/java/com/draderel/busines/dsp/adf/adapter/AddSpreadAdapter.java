/*
 * Supplies ListView rows for a list of AddSpreadBean promotions: each row shows the ad title,
 * logo, business and branch names, distance, and a commission sentence with its amounts in red. A
 * row also shows either a tap target or a selected-state image. Positions 0 to 2 get their own
 * badge backgrounds. A tap on the spread text sends the row position to the SpreadActivity
 * callback, so setSpreadAct has to be called before rows can be tapped.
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

public class AddSpreadAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setSpreadAct is called, and the click listener in getView calls it without
     * a null check.
     */
    private SpreadActivity spreadActivity;
    private boolean isselect=false;
    private DisplayImageOptions options;
    /**
     * The host implements this; the int passed to SpreadAct is the row's position in list.
     */
    public interface SpreadActivity{
        public void SpreadAct(int id);
    }
    /**
     * Kept by reference, not copied, and read on every getCount and getView call, so the caller
     * must call notifyDataSetChanged after changing it.
     */
    private List<AddSpreadBean> list;
    private ImageLoader imageLoader;

    public AddSpreadAdapter(Context act,ImageLoader imageLoader,
                            List<AddSpreadBean> list) {
        this.context = act;
        this.imageLoader = imageLoader;
        this.list = list;
        // Built once and shared by every row's logo request.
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
        // The position doubles as the id, so an item's id changes when list order changes.
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        final AddSpreadBean storeSpreadBean = list.get(position);
        // Only inflates when no recycled row is passed in; otherwise every field below must be
        // overwritten so no earlier row's data stays visible.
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
        // A selected item hides the tap target and shows the image instead, so it can't be tapped
        // again from this row.
        if(storeSpreadBean.isSelected()){
            spread_image.setVisibility(View.VISIBLE);
            spread.setVisibility(View.GONE);
        }else{
            spread.setVisibility(View.VISIBLE);
            spread_image.setVisibility(View.GONE);
        }
        // The else branch clears the background because a recycled view may still carry a badge
        // from an earlier top-three row.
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
        // A new listener is set on each bind, so a recycled view reports its current position
        // rather than the one it was first created for.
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
     * Offsets 7, 21 and 24 count the fixed template characters before each placeholder: seven
     * before the first, fourteen more after it, then three more (comma and 保底) before the last.
     * Editing the template text means recounting them.
     */
    private void setViewDetail(TextView viewDetail,AddSpreadBean storeSpreadBean) {
        //每领取一张获得5元佣金，每核销获得实付金额的5%，保底100元
       String str = String.format("每领取一张获得%s元佣金，每核销获得实付金额的%s,保底%s元佣金",storeSpreadBean.getSendoutCommission()
               ,storeSpreadBean.getUsedCommission(),storeSpreadBean.getUsedMinimumCommission());
       // Example: sendout "5" (i=1), used "5%" (j=2) and minimum 100 (k=3) give red spans [7,8),
       // [22,24) and [27,30). The first two getters are read with length(), so they must not be
       // null; the third goes through String.valueOf, which matches how format prints it.
       int i=storeSpreadBean.getSendoutCommission().length();
       int j=storeSpreadBean.getUsedCommission().length();
       int k=String.valueOf(storeSpreadBean.getUsedMinimumCommission()).length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after a value extends its red span,
        // while text inserted before it stays uncolored.
        style.setSpan(new ForegroundColorSpan(Color.RED), 7, 7+i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 21+i, 21+i+j, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 24+i+j, 24+i+j+k, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewDetail.setText(style);

    }
}
