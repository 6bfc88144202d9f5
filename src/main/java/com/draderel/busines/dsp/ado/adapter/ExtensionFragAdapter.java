/*
 * Draws rows for an activity list from ActivityBean items, with a type fixed at construction that
 * picks how each row is styled. Every row shows the title, a validity range built from the start
 * and end time, and the planned and issued coupon counts. After that, type 2 styles the row by the
 * bean's status, type 1 gives every row one fixed look, and type 0 only sets an audit badge. The
 * adapter keeps the caller's list itself, so changes made to it show on the next redraw.
 */
package com.draderel.busines.dsp.ado.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.dsp.ado.bean.ActivityBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
     * 活动列表
     */
    public class ExtensionFragAdapter extends BaseAdapter {
        private Context context;
        private List<ActivityBean> list;
        /**
         * Mode flag read in getView. Values 0, 1 and 2 each have a branch, and any other value
         * leaves the row's styling as it was.
         */
        private int type;

        public ExtensionFragAdapter(Context context, List<ActivityBean> list, int type) {
            this.context = context;
            this.type = type;
            this.list = list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivityBean bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.extension_fragment_adapter, null);
            }
            TextView name = (TextView) ViewHolderUtils.get(convertView, R.id.extension_list_extname);
            TextView date = (TextView) ViewHolderUtils.get(convertView, R.id.extension_list_date);
            ImageView cardImage = (ImageView) ViewHolderUtils.get(convertView, R.id.extension_list_card);
            TextView num = (TextView) ViewHolderUtils.get(convertView, R.id.extension_list_textNum);
            TextView unline = (TextView) ViewHolderUtils.get(convertView, R.id.extension_list_unline);
            ImageView iv= (ImageView) ViewHolderUtils.get(convertView, R.id.iv);
            name.setText(bean.getTitle());
            date.setText("有效期:" + bean.getStarttime() + "-" + bean.getEndtime());
            // For example, a preputtimes of 100 and a puttedtimes of 30 show as 预计发放100张，已发放30张.
            num.setText("预计发放" + bean.getPreputtimes() + "张，已发放" + bean.getPuttedtimes() + "张");
    /*
    1.待审核     2.已拒绝   3.进行中      4.未开始  5.已结束
    */
            if (type == 2) {
                // Only statuses 3, 4 and 5 change the row. For any other status no case matches,
                // so a reused row keeps the card image, name color and unline visibility it last
                // had.
                switch (bean.getStatus()) {
                    // Normal coupon image, grey_ec96 name color and the unline view shown.
                    case 3://3.进行中
                        cardImage.setBackground(context.getResources().getDrawable(R.drawable.coupon_normal));
                        name.setTextColor(context.getResources().getColor(R.color.grey_ec96));
                        unline.setVisibility(View.VISIBLE);
                        break;
                    // Statuses 4 and 5 get the same look: the overdue image, the assist text color
                    // and a hidden unline view.
                    case 4://4.未开始
                        cardImage.setBackground(context.getResources().getDrawable(R.drawable.coupon_overdue));
                        name.setTextColor(context.getResources().getColor(R.color.assist_text_color));
                        unline.setVisibility(View.GONE);
                        break;
                    case 5://5.已结束
                        cardImage.setBackground(context.getResources().getDrawable(R.drawable.coupon_overdue));
                        name.setTextColor(context.getResources().getColor(R.color.assist_text_color));
                        unline.setVisibility(View.GONE);
                        break;
                }

            } else if(type==1){//发放活动
                // One look for every row whatever its status. It matches status 3 except that the
                // unline view stays hidden.
                cardImage.setBackground(context.getResources().getDrawable(R.drawable.coupon_normal));
                name.setTextColor(context.getResources().getColor(R.color.grey_ec96));
                unline.setVisibility(View.GONE);
            }else if(type==0){
                // Only isAudit values 1 and 2 set an image on iv. Any other value leaves the image
                // iv already held, and this mode never touches cardImage, the name color or
                // unline.
                if(bean.getIsAudit() == 1){
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.nopass));
                }else if(bean.getIsAudit() == 2){
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.pending_audit));
                }
            }
            return convertView;
        }
    }
