/*
 * Lists the entries of a SystemTypeBean type list on the right side, showing each one's name and
 * details, a tick when it is selected, and either a downloaded label or a DownloadProgressButton.
 * Pressing download starts an asynchronous fetch through OkHttpClientManager's download delegate,
 * and its callbacks drive the button's progress. When progress reaches 1 the entry's downloaded
 * flag is set and the adapter redraws, so that row switches to the label. setList swaps the whole
 * list and isDownLoaded reads the flag by position.
 */
package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.draderel.busines.setting.bean.SystemTypeBean;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.weidget.DownloadProgressButton;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 双列表右侧适配器
 */

public class DoubleListRightAdapter extends BaseAdapter {
    private Context context;
    private List<SystemTypeBean.TypeBean> list;

    public DoubleListRightAdapter(Context context, List<SystemTypeBean.TypeBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Declared final so the download callbacks below can reach this row's button.
        final ViewHolder holder;
        if(view!=null){
            holder = (ViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_doublelist_right,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        holder.tvName.setText(list.get(position).getTypeName());
        holder.tvInfo.setText(list.get(position).getDetails());

        if (list.get(position).isSelect()) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }

        // The label and the button are shown one at a time; both visibilities are set on each bind
        // so a reused row does not keep the previous entry's state.
        if (list.get(position).isDownloaded()) {
            holder.tvDownloaded.setVisibility(View.VISIBLE);
            holder.btnDownload.setVisibility(View.GONE);
        } else {
            holder.tvDownloaded.setVisibility(View.GONE);
            holder.btnDownload.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, replacing the one from the row's earlier use,
        // and it captures position and holder for the callbacks.
        holder.btnDownload.setOnDownLoadClickListener(new DownloadProgressButton.OnDownLoadClickListener() {
            @Override
            public void clickFinish() {
            }

            // Fetches the entry's download URL into the app-private directory returned by
            // getDir("jar", MODE_PRIVATE), saving it under the entry's jar name.
            @Override
            public void clickDownload() {

                /***下载*****/
                OkHttpClientManager.getDownloadDelegate().downloadAsyn(list.get(position).getDownloadUrl(),
                        context.getDir("jar", Context.MODE_PRIVATE).getPath(), list.get(position).getJarName(), new ResultBack<String>() {
                            // Success only logs; the downloaded flag is set from inProgress
                            // instead.
                            @Override
                            public void onSuccess(String bean) {
                                System.out.println(" --------->>>>  down success  back");
                            }

                            @Override
                            public void onFailure(String responseMsg) {
                                // The message is toasted and reset returns the button to its start
                                // so the user can press download again.
                                Toast.makeText(context, responseMsg, Toast.LENGTH_SHORT).show();
                                holder.btnDownload.reset();
                            }

                            @Override
                            public void onError(Request request, Exception e, AsyncNoticeBean notice) {
                                // The superclass handler runs first, then the exception message is
                                // shown and the button is reset as on failure.
                                super.onError(request, e, notice);
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                                holder.btnDownload.reset();
                            }

                            @Override
                            public void inProgress(float progress, long total) {
                                super.inProgress(progress, total);
                                System.out.println("download inProgress : " + progress);
                                // progress is read as a fraction with 1 meaning complete, and the
                                // button takes a percentage, so 0.37 becomes 37.
                                holder.btnDownload.setProgress(progress * 100);
                                // Only an exact value of 1 marks completion: the button is reset,
                                // the entry is flagged downloaded and notifyDataSetChanged rebinds
                                // the row to show the downloaded label.
                                if (progress == 1) {
                                    holder.btnDownload.reset();
                                    list.get(position).setDownloaded(true);
                                    notifyDataSetChanged();
                                }
                            }
                        });
            }

            @Override
            public void clickResume() {
            }

            @Override
            public void clickPause() {
            }

        });
        return view;
    }

    public void setList(List<SystemTypeBean.TypeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns a boxed Boolean from the entry's own flag, which inProgress sets once a download
     * completes.
     */
    public Boolean isDownLoaded(int position) {
        return list.get(position).isDownloaded();
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvInfo;
        DownloadProgressButton btnDownload;
        TextView tvDownloaded;
        ImageView imgSelect;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.doublelist_right_tv_name);
            tvInfo = (TextView) view.findViewById(R.id.doublelist_right_tv_info);
            btnDownload = (DownloadProgressButton) view.findViewById(R.id.doublelist_right_btn_download);
            tvDownloaded = (TextView) view.findViewById(R.id.doublelist_right_tv_downloaded);
            imgSelect = (ImageView) view.findViewById(R.id.doublelist_right_img_select);
        }
    }
}
