/*
 * Lists the promotions chosen for one chain store and lets the user take one offline by swiping
 * its row or add more through AddSpreadAct. The store guid comes from the intent bundle and is
 * sent with every request. loadDate replaces the list contents and switches between the content
 * view and the empty-state view. After the first non-empty load, it also shows a one-time hint
 * popup until the user confirms it. cancelSpread removes a swiped row once the server accepts.
 * When AddSpreadAct returns RESULT_OK for request code 1, the list is loaded again.
 */
package com.draderel.busines.dsp.adf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.busines.dsp.adf.adapter.MySpreadAdapter;
import com.draderel.busines.dsp.adf.bean.AddSpreadBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.KeepCacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenu;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuCreator;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuItem;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class MySpreadAct extends BaseActivity implements EmptyStatusView.TextGoClick {

    private SwipeMenuListView swipeMenuListView;
    private List<AddSpreadBean> list;
    private MySpreadAdapter adapter;
    /**
     * Stays null when the intent carries no bundle; string concatenation then puts the text "null"
     * into the request URLs.
     */
    private String                   Guid;
    private PopupWindow              popupWindow;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_myspread_;
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
             Guid = bundle.getString("GUID");
        }
    }

    @Override
    protected void findViews() {
        swipeMenuListView=(SwipeMenuListView)$(R.id.myspread_listview);
        // Each row gets a single swipe item titled "下线", 72dp wide, so any click on the menu means
        // taking that row offline.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "offline" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        context);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(Utils.dp2px(context,72));
                // set item title
                openItem.setTitleSize(18);
                openItem.setTitle("下线");
                // set item title color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {

                // index is ignored because the menu holds only one item.
                cancelSpread(position);
            }
        });
    }

    /**
     * 取消推广接口
     * @param position
     */
    private void cancelSpread(final int position) {
        // The guid is read from the swiped row when the request is built, and the same position is
        // used again on success to remove that row.
        String url= "nearby-advertise/unselect"+"?guid="+list.get(position).getGuid();
        ActResultCallback<JsonMessage<String>> callback=new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if(response.isSuccess()){
                    // Only the local row is removed; the list is not reloaded, so the view
                    // reflects the server change without another request.
                    list.remove(position);
                    ShowToast("取消推广成功");
                    adapter.notifyDataSetChanged();
                }else ShowToast(response.getMessage());
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        };

        // Sent as a POST with an empty body; all data travels in the query string.
        OkHttpClientManager.getInstance().postAsync(url,"",callback,new AsyncNoticeBean(true,"",context),context,2);
    }
    private void  loadDate(){
        String url= "nearby-advertise/list-selected"+"?chainstoreGuid="+Guid;
        ActResultCallback<JsonMessage<List<AddSpreadBean>>> callback=new ActResultCallback<JsonMessage<List<AddSpreadBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<AddSpreadBean>> response) {
                if(response.isSuccess()){
                    // Cleared first so each load replaces the rows instead of appending to them,
                    // which matters when loading again after returning from AddSpreadAct.
                    list.clear();
                    list.addAll(response.getData());
                    // For example, an empty data list goes to setview(false) and shows the empty
                    // state with its "新增推广" action; one or more entries show the list.
                    if(list.size()>0) {
                        setview(true);
                        adapter.notifyDataSetChanged();
                    String str= KeepCacheUtils.getStringpreferenceValue(context,"MYSPREAD");
                        // The hint is shown on each non-empty load while the "MYSPREAD" preference
                        // is empty; the popup's confirm button stores "true", which stops it from
                        // showing again.
                        if(str.equals("")){
                            initpopWindows();
                        }
                    }else setview(false);
                }else {
                    ShowToast(response.getMessage());

                }
            }

            @Override
            public void onFailure(JsonMessage<List<AddSpreadBean>> response) {

            }
        };
         OkHttpClientManager.getInstance().getGetDelegate().getAsyn(url, callback,new AsyncNoticeBean(true,"获取已选择的活动...",context),context,2);
    }
    private void setview( boolean isOk){
        // true shows the list and hides the empty state; false does the reverse.
        if(isOk){
            System.out.println(" ------>>> what happen");
            mcontentView.setVisibility(View.VISIBLE);
            emptyStatusView.setVisibility(View.GONE);
        }
        else {
            mcontentView.setVisibility(View.GONE);
            emptyStatusView.setVisibility(View.VISIBLE);
            // Makes this activity the empty view's click target, so its button reaches textClick
            // and then gotoAddSpread.
            emptyStatusView.setEmptyClick(this);
            emptyStatusView.setviewImageAndText(R.drawable.warning,"想要轻松赚钱，怎能没有推广活动","新增推广",true);
        }
    }
    @Override
    protected void init() {
        // The right topbar text "新增推广" is wired in widgetListener to open AddSpreadAct.
        topbar.setTitle("我的推广","新增推广");
        list=new ArrayList<>();
        // The adapter keeps this list instance, so later clear, add and remove calls on list
        // change the rows it shows.
        adapter=new MySpreadAdapter(context,imageLoader,list);
        swipeMenuListView.setAdapter(adapter);
        loadDate();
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
                gotoAddSpread();

            }
        });
    }

    @Override
    public void textClick() {
        gotoAddSpread();
    }

    private void gotoAddSpread() {
        Bundle bundle = new Bundle();
        bundle.putString("GUID", Guid);
        // Request code 1 must match the check in onActivityResult, or the list will not reload
        // after adding.
        switchToActivityForResult(context, AddSpreadAct.class, bundle,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unsuccessful return leaves the current list unchanged.
        if(requestCode==1&& resultCode==RESULT_OK){
            loadDate();
        }
    }

    private void initpopWindows() {
        View view=LayoutInflater.from(this).inflate(R.layout.pop_i_know,null);
        // A full-screen, focusable popup that takes input until it is dismissed by its confirm
        // text.
        popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.showAtLocation(topbar,Gravity.NO_GRAVITY,0,0);
        TextView textView=(TextView)view.findViewById(R.id.popknonw_text_sure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting this key before dismissing is what suppresses the hint on later loads.
                KeepCacheUtils.setPreferenceValue(context,"MYSPREAD","true");
                popupWindow.dismiss();
            }
        });
    }
}
