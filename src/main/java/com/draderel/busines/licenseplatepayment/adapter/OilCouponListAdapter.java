/*
 * Renders the fuel coupons in a RecyclerView and lets the user pick which to apply, keeping each
 * choice on the shared CouponListBean objects rather than in the adapter. onBindViewHolder picks a
 * label, background and value text from couponType. It then wires a click on the card and, for
 * available type 1 and 2 coupons, an AmountView for choosing how many to use. Types 3 and 4
 * exclude every other coupon, while the remaining types can be combined with each other. Each
 * change of checked state or count is passed to the OnItemClickListener with the affected bean,
 * and getList exposes the same beans so the final selection can be read.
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

import com.blankj.utilcode.util.ToastUtils;
import com.draderel.busines.licenseplatepayment.bean.CouponListBean;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.AmountView;
import com.draderel.easystore.R;

import java.util.List;

public class OilCouponListAdapter extends RecyclerView.Adapter<OilCouponListAdapter.ViewHolder> {
    private final Context context;
    private final List<CouponListBean> list;
    /**
     * Optional; both the card click and the amount change check it for null before calling it.
     */
    private OnItemClickListener<CouponListBean> listener;

    public OilCouponListAdapter(Context context, List<CouponListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.oil_coupon_item,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponListBean couponListBean = list.get(position);
        // Types outside 1 to 7 set neither the label nor the background here.
        switch (couponListBean.getCouponType()){
            case 1:
                holder.tvType.setText("普通券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back2);
                break;
            case 2:
                holder.tvType.setText("代金券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back2);
                break;
            case 3:
                holder.tvType.setText("折扣券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back1);
                break;
            case 4:
                holder.tvType.setText("直降券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back3);
                break;
            case 5:
                holder.tvType.setText("抵扣券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back3);
                break;
            case 6:
                holder.tvType.setText("锁价券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back1);
                break;
            case 7:
                holder.tvType.setText("随机券");
                holder.llBack.setBackgroundResource(R.drawable.oil_coupon_back2);
                break;
        }
        // Unavailable coupons get the mask and an INVISIBLE checkbox, which keeps its layout
        // space. The check image is chosen only for available coupons, because it is hidden
        // otherwise.
        holder.imageMask.setVisibility(couponListBean.isAvailable() ? View.GONE : View.VISIBLE);
        holder.imgChecked.setVisibility(couponListBean.isAvailable() ? View.VISIBLE : View.INVISIBLE);
        if(couponListBean.isAvailable()){
            holder.imgChecked.setImageResource(couponListBean.isChecked() ? R.drawable.square_select : R.drawable.square_unselect);
        }
        holder.tvName.setText(couponListBean.getTitle());
        String tvValue="";
        // Formatted raw value, used as the shown number for every type except 3, which builds its
        // own text from the value times 10.
        String discount = Utils.deductZeroAndPoint(couponListBean.getCouponValue());
        if(couponListBean.getCouponType()==3){//折扣券
            tvValue = Utils.deductZeroAndPoint(ArithHelper.mul(couponListBean.getCouponValue(),"10").toString())+"折";
        }else if(couponListBean.getCouponType()==5){
            tvValue = discount+"升";
        }else if(couponListBean.getCouponType()==6){
            tvValue = discount+"元/升";
        }else if(couponListBean.getCouponType()==7){
            // For type 7 the shown figure is the largest subValueMax across the value sections,
            // each truncated to int before comparing: sections with 5.0, 12.8 and 10 give maxValue
            // 12 and the text 12元. maxValue starts at 0, so an empty section list shows 0, and a
            // null list keeps the formatted coupon value.
            try {
                List<CouponListBean.ValueSectionList> valueSectionList = couponListBean.getValueSectionList();
                if(valueSectionList!=null){
                    int maxValue=0;
                    for(int i=0;i<valueSectionList.size();i++){
                        CouponListBean.ValueSectionList valueSectionLis = valueSectionList.get(i);
                        if(new Double(valueSectionLis.getSubValueMax()).intValue()>maxValue){
                            maxValue= new Double(valueSectionLis.getSubValueMax()).intValue();
                        }
                    }
                    discount = maxValue+"";
                }
            }catch (Exception e){

            }
            // If the section loop threw, the swallowed exception skips the reassignment, so
            // discount is still the formatted coupon value.
            tvValue = discount+"元";
        }else{
            tvValue = discount+"元";
        }
        holder.tvValue.setText(tvValue);
        // tvDown is shown only for types 4 and 7.
        holder.tvDown.setVisibility(couponListBean.getCouponType()==4|| couponListBean.getCouponType()==7 ?View.VISIBLE:View.GONE);
        if(couponListBean.getCouponType()==7){
            holder.tvDown.setText("最高减");
        }
        // Fills the coupon_detail_threshold format with typeTitle and the formatted
        // minConsumeValue; type 6 then appends its formatted maxDeductValue.
        String threshold = String.format(UIUtils.getString(R.string.coupon_detail_threshold),
                couponListBean.getTypeTitle(),
                Utils.deductZeroAndPoint(couponListBean.getMinConsumeValue()));
        if(couponListBean.getCouponType()==6){
            threshold+="，最高锁价"+Utils.deductZeroAndPoint(couponListBean.getMaxDeductValue())+"件";
        }
        holder.tvThreshold.setText(threshold);
        holder.tvTime.setText(String.format(UIUtils.getString(R.string.coupon_detail_endTime),couponListBean.getEndDate()));
        holder.tvAvailableCount.setText("X"+couponListBean.getAvailableNumber());
        // Only available type 1 and 2 coupons take a quantity. The AmountView accepts edits only
        // while the coupon is checked, starts from selectedNumber and gets availableNumber as its
        // storage value.
        if(couponListBean.isAvailable()&&(couponListBean.getCouponType()==1|| couponListBean.getCouponType()==2)){//普通券/代金券
            holder.amountView.setVisibility(View.VISIBLE);
            holder.amountView.setEditable(couponListBean.isChecked());
            holder.amountView.setStartValue(couponListBean.getSelectedNumber());
            holder.amountView.setGoodsStorage(couponListBean.getAvailableNumber());
            // A new listener is set on every bind, so a recycled holder writes the count to the
            // bean it now shows and not to the one it held before. A change only updates the bean
            // and notifies the listener; it does not redraw the list.
            holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    couponListBean.setSelectedNumber(amount);
                    if(listener!=null){
                        listener.onItemClick(view,couponListBean);
                    }
                }
            });
        }else{
            holder.amountView.setVisibility(View.GONE);
        }
        // A disabled view ignores touch clicks, so unavailable coupons cannot be toggled by
        // tapping.
        holder.llBack.setEnabled(couponListBean.isAvailable());
        //点击事件
        holder.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon with no available count shows a toast and returns before any state
                // change or listener call.
                if (couponListBean.getAvailableNumber() == 0) {
                    ToastUtils.showShort("门槛不足");
                    return;
                }
                // Types 3 and 4 are single-select. Checking one first clears every coupon in the
                // list, itself included, so the toggle then leaves it as the only checked coupon,
                // with count 1. Tapping one that is already checked just unchecks it and sets its
                // count to 0.
                if(couponListBean.getCouponType()==3||couponListBean.getCouponType()==4){//只能单选
                    if(!couponListBean.isChecked()){
                        for(CouponListBean couponListBean1:list){
                            couponListBean1.setChecked(false);
                            // Every coupon is unchecked and its selectedNumber is reset.
                            couponListBean1.setSelectedNumber(0);
                        }
                    }
                    couponListBean.setChecked(!couponListBean.isChecked());
                    couponListBean.setSelectedNumber(couponListBean.isChecked() ?1:0);
                    notifyDataSetChanged();;
                }else{//可多选
                    // Checking a multi-select coupon unchecks any type 3 or 4 coupon, so the
                    // whole list is redrawn.
                    if(!couponListBean.isChecked()){
                        for(CouponListBean couponListBean1:list){
                            if(couponListBean1.getCouponType()==3||couponListBean1.getCouponType()==4){//存在折扣券，直降券
                                couponListBean1.setChecked(false);
                                couponListBean1.setSelectedNumber(0);
                            }
                        }
                    }
                    // Multi-select coupons do not clear each other, so several can stay checked
                    // together. The toggle sets the count to 1 or 0, replacing any amount chosen
                    // earlier in the AmountView.
                    couponListBean.setChecked(!couponListBean.isChecked());
                    couponListBean.setSelectedNumber(couponListBean.isChecked()?1:0);
                    // The whole list is redrawn so any unchecked type 3 or 4 rows update too.
                    notifyDataSetChanged();
                }
                // Called after the redraw request, with the tapped bean already in its new state.
                if (listener != null) {
                    listener.onItemClick(v, couponListBean);
                }
            }
        });
    }
    @Override
    public long getItemId(int position) {
        // The item id is just the position, so it changes whenever the list contents change.
        return position;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces the contents of the constructor's list in place, so callers holding that list see
     * the change. Passing the result of getList() would empty it, because clear runs before
     * addAll.
     */
    public void setList(List<CouponListBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();;
    }

    /**
     * Returns the live list, whose beans carry checked and selectedNumber as set by the taps and
     * amount changes above.
     */
    public List<CouponListBean> getList() {
        return this.list;
    }
    public void setOnItemClickListener(OnItemClickListener<CouponListBean> listener){
        this.listener = listener;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageMask,imgChecked;
        LinearLayout llBack;
        TextView tvType,tvDown,tvValue,tvName,tvThreshold,tvTime,tvAvailableCount;
        AmountView amountView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageMask = itemView.findViewById(R.id.oil_coupon_item_img_mask);
            imgChecked = itemView.findViewById(R.id.oil_coupon_item_img_check);

            llBack = itemView.findViewById(R.id.oil_coupon_item_ll_back);

            tvType = itemView.findViewById(R.id.oil_coupon_item_tv_type);
            tvDown = itemView.findViewById(R.id.oil_coupon_item_tv_down);
            tvValue = itemView.findViewById(R.id.oil_coupon_item_tv_value);
            tvName = itemView.findViewById(R.id.oil_coupon_item_tv_name);
            tvThreshold = itemView.findViewById(R.id.oil_coupon_item_tv_threshold);
            tvTime = itemView.findViewById(R.id.oil_coupon_item_tv_time);
            tvAvailableCount = itemView.findViewById(R.id.oil_coupon_item_tv_availableCount);

            amountView = itemView.findViewById(R.id.oil_coupon_item_amount);
        }
    }
}
