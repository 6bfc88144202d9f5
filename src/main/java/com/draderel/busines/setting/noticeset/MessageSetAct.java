/*
 * Shows the WeChat users bound to the current account for order notifications, with the QR code
 * used to bind new ones. Bindings are loaded into a list inside a pull-to-refresh scroll view, and
 * each row can be unbound. The QR image can also be saved to the phone gallery. mDate is shared by
 * the adapter, the load callback and the unbind callback. init creates the image options before
 * the adapter that uses them, then starts the first load.
 */
package com.draderel.busines.setting.noticeset;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.bean.MessageBean;
import com.draderel.busines.statistic.bean.MessageSetBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信通知设置
 */
public class MessageSetAct extends BaseActivity {


    private MessageSetBean messageSetBean;
    private CommonAdapter<MessageBean> adapter;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged; loads clear and refill it, and unbinding removes one entry.
     */
    private List<MessageBean> mDate = new ArrayList<MessageBean >();
    private ImageView imageQr;
    private NoScrollListview listview;
    private TextView textSave;
    private PullToRefreshScrollView scrollView;
    private TextView tvHead;
    private DisplayImageOptions options;

    @Override
    protected void findViews() {
        // Only a successful response in loadDate makes the content visible, so a failed first load
        // leaves the page blank.
        mcontentView.setVisibility(View.INVISIBLE); //默认隐藏内容
        textSave=(TextView) $(R.id.messageset_text_save);
        tvHead=(TextView) $(R.id.tvHead);
        imageQr=(ImageView) $(R.id.messageset_qrimage);
        listview=(NoScrollListview) $(R.id.messageset_listview);
        scrollView=(PullToRefreshScrollView)$(R.id.messageset_scrollview);
        // Only pull-down refresh is enabled; there is no pull-up paging.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH); //默认关闭加载更多
    }

    @Override
    protected void init() {

        initImageOptions();//初始化图片配置，图片加载框架
        topbar.setTitle("微信通知设置", "");//设置标题


        /********  设置列表  ********/
        adapter=new CommonAdapter<MessageBean>(context,mDate,R.layout.listview_item_messageset) {

            @Override
            public void convert(ViewHolder holder, final MessageBean item) {

                //设置头像
                holder.setImageByUrl(R.id.listitem_suggest_image,item.getPhoto(),imageLoader,options);
                //解绑人的姓名
                holder.setText(R.id.listitem_suggest_textname,item.getNickname());
                //解绑按钮
                final int position = holder.getPosition();
                holder.getView(R.id.listitem_suggest_textcancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WelcomeAct.myLog("click------------->>> position = "+position);
                        cancleBind(item.getGuid(),position);
                    }
                });
            }
        };


        listview.setAdapter(adapter);

        /**********  加载数据  *********/
        loadDate(true);

    }

    @Override
    protected void initGetData() {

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

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // doInBackground only starts the asynchronous request, so onPostExecute closes the
                // refresh indicator once the request is issued, not when its response arrives.
                new GetDataTask().execute();
            }

        });

        //保存二维码截图到手机相册
        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and dismissed inside the same click handler, and the save
                // runs on the UI thread in between.
                showDialoge("保存图片中",false);
                String accout = Utils.getAccount(context);
                // For example, account 1001 gives the file name 1001_weachatset.jpg.
                String fileName = accout+"_weachatset.jpg";
                Bitmap bitmap = createViewBitmap(imageQr);  //把二维码控件转换成Bitmap
                Utils.saveImageToGallery(context,bitmap,fileName); //保存到相册
                dissMissDialoge();
            }
        });

    }

    //将一个View转换成Bitmap
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap;
        // The bitmap matches the view's current laid-out size at 4 bytes per pixel, so a 300 by
        // 300 view needs 360,000 bytes; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the view copies whatever the QR ImageView shows at the moment of the click.
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 加载图片需要以下参数
     */
    private void initImageOptions() {
        // The same default avatar is shown while loading, for an empty URI and on failure; the
        // corner radius is 38dp converted to pixels by dp2px.
        options = new DisplayImageOptions
                .Builder()
                .showImageOnLoading(R.drawable.basic_normal_man)    //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.basic_normal_man)    //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.basic_normal_man)        //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(context,38))) //整数为圆角幅度
                .build();
    }

    /**
     * @param isAddLoad true:添加加载等待动画,只有页面第一个打开的时候才会添加动画
     *                  false:不加动画
     */
    private void loadDate(final boolean isAddLoad){
        /*****  设置参数  ******/
        String account = Utils.getAccount(context);
        // The account is added to the relative endpoint path as its last segment.
        String url = "UserManage/GetWechatUserBindings/"+account;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<MessageSetBean>>() {
            @Override
            public void onSuccess(JsonMessage<MessageSetBean> response) {
                if(response.isSuccess()){
                    mcontentView.setVisibility(View.VISIBLE);//显示内容
                    messageSetBean = response.getData();
                    // The list is cleared before new data is added, so a refresh replaces the rows
                    // instead of adding duplicates.
                    mDate.clear();
                    mDate.addAll(messageSetBean.getData());
                    adapter.notifyDataSetChanged();

                    //显示二维码及提示语
                    imageLoader.displayImage(messageSetBean.getQr_url(),imageQr);
                    // The header text reads the account from the cached "useraccount" preference,
                    // a different source from the Utils.getAccount value used in the URL.
                    tvHead.setText("微信扫码绑定"+ CacheUtils.getStringpreferenceValue(getBaseContext(),"useraccount") +"工号, 即可接收订单通知");

                }else{
                    ShowToast(response.getMessage());
                }
            }

            // Failures are ignored here, so on the first load the content stays hidden.
            @Override
            public void onFailure(JsonMessage<MessageSetBean> response) {

            }
        },new AsyncNoticeBean(isAddLoad, "", context),context);

    }

    /**
     * 实现解绑的网络请求
     * @param guid 解绑人的guid
     * @param position  需要移除的position位置
     */
    private void cancleBind(String guid, final int position){

        // The binding's guid is the last path segment, and the POST body is an empty string.
        String url="UserManage/FreeWechatUserBindings/"+guid;
        OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if(response.isSuccess()){
                    // Only the local row is removed, with no reload from the server, so the index
                    // captured when the row was bound decides which entry disappears.
                    mDate.remove(position);
                    adapter.notifyDataSetChanged();
                }else{
                    ShowToast(response.getMessage());
                }
            }
            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        },new AsyncNoticeBean(true, "正在解绑",context),context);
    }

    @Override
    protected int getContentViewId() {
        // The base activity inflates this layout as the content view.
        return R.layout.activity_message_set;
    }


    /**
     * Background Task for loading new messages
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... voids) {
            loadDate(false);
            // The result type is unused; null is always returned.
            return null;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            scrollView.onRefreshComplete();
            super.onPostExecute(strings);
        }
    }


}
