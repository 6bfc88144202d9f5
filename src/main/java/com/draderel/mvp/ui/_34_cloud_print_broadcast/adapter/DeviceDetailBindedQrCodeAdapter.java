/*
 * Shows a device's bound QR codes as rows built on a swipeable DragView with a front and a back
 * face. getView inflates a row, binds it through ViewHolder, stores the position as the DragView's
 * tag and fills four text fields from the qrcodesBean at that position. A tap on either face reads
 * the tag back, looks up that bean's guid and hands it to the listener set by setOnMenuClickLisen:
 * detila for the front and back for the rear.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.commonmodule.view.DragView;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceDetail;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailBindedQrCodeAdapter extends BaseAdapter {

    /**
     * Each row built by getView adds its DragView here.
     */
    List<DragView> views = new ArrayList<>();
    /**
     * Holds the caller's list by reference. getCount, getItem and the click handlers all read it
     * when they run, so a position stored in a tag must still be valid in it when that row is
     * tapped.
     */
    private List<DeviceDetail.qrcodesBean> data;
    private Context context;

    public void setOnMenuClickLisen(OnMenuClickLisen onMenuClickLisen) {
        this.onMenuClickLisen = onMenuClickLisen;
    }

    private OnMenuClickLisen onMenuClickLisen;


    public DeviceDetailBindedQrCodeAdapter(Context context, List<DeviceDetail.qrcodesBean> data) {
        this.context = context;
        this.data = data;
    }

    class ViewHolder {
        @BindView(R.id.cloud_device_bind_drag_view)
        DragView dragView;
        @BindView(R.id.tv_cloud_device_bind_page)
        TextView tvPage;
        @BindView(R.id.tv_cloud_device_bind_business_type)
        TextView tvType;
        @BindView(R.id.tv_cloud_device_bind_url)
        TextView tvUrl;
        @BindView(R.id.tv_cloud_device_bind_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each call inflates a fresh row and a new holder, and the holder is kept as the row's
        // tag.
        View view = LayoutInflater.from(context).inflate(R.layout.list_cloud_device_detail_bind_qrcde, null);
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
                // The tag holds the row position set further down, so a front tap on row 2 sends
                // data.get(2).getGuid() to detila.
                int pos = (int) dragView.getTag();

                onMenuClickLisen.detila(data.get(pos).getGuid());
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

                onMenuClickLisen.back(data.get(pos).getGuid());
            }
        });

        // The listener is attached before this tag is set, but a tap can only reach a row after
        // getView has returned, by which time the position is in place.
        viewHolder.dragView.setTag(position);
        viewHolder.dragView.close();

        // Each field is written with a plain setText call, so a null getter result leaves that
        // TextView empty.
        DeviceDetail.qrcodesBean qrcodesBean = data.get(position);
        viewHolder.tvPage.setText(qrcodesBean.getPageDesc());
        viewHolder.tvType.setText(qrcodesBean.getBusiness_type_name());
        viewHolder.tvUrl.setText(qrcodesBean.getShort_url());
        viewHolder.tvTime.setText(qrcodesBean.getUpdated_time());


        return view;
    }

    /**
     * Row tap callback set through setOnMenuClickLisen. Both methods receive the guid of the
     * tapped qrcodesBean, and the listener must be set before any row can be tapped.
     */
    public interface OnMenuClickLisen {
        void back(String qrCodeId);

        void detila(String qrCodeId);
    }

}
