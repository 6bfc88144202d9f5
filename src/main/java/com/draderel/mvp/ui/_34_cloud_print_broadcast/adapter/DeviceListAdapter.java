/*
 * Lists devices in swipeable DragView rows that show each device's image, name, remark and its
 * bound accounts or staff. getView builds every row from the DeviceBean at its position and stores
 * that position as the DragView tag. It sends front and back taps to detila and back on the
 * listener set with setOnMenuClickLisen, passing the device guid. The is_account and is_staff
 * flags decide which binding label and value a row shows.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.commonmodule.view.DragView;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * Held by reference. getView and the tap handlers both index into this list, so the positions
     * stored in tags must still match it when a row is tapped.
     */
    private List<DeviceBean> list;

    /**
     * Each row built by getView adds its DragView here.
     */
    List<DragView> views = new ArrayList<>();
    private Context context;

    public void setOnMenuClickLisen(OnMenuClickLisen onMenuClickLisen) {
        this.onMenuClickLisen = onMenuClickLisen;
    }

    private OnMenuClickLisen onMenuClickLisen;


    public DeviceListAdapter(Context context, List<DeviceBean> list) {
        this.context = context;
        this.list = list;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        SimpleDraweeView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvBanedNums)
        TextView tvBanedNums;
        @BindView(R.id.btn_del)
        Button btnDel;
        @BindView(R.id.drag_view)
        DragView dragView;
        @BindView(R.id.tvBindTitle)
        TextView tvBindTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is fetched once, up front. List.get throws IndexOutOfBoundsException if
        // position is past the end of the list.
        DeviceBean deviceBean = list.get(position);
        ViewHolder viewHolder;
        // Every call inflates a new row and a new holder, and the holder is kept as the row's tag.
        View view = LayoutInflater.from(context).inflate(R.layout.list_cloud_device_item, null);
        viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        views.add(viewHolder.dragView);
        viewHolder.dragView.close();
        viewHolder.dragView.setOnDragStateListener(new DragView.DragStateListener() {
            @Override
            public void onOpened(DragView dragView) {
            }

            @Override
            public void onClosed(DragView dragView) {
                int pos = (Integer) dragView.getTag();
            }

            /**
             * 前边界面点击事件
             * @param dragView
             * @param backView
             */
            @Override
            public void onForegroundViewClick(DragView dragView, View backView) {
                // Turns the tag back into a position, so a front tap on row 0 calls detila with
                // list.get(0).getDevice_guid().
                int pos = (int) dragView.getTag();

                onMenuClickLisen.detila(list.get(pos).getDevice_guid());
            }

            /**
             * 后边界面点击事件
             * @param dragView
             * @param backView
             */
            @Override
            public void onBackgroundViewClick(DragView dragView, View backView) {
                // Same lookup as the front tap, but the guid goes to back.
                int pos = (int) dragView.getTag();

                onMenuClickLisen.back(list.get(pos).getDevice_guid());
            }
        });

        // This tag is what both click handlers above read to find the device.
        viewHolder.dragView.setTag(position);
        viewHolder.dragView.close();


        // The image url string goes from the bean straight to the SimpleDraweeView.
        viewHolder.iv.setImageURI(deviceBean.getImg_url());
        viewHolder.tvName.setText(deviceBean.getDevice_name());
        viewHolder.tvType.setText(deviceBean.getRemark());

        // The account branch runs first and the staff branch second. When both flags are 1, the
        // staff title and staff list overwrite the account ones. When neither flag is 1, both
        // TextViews keep what the layout gave them.
        if (deviceBean.getIs_account() == 1) {
            viewHolder.tvBindTitle.setText("绑定工号：");
            viewHolder.tvBanedNums.setText(deviceBean.getUser_accounts());

        }

        // This is a separate check rather than an else, which is why staff wins over accounts.
        if (deviceBean.getIs_staff() == 1) {
            viewHolder.tvBindTitle.setText("绑定员工：");
            viewHolder.tvBanedNums.setText(deviceBean.getStaffs());
        }


        return view;
    }

    /**
     * Row tap callback. Both methods receive the tapped device's guid, and the listener must be
     * set before rows are tapped.
     */
    public interface OnMenuClickLisen {
        void back(String token);

        void detila(String token);
    }

}
