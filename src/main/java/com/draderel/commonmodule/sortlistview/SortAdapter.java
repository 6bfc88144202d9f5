/*
 * Adapts a list of MemberEntity rows to a ListView, binding name, phone, avatar, an optional
 * selection checkbox and a coloured spend summary into a recycled memberwidget_item layout. The
 * list, the checkbox mode and the ImageLoader come from the MemberAdapterBean in the constructor;
 * updateListView swaps the list and refreshes. Section lookups use each entity's sort-letters
 * string so a fast-scroll index can jump to the first member under a letter.
 */
package com.draderel.commonmodule.sortlistview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.membermodule.bean.MemberAdapterBean;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<MemberEntity> UserInfos = null;
    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private boolean showChecx;

    public SortAdapter(Context mContext, MemberAdapterBean memberAdapterBean) {
        this.mContext = mContext;
        this.UserInfos = memberAdapterBean.getList();
        this.showChecx = memberAdapterBean.isShowcheck();
        this.imageLoader = memberAdapterBean.getImageLoader();
        // The same placeholder drawable covers loading, empty URI and failed loads; images are
        // cached in memory and on disk and drawn with rounded corners of radius
        // Utils.dp2px(mContext, 38).
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_normal_man)
                .showImageForEmptyUri(R.drawable.basic_normal_man)
                .showImageOnFail(R.drawable.basic_normal_man).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(mContext, 38))).build();
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<MemberEntity> list) {
        // Replaces the reference instead of copying, so later changes to the caller's list show up
        // on the next refresh.
        this.UserInfos = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.UserInfos.size();
    }

    public Object getItem(int position) {
        return UserInfos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MemberEntity mContent = UserInfos.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.memberwidget_item, null);
        }

        ImageView head = (ImageView) ViewHolderUtils.get(convertView, R.id.contactitem_imagehead);
        TextView catalog = (TextView) ViewHolderUtils.get(convertView, R.id.contactitem_catalog);
        TextView nick = (TextView) ViewHolderUtils.get(convertView, R.id.contactitem_nick);
        TextView telephone = (TextView) ViewHolderUtils.get(convertView, R.id.contactitem_telephone);
        TextView tvConsumeInfo = (TextView) ViewHolderUtils.get(convertView, R.id.tvConsumeInfo);

        // Every field is set on both branches because a recycled row keeps whatever the previous
        // member left in it; a null or empty mobile hides the phone line.
        if (mContent.getMobile() == null || mContent.getMobile().equals("")) {
            telephone.setVisibility(View.GONE);
        } else {
            telephone.setText(mContent.getMobile());
            telephone.setVisibility(View.VISIBLE);
        }

        nick.setText(mContent.getTruename());

        CheckBox checkBox = (CheckBox) ViewHolderUtils.get(convertView, R.id.member_choose_ch);

        if (showChecx) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (mContent.isCheckStatus()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        imageLoader.displayImage(mContent.getImagepath(), head, options);

        tvConsumeInfo.setVisibility(View.VISIBLE);
        // Formats the total with two decimals, e.g. 12.5 becomes "12.50", before setTextTotalMoney
        // colours it.
        String totalAmount = String.format("%.2f",mContent.getTotalMoney());
        setTextTotalMoney(totalAmount, mContent.getTotalExpenseNum(), tvConsumeInfo);
        return convertView;

    }

    /**
     * 设置总金额 和总次数
     * @param amount
     * @param time
     * @param textView
     */
    private void setTextTotalMoney(String amount, int time, TextView textView){
        // Colours only the two numbers, and the offsets depend on the fixed label text: the prefix
        // is 7 characters and the middle part "元    消费次数: " is 11. For amount "12.50" and time 3
        // the spans are 7–12 and 23–24, so editing either label means changing 7 and 18.
        String amountText = "总支付金额: "+ amount +"元    消费次数: "+time+"次";
        SpannableStringBuilder style = new SpannableStringBuilder(amountText);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.payment_yellow_color)),7,7+amount.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.payment_yellow_color)),18+amount.length(),18+amount.length()+(""+time).length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first sort letter's char code as the section, e.g. 'A' gives 65; an empty
        // sort string throws here.
        return UserInfos.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased first sort letter equals
        // the section code, or -1 when none does; the cost is linear in the list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = UserInfos.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public Object[] getSections() {
        // No section labels are supplied; only the two position mappings above are implemented.
        return null;
    }
}
