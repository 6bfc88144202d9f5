/*
 * Shows a store's customer comments, grouped under tag tabs and filtered by star level and chain
 * store, with paged pull-to-refresh loading. On start it requests the store list and the comment
 * parameters in parallel. When the parameters carry tags and comments are open, initHead builds
 * the tabs and selects the first one, and click then triggers GetCommentInfo. Every query is built
 * from shared state: the tag in bean, the star filter in level and the store in chainStoreGuid,
 * while pageIndex, pageCount and requestGen track paging and drop stale replies. Reply text is
 * patched into loaded rows, and returning from settings or switching comments on recreates the
 * activity.
 */
package com.draderel.busines.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.billmangement.BillDetailNewAct;
import com.draderel.busines.cashier.bean.StoreBean;
import com.draderel.busines.comment.adapter.CommentInfoAdapter;
import com.draderel.busines.comment.bean.CommentInfo;
import com.draderel.busines.comment.bean.Parameters;
import com.draderel.busines.marking.bean.MemberGroup;
import com.draderel.busines.marking.view.PopOrderType;
import com.draderel.busines.membermodule.MemberDetial;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */
public class CommentInfoAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the settings screen; any result with this code recreates the activity so
     * the parameters and tabs load again.
     */
    private static final int BACKORDER = 3;
    /**
     * Request code for the reply screen; on RESULT_OK its guid and content extras update the
     * matching loaded rows.
     */
    public static final int REPLY_CODE = 1;

    private Topbar tb;

    private LinearLayout layHead;
    private TextView tvClickableTitle;
    private TextView tvAll;
    private TextView tvStar1;
    private TextView tvStar2;
    private TextView tvStar3;
    private TextView tvStar4;
    private TextView tvStar5;

    /*菜单列表*/
    private List<MemberGroup> menulist = new ArrayList<>();
    /**
     * Store picker, built only after the store list arrives; its item positions match both
     * storeData and menulist.
     */
    private PopOrderType menu;
    /**
     * Store filter sent with every comment query; it starts from the cached value and changes when
     * a store is picked in the menu.
     */
    private String chainStoreGuid;

    /*下拉刷新*/
    private PullToRefreshListView lv;

    /*顶部标头*/
    private LinearLayout lay;

    /*内容*/
    private View layBody;
    /*顶部星星图标*/
    private View layStars;
    /*无内容图片*/
    private View layEmpty;
    /*暂无评论图片*/
    private View layEmpty2;
    /**
     * Tapping it posts a request to switch comments on, then recreates the activity.
     */
    private View tvMore;

    private CommentInfoAdapter listAdapter;

    /**
     * The adapter holds this same list; a reply for page 0 replaces its contents and later pages
     * are appended.
     */
    private List<CommentInfo.CommentnoteListBean> noteList = new ArrayList<>();

    /*评论参数*/
    private Parameters parameters;

    /**
     * Used only to defer finishing a pull-up when no page is left.
     */
    private Handler mHandler = new Handler();
    /**
     * Zero-based index of the next page to request; set to one past the last page that loaded
     * successfully.
     */
    private int pageIndex = 0;
    /**
     * Total page count from the last successful reply; pull-up loads more only while pageIndex is
     * below it.
     */
    private int pageCount = 0;
    /**
     * Bumped on every new query; a reply whose captured generation differs is ignored, so a slow
     * reply for an old tag, star filter or store cannot overwrite newer rows.
     */
    private int requestGen = 0;
    /**
     * Star filter: empty for all stars, or "1" to "5"; sent as the level query parameter.
     */
    private String level = "";
    /**
     * Currently selected tag; while it is null, no comment query is sent.
     */
    private Parameters.TaglistBean bean;
    /**
     * Tab views in the same order as list, so index i in each refers to the same tag.
     */
    private List<View> lays = new ArrayList<>(3);
    /**
     * Tags from the comment parameters; only the first three get a tab.
     */
    private List<Parameters.TaglistBean> list = new ArrayList<>(3);
    /**
     * Star buttons in the order all, then one to five stars, so reSetSelect can leave exactly one
     * of them activated.
     */
    private List<TextView> lvs = new ArrayList<>(6);
    private List<StoreBean> storeData;
    /**
     * Index in storeData and menulist of the selected store; stays 0 when no store matches the
     * cached guid.
     */
    private int storePostion = 0;

    @Override
    protected void findViews() {
        lv = (PullToRefreshListView) $(R.id.lv);
        lay = (LinearLayout) $(R.id.lay);
        tb = (Topbar) $(R.id.tb);

        layHead = (LinearLayout) $(R.id.layHead);
        tvClickableTitle = (TextView) $(R.id.tvClickableTitle);
        tvAll = (TextView) $(R.id.tvAll);
        tvStar1 = (TextView) $(R.id.tvStar1);
        tvStar2 = (TextView) $(R.id.tvStar2);
        tvStar3 = (TextView) $(R.id.tvStar3);
        tvStar4 = (TextView) $(R.id.tvStar4);
        tvStar5 = (TextView) $(R.id.tvStar5);

        // Clearing first keeps the list at six entries if this runs again.
        lvs.clear();
        lvs.add(tvAll);lvs.add(tvStar1);lvs.add(tvStar2);
        lvs.add(tvStar3);lvs.add(tvStar4);lvs.add(tvStar5);

        layBody = $(R.id.layBody);
        layStars = $(R.id.layStars);
        layEmpty = $(R.id.layEmpty);
        layEmpty2 = $(R.id.layEmpty2);
        tvMore = $(R.id.tvMore);

        tvAll.setOnClickListener(this);
        tvStar1.setOnClickListener(this);
        tvStar2.setOnClickListener(this);
        tvStar3.setOnClickListener(this);
        tvStar4.setOnClickListener(this);
        tvStar5.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        layHead.setOnClickListener(this);
    }

    @Override
    protected void initGetData() {
        // Guid of the store saved in preferences; it may be null, which the matching loop in
        // getChainStoreList checks for.
        chainStoreGuid = CacheUtils.getStringpreferenceValue(CommentInfoAct.this, "chainstoreguid");// 店铺Guid
        System.out.println("chainstoreguid : " + chainStoreGuid);
        // The store list and the comment parameters are requested together and can arrive in
        // either order; only the parameters request shows the loading dialog.
        getChainStoreList();
        showDialoge("加载中...", true);
        OkHttpClientManager.getInstance().getAsyn("Comment/GetCommentParam", new ActResultCallback<JsonMessage<Parameters>>() {
            @Override
            public void onFailure(JsonMessage<Parameters> msg) {
                ShowToast(msg.getMessage());
                dissMissDialoge();
            }

            @Override
            public void onSuccess(JsonMessage<Parameters> data) {
                dissMissDialoge();
                parameters = data.getData();
                // No parameters, no tags, or comments switched off all lead to the empty view; no
                // tabs are built, so bean stays null and no comment query runs.
                if(parameters == null || parameters.getTaglist() == null || parameters.getTaglist().size() <= 0 || !parameters.isOpenComment()){
                    /*暂无评论*/
                    lay.setVisibility(View.GONE);
                    layBody.setVisibility(View.INVISIBLE);
                    lv.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                    layEmpty2.setVisibility(View.GONE);
                } else {
                    list.clear();
                    list.addAll(parameters.getTaglist());
                    lay.setVisibility(View.VISIBLE);
                    // Builds the tabs and selects the first tag, which also fires the first
                    // comment query.
                    initHead(0);
                    layBody.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                    layEmpty2.setVisibility(View.GONE);
                }
            }
        }, new AsyncNoticeBean(false, "", this));
    }

    /*请求门店数据*/
    private void getChainStoreList(){
        OkHttpClientManager.getInstance().getAsyn("/UserManage/GetChainStoreListExtend", new ActResultCallback<JsonMessage<List<StoreBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<StoreBean>> storeMessage) {
                ShowToast(storeMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<StoreBean>> storeMessage) {
                if(storeMessage.isSuccess()){
                    storeData = storeMessage.getData();
                    menulist.clear();
                    // Each store becomes one menu entry at the same index, and the store whose
                    // guid equals the cached one sets storePostion and the title. For example,
                    // with stores A, B and C and the cached guid of B, storePostion becomes 1.
                    for(int i=0;i<storeData.size();i++){
                        StoreBean tem = storeData.get(i);
                        MemberGroup bean = new MemberGroup(tem.getGuid(),tem.getStorename());
                        menulist.add(bean);
                        if(chainStoreGuid != null && tem.getGuid().equals(chainStoreGuid)){
                            storePostion = i;
                            tvClickableTitle.setText(tem.getStorename());
                        }
                    }
                    // Built only after menulist is filled, so a non-empty menulist also means menu
                    // exists.
                    initMenu();
                }else{
                    ShowToast(storeMessage.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", this));
    }

    /*初始化菜单*/
    private void initMenu() {
        menu = new PopOrderType(this, menulist);
        menu.setOutsideTouchable(false);
        menu.setClick(new PopOrderType.CallB() {
            @Override
            public void back(int i, TextView text) {
                tvClickableTitle.setText(text.getText().toString().trim());
                Log.d("jack", "back: click pos=" + i);
                storePostion = i;
                // i also indexes storeData, because menulist was built from it in the same order.
                chainStoreGuid = storeData.get(i).getGuid();
                // Reloads page 0 for the new store and keeps the current tag and star filter.
                GetCommentInfo(true, true);
                menu.dismiss();
            }
        });
    }

    /**
     * Inflates one tab per tag, up to three, and appends each to lays. Each tab gets equal width
     * and a 48dp height, and every tab except position is greyed out. click then highlights the
     * chosen tab and loads its comments, so position must be a valid index into lays.
     */
    private void initHead(int position){
        lay.removeAllViews();
        if(list.size() >= 1){
            View ll = LayoutInflater.from(this).inflate(R.layout.comment_head_item,null);
            lays.add(ll);
        }
        if(list.size() >= 2){
            View ll = LayoutInflater.from(this).inflate(R.layout.comment_head_item,null);
            lays.add(ll);
        }
        if(list.size() >= 3){
            View ll = LayoutInflater.from(this).inflate(R.layout.comment_head_item,null);
            lays.add(ll);
        }
        // A single params object with width 0 and weight 1 is shared by every tab, so the tabs
        // split the row equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Utils.dp2px(this,48));
        lp.weight = 1.0f;
        for(int i=0;i<lays.size();i++) {
            View ll = lays.get(i);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(ll);
                }
            });
            ll.setLayoutParams(lp);
            TextView tvName = (TextView) ll.findViewById(R.id.tvName);
            tvName.setText(list.get(i).getName());
            if(i != position){
                tvName.setTextColor(getResources().getColor(R.color.blackText));
                ll.findViewById(com.draderel.scan.R.id.line).setVisibility(View.INVISIBLE);
            }
            lay.addView(ll);
        }
        // Selecting the tab also clears the star filter and starts the first query.
        click(lays.get(position));
    }

    @Override
    protected void init() {
        // BOTH enables pull-down to reload page 0 and pull-up to load the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        listAdapter = new CommentInfoAdapter(this, noteList);
        listAdapter.setDetailClickLisen(new CommentInfoAdapter.DetailClickLisener() {
            @Override
            public void click(int position, short state) {
                CommentInfo.CommentnoteListBean commentInfoBean = noteList.get(position);
                // State 1 opens the member's detail and state 2 opens the sales bill detail; any
                // other state does nothing.
                if (state == 1) {// 会员点击跳
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Guid", commentInfoBean.getMemberGuid());
                    bundle.putInt("position", position);
                    bundle.putString("Tag", "CommentInfoAct");
                    switchToActivity(CommentInfoAct.this, MemberDetial.class, bundle);

                } else if (state == 2) {//跳转销售单据详细
                    Bundle bundle = new Bundle();
                    bundle.putString("BillNumber", commentInfoBean.getBillNumber());
                    bundle.putString("PayWay", "5");
                    switchToActivity(CommentInfoAct.this, BillDetailNewAct.class, bundle);

                }
            }

            @Override
            public void reply(String guid) {
                /*点击回复*/
                Bundle bundle = new Bundle();
                bundle.putString("guid",guid);
                // Started for a result so that onActivityResult can copy the reply text into the
                // row.
                switchToActivityForResult(CommentInfoAct.this, CommentReplyAct.class, bundle,REPLY_CODE);
            }
        });
        lv.setAdapter(listAdapter);
        lv.setOnRefreshListener(listener2);
        registerForContextMenu(lv.getRefreshableView());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layHead:
                /*选择门店*/
                if(menulist.size() == 0){
                    return;
                }
                // Marks the current store in the menu before showing it under the top bar.
                menu.setSelect(menulist.get(storePostion).getGroupName());
                menu.showAsDropDown(tb);
                break;
            // Each star button makes itself the only active one, sets level and reloads page 0
            // with isRefresh true, so the star count labels are recounted too.
            case R.id.tvAll:
                reSetSelect(tvAll);
                level = "";
                GetCommentInfo(true,true);
                break;
            case R.id.tvStar1:
                reSetSelect(tvStar1);
                level = "1";
                GetCommentInfo(true,true);
                break;
            case R.id.tvStar2:
                reSetSelect(tvStar2);
                level = "2";
                GetCommentInfo(true,true);
                break;
            case R.id.tvStar3:
                reSetSelect(tvStar3);
                level = "3";
                GetCommentInfo(true,true);
                break;
            case R.id.tvStar4:
                reSetSelect(tvStar4);
                level = "4";
                GetCommentInfo(true,true);
                break;
            case R.id.tvStar5:
                reSetSelect(tvStar5);
                level = "5";
                GetCommentInfo(true,true);
                break;
            case R.id.tvMore:
                /*尝试开启*/
                switchOpen();
                break;
        }
    }

    /**
     * Deactivates all six star buttons, then activates the given one.
     */
    private void reSetSelect(TextView activite_tv){
        for(TextView tem : lvs){
            tem.setActivated(false);
        }
        activite_tv.setActivated(true);
    }

    /**
     * Highlights the tab that matches view and greys the rest, stores its tag in bean, clears the
     * star filter and reloads page 0. Afterwards the all-stars button is shown as active. If view
     * matches no tab, bean keeps its old value.
     */
    private void click(View view) {
        for (int i = 0; i < lays.size(); i++) {
            View temview = lays.get(i);
            TextView tvName = (TextView) temview.findViewById(R.id.tvName);
            View line = temview.findViewById(com.draderel.scan.R.id.line);
            boolean activite = view == temview;
            tvName.setTextColor(getResources().getColor(activite ? R.color.yellowText : R.color.blackText));
            line.setVisibility(activite ? View.VISIBLE : View.INVISIBLE);
            // Cleared for every tab in the loop, so the query below always runs without a star
            // filter, which matches tvAll being activated afterwards.
            level = "";
            if(activite) {
                bean = list.get(i);
            }
        }

        GetCommentInfo(true, true);
        tvAll.setActivated(true);
        tvStar1.setActivated(false);
        tvStar2.setActivated(false);
        tvStar3.setActivated(false);
        tvStar4.setActivated(false);
        tvStar5.setActivated(false);
    }

    /**
     * Requests one page of comments for the current tag, level and store. isNew restarts at page 0
     * and starts a new generation, and isRefresh also rewrites the star count labels. Pull-up
     * passes isNew false, so it requests pageIndex under the current generation.
     */
    private void GetCommentInfo(final Boolean isRefresh, final Boolean isNew) {
        if(isNew){
            pageIndex = 0;
            requestGen++;
        }
        // Captured now so the callback knows which query and which page it answers.
        final int gen = requestGen;
        final int requestIndex = pageIndex;
        String url = "";
        // Checked after the reset, so picking a store before the tags load still restarts paging
        // but sends nothing.
        if (bean == null) {
            return;
        }
        url = "Comment/GetCommentInfo?tagGuid=" + bean.getTagGuid() + "&pageIndex=" + pageIndex + "&level=" + level + "&chainStoreGuid=" + chainStoreGuid;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<CommentInfo>>() {
            @Override
            public void onFailure(JsonMessage<CommentInfo> msg) {
                ShowToast(msg.getMessage());
                lv.onRefreshComplete();
            }

            @Override
            public void onSuccess(JsonMessage<CommentInfo> Jsonmsg) {
                // Completed before the generation check so the pull indicator stops even for a
                // discarded reply.
                lv.onRefreshComplete();
                if (gen != requestGen) {
                    return;
                }
                CommentInfo data = Jsonmsg.getData();
                // If there are neither star counts nor comments, show the "暂无评论" view and reset
                // every label to zero. Nothing below runs in that case.
                if ((data.getStartdata() == null || data.getStartdata().size() == 0) &&
                        (data.getCommentnoteList() == null || data.getCommentnoteList().size() == 0)) {
                    layBody.setVisibility(View.INVISIBLE);
                    lv.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.GONE);
                    layEmpty2.setVisibility(View.VISIBLE);
                    tvAll.setText("全部");
                    tvStar1.setText("一星(0, 0%)");
                    tvStar2.setText("二星(0, 0%)");
                    tvStar3.setText("三星(0, 0%)");
                    tvStar4.setText("四星(0, 0%)");
                    tvStar5.setText("五星(0, 0%)");
                    return;
                } else {
                    layStars.setVisibility(View.VISIBLE);
                    layBody.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                    layEmpty2.setVisibility(View.GONE);
                }
                // requestIndex is the index that was requested, so 0 here means a fresh load
                // and the old rows are dropped. pageIndex is advanced below, only after a
                // successful response.
                if (requestIndex == 0) {
                    noteList.clear();
                }
                noteList.addAll(data.getCommentnoteList());
                listAdapter.notifyDataSetChanged();
                // For example, with totalpage 3, successive loads move pageIndex from 0 to 1, 2
                // and then 3, after which pull-up stops requesting.
                pageIndex = requestIndex + 1;
                pageCount = data.getTotalpage();
                if (isRefresh) {
                    int total = 0;
                    // total is the sum of every level's count, and each level's share is start*100
                    // divided by total. For counts of 3 at five stars and 1 at one star, total is
                    // 4 and the five-star label divides 300 by 4. The check start > 0 ensures
                    // total is never zero when dividing.
                    for (CommentInfo.StartdataBean tem : data.getStartdata()) {
                        total += tem.getSumStar();
                    }
                    tvAll.setText(total != 0 ? "全部(" + total + ")" : "全部");
                    for (CommentInfo.StartdataBean tem : data.getStartdata()) {
                        int sumLevel = tem.getLevel();
                        int start = tem.getSumStar();
                        String temString = "(" + start + ", 0%)";
                        if(start > 0){
                            temString = "(" + start + ", " + ArithHelper.strDiv("" + (start * 100),""+total,2) + "%)";
                        }
                        // A level missing from startdata keeps whatever label it had before.
                        if (sumLevel == 1){
                            tvStar1.setText("一星" + temString);
                        }
                        if (sumLevel == 2){
                            tvStar2.setText("二星" + temString);
                        }
                        if (sumLevel == 3){
                            tvStar3.setText("三星" + temString);
                        }
                        if (sumLevel == 4){
                            tvStar4.setText("四星" + temString);
                        }
                        if (sumLevel == 5){
                            tvStar5.setText("五星" + temString);
                        }
                    }
                }
            }
        }, new AsyncNoticeBean(isRefresh, "", this));
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // GetCommentInfo also resets this because isNew is true; the reload passes isRefresh
            // false, so the star labels are not recomputed.
            pageIndex = 0;
            GetCommentInfo(false,true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            if (pageIndex < pageCount) {
                GetCommentInfo(false,false);
            } else {
                // Completed on a later message so it runs after this callback returns, which ends
                // the pull when no page is left.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                });
            }
        }
    };


    @Override
    protected void widgetListener() {
        showTitle(false);
        tb.setTitle("", "设置");
        //在右侧设置"设置"
        tb.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                /*跳转参数设置界面*/
                Bundle bundle = new Bundle();
                // Hands the current parameters to the settings screen; its return is handled in
                // onActivityResult by recreating.
                bundle.putParcelable("parameters",parameters);
                switchToActivityForResult(CommentInfoAct.this,CommentSetAct.class,bundle,BACKORDER);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from settings recreates the activity, whatever the result code, so the tabs
        // and parameters reload from the server.
        if (requestCode == BACKORDER) {
            recreate();
        } else if(requestCode == REPLY_CODE && resultCode == Activity.RESULT_OK && data != null){
            /*回复了评论*/
            String guid = data.getStringExtra("guid");
            String content = data.getStringExtra("content");
            // Every loaded row whose guid matches gets the reply text; an empty reply leaves the
            // rows unchanged.
            if(TextUtils.isEmpty(content) == false){
                /*添加修改*/
                for(int i=0;i<noteList.size();i++){
                    CommentInfo.CommentnoteListBean temp = noteList.get(i);
                    if(guid.equals(temp.getGuid()) ){
                        temp.setReplay(content);
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        }
    }



    /*尝试开启*/
    private void switchOpen(){
        showDialoge("开启中...", true);
        Map<String, String> map = new HashMap<String, String>(1);
        // The only field sent is the switch, set to on.
        map.put("isOpenCommont", "true");
        OkHttpClientManager.getInstance().postAsync("Comment/SetCommontSwitch", JsonParse.toJsonString(map), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> kbangProdInfoBean) {
                ShowToast(kbangProdInfoBean.getMessage());
                dissMissDialoge();
            }

            @Override
            public void onSuccess(JsonMessage<String> kbangProdInfoBean) {
                dissMissDialoge();
                ShowToast(kbangProdInfoBean.isSuccess() ? "保存成功!" : kbangProdInfoBean.getMessage());
                // Recreates even when the server rejects the change, so the screen reloads the
                // parameters and shows their current state.
                recreate();
            }
        }, new AsyncNoticeBean(false, "", this), context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_info;
    }
}
