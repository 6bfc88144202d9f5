/*
 * Shows a list of chain stores loaded from the server and lets the user pick one, which opens
 * MySpreadAct with that store's chainstore guid in a bundle under "GUID". init builds the image
 * options, then one list that the activity and its adapter share, and then starts the request
 * through loadDate. The request callback appends results to that shared list and notifies the
 * adapter. Item clicks read the same list by position. init uses listView, so findViews must
 * already have run.
 */
package com.draderel.busines.dsp.adf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.dsp.adf.bean.StoreSpreadBean.BusinessChainstoresBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreAct extends BaseActivity {

    /**
     * The same list object is handed to ChooseStoreAdapter, so entries added here appear in the
     * rows after notifyDataSetChanged.
     */
    private List<BusinessChainstoresBean>   list;
    private ChooseStoreAdapter       adapter;
    private ListView            listView;
    /**
     * Built in init and read by the adapter's getView for each logo, so it must exist before the
     * first row is bound.
     */
    private DisplayImageOptions options;

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_choose_act;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
        listView=(ListView)$(R.id.choose_store_list);
    }
    private void  loadDate(String guid,String keywords){
        // Both values go into the query string as given; init passes empty strings, so both
        // parameters are sent with empty values.
        String url= "nearby-advertise/getNearbyAdvertiseInfo"+"?chainstoreGuid="+guid+"&businessName="+keywords;
        ActResultCallback<JsonMessage<List<BusinessChainstoresBean>>> callback=new ActResultCallback<JsonMessage<List<BusinessChainstoresBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<BusinessChainstoresBean>> response) {
                if(response.isSuccess()){
                    // Results are appended, not swapped in, so a second call would add to the rows
                    // already shown; a failed response leaves the list untouched and only shows
                    // the server message.
                    list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }else ShowToast(response.getMessage());
            }

            @Override
            public void onFailure(JsonMessage<List<BusinessChainstoresBean>> response) {

            }
        };
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url,callback,new AsyncNoticeBean(true,"获取门店列表",context),context,2);
    }
    @Override
    protected void init() {
        topbar.setTitle("选择门店","");
        // The same circular logo drawable is used while loading, for an empty URI and on failure;
        // images are cached in memory and on disk and drawn with corners rounded by 45dp converted
        // to pixels.
        options =new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.basic_logo_circle).showImageForEmptyUri(R.drawable.basic_logo_circle).showImageOnFail(R.drawable.basic_logo_circle).cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(Utils.dp2px(context,45))).build();
        list=new ArrayList<>();
        adapter=new ChooseStoreAdapter(list);
        listView.setAdapter(adapter);
        // Called with empty guid and keywords, so the first load is not narrowed by store or name.
        loadDate("","");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Adapter positions map one-to-one to list indexes because getItem reads the same
                // list.
                bundle.putString("GUID",list.get(position).getChainstoreGuid());
                switchToActivity(context,MySpreadAct.class,bundle);
            }
        });
    }

    /**
     * Adapter over the activity's shared store list; it uses the activity's context, imageLoader
     * and options fields.
     */
    class ChooseStoreAdapter extends BaseAdapter {
        private List<BusinessChainstoresBean> mlist;

        public ChooseStoreAdapter(List<BusinessChainstoresBean> list) {
            this.mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BusinessChainstoresBean storeBean=mlist.get(position);
            // A recycled row is reused as is and only a new one is inflated; the image and both
            // texts are set on every bind, so no stale values from an earlier row remain.
            if(convertView==null){
                convertView=LayoutInflater.from(context).inflate(R.layout.choose_store_item,null);
            }
            ImageView imageView=(ImageView)ViewHolderUtils.get(convertView,R.id.choosestore_imgagehead);
            TextView textSname=(TextView)ViewHolderUtils.get(convertView,R.id.choosestore_text_sorename);
            TextView textStore=(TextView)ViewHolderUtils.get(convertView,R.id.choosestore_text_store);
            imageLoader.displayImage(storeBean.getBusinessLogo(),imageView,options);
            textSname.setText(storeBean.getBusinessName());
            textStore.setText(storeBean.getStoreName());
            return convertView;
        }
    }
}
