/*
 * Base screen for pageable member lists that subclasses finish through initMember and
 * updateMemberList. getMemberList requests one page of members using the search box text and any
 * filter string from the pop-up, then appends the page or, for page 1, replaces the list.
 * papgerFlag and totalPager are shared by the pull-to-refresh listener, the search button and the
 * filter callback; each resets or advances the page before calling getMemberList. The inner
 * callback class shows and dismisses the loading dialog and always ends the refresh animation. The
 * filterData, setDbdate and getDbdate helpers work on the same member list for local filtering and
 * a local cache table.
 */
package com.draderel.busines.membermodule.basemember;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.MemberAdapterBean;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.busines.membermodule.bean.ScreenBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.sortlistview.CharacterParser;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.sortlistview.PinyinComparator;
import com.draderel.commonmodule.sortlistview.SortAdapter;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.MemberScreenView;
import com.draderel.easystore.R;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseMember extends BaseActivity implements
        MemberScreenView.MemberScrenning {

    protected TextView textTotalMember;
    protected FrameLayout fLayout;

    protected RelativeLayout parentLine;
    protected LinearLayout notmemberLine;

    protected PullToRefreshListView listView;
    protected Bundle bundle;

    /**
     * List handed to adapterBean in init; page results are added through adapterBean.getList() and
     * both are cleared when page 1 is loaded.
     */
    protected List<MemberEntity> listEntities = new ArrayList<MemberEntity>();
    protected SortAdapter contactAdapter;

    /**
     * Read once in init into adapterBean, so it must be set before init runs for the adapter to
     * show checkboxes.
     */
    protected boolean showcheck;
    protected TextView sendText;
    protected RelativeLayout sendcouponLin;
    protected TextView sendNumText;

    protected TextView textChooseAll;// 全选按钮


    private ClearEditText mClearEditText;

    protected PinyinComparator pinyinComparator;// 根据拼音来排列ListView里面的数据类
    protected CharacterParser characterParser;

    /**
     * Created lazily by initpopWindows and dismissed by ScreenningCondition or by tapping its
     * backdrop view.
     */
    public PopupWindow popScreenCondition;// 弹出筛选条件框

    /**
     * Next page to request, starting at 1; a successful load sets it to the loaded index plus one,
     * and a pull-down, a search or a new filter resets it to 1.
     */
    private int papgerFlag = 1;
    /**
     * Page count reported by the server on the last successful response, compared with papgerFlag
     * to decide whether a pull-up can load more.
     */
    private int totalPager = 1;
    private ListView actualListView;
    /**
     * Extra query text taken from the filter pop-up and appended to every list request; an empty
     * value adds nothing.
     */
    private String ScreenCoditionStr = "";

    protected WindowManager mWindowManager;
    protected MemberListBean memberListBean;
    protected MemberAdapterBean adapterBean;
    private ScreenBean screenBean;

    /**
     * Filter and search text of the last successful load, recorded in onSuccess so they describe
     * the list actually shown rather than what is typed now.
     */
    protected ScreenBean successScreBean;
    protected String successSeachText = "";

    private TextView tvSearch;
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // A pull-down always restarts from page 1, and because the loaded index is 1,
            // onSuccess clears the old rows before adding the new ones.
            papgerFlag = 1;
            new GetDataTask(papgerFlag).execute();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            WelcomeAct.myLog("------>> papgerFlag = " + papgerFlag + "totalPager = " + totalPager);
            // Example: with totalPager 3, after page 3 loads papgerFlag becomes 4, so a further
            // pull-up runs GetDataTask(-1), which sends no request and only ends the refresh
            // animation.
            if (papgerFlag > totalPager)
                new GetDataTask(-1).execute();
            else
                new GetDataTask(papgerFlag).execute();
        }
    };

    @Override
    protected void findViews() {
        // 获取windowManager对象
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        textTotalMember = (TextView) $(R.id.member_total_member);

        fLayout = (FrameLayout) findViewById(R.id.member_null_frame);
        parentLine = (RelativeLayout) findViewById(R.id.memberlist);
        notmemberLine = (LinearLayout) findViewById(R.id.not_member);
        listView = (PullToRefreshListView) findViewById(R.id.memberlist_listview);

        sendcouponLin = (RelativeLayout) findViewById(R.id.memberlist_line_send);
        sendNumText = (TextView) findViewById(R.id.memberlist_text_chooseNum);
        sendText = (TextView) findViewById(R.id.memberlist_text_sendcoupon);
        textChooseAll = (TextView) $(R.id.memberlist_text_chooseAll);

        mClearEditText = (ClearEditText) findViewById(R.id.member_edit_search);
        tvSearch = (TextView) findViewById(R.id.tvSearch);

        // An empty listener on the send bar keeps its clicks from reaching the views beneath it.
        sendcouponLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memeberlist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        // 1 实例化汉字转拼音类
        pinyinComparator = new PinyinComparator();
        characterParser = CharacterParser.getInstance();

        // Bundles the list, checkbox mode and image loader for SortAdapter; the image loader comes
        // from BaseActivity.
        adapterBean = new MemberAdapterBean();
        adapterBean.setList(listEntities);
        adapterBean.setShowcheck(showcheck);
        adapterBean.setImageLoader(imageLoader);
        contactAdapter = new SortAdapter(BaseMember.this, adapterBean);


        listView.setAdapter(contactAdapter);

        listView.setOnRefreshListener(listener2);
        actualListView = listView.getRefreshableView();
        registerForContextMenu(actualListView);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);// 上拉加载

        // The subclass hook runs before the first request, so anything it sets up is in place when
        // results arrive.
        initMember();
        getMemberList(true, papgerFlag);

        // The search button reruns the query from page 1 with the current box text, replacing the
        // list.
        tvSearch.setOnClickListener((v) -> {
            papgerFlag = 1;
            getMemberList(true, papgerFlag);
        });
    }

    protected abstract void initMember();

    public void initpopWindows() {
        // A new pop-up is built only when none exists or the old one is hidden, so repeated taps
        // while it is showing do nothing.
        if (popScreenCondition == null || !popScreenCondition.isShowing()) {

            LayoutInflater layoutInflater = LayoutInflater.from(BaseMember.this);

            View contentView = layoutInflater.inflate(R.layout.pop_screening_member_condition, null);

            View viewP = contentView.findViewById(R.id.pop_view);
            MemberScreenView screenView = (MemberScreenView) contentView.findViewById(R.id.pop_member_screening_condition);
            screenView.setScreen(screenBean);
            screenView.setMemberScrenningCondition(this);
            // Below API 19 the content is padded 70dp and placed at the top with a 70dp offset;
            // newer versions drop it directly under the top bar.
            if (Utils.getAndroidSDKVersion() < 19) {
                contentView.setPadding(0, Utils.dp2px(context, 70), 0, 0);
                popScreenCondition = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popScreenCondition.showAtLocation(topbar, Gravity.TOP, 0, Utils.dp2px(this, 70));
            } else {
                popScreenCondition = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popScreenCondition.showAsDropDown(topbar, 0, 0, 0);
            }

            popScreenCondition.setOutsideTouchable(true);
            popScreenCondition.setBackgroundDrawable(new BitmapDrawable());

            // 设置可以获得焦点

            popScreenCondition.setFocusable(true);

            // The pop_view area closes the pop-up when tapped without applying a filter.
            viewP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popScreenCondition.dismiss();
                }
            });
        }


        WelcomeAct.myLog("-------------->>>> popScreenCondition isShowing  =" + popScreenCondition.isShowing());
    }

    /**
     * 加载会员信息
     */
    protected void getMemberList(boolean isShow, int index) {
        // The trimmed search text is inserted into the query unchanged, and an empty box still
        // sends value= with nothing after it.
        String value = mClearEditText.getText().toString().trim();
        String actionGetPock = String.format("Member/GetMemberListPaged?index=%s&value=%s", index, value);

        // Example: a filter string of "&level=2" turns the path into
        // Member/GetMemberListPaged?index=1&value=&level=2.
        if (ScreenCoditionStr != null && !ScreenCoditionStr.equals(""))
            actionGetPock += ScreenCoditionStr;

        WelcomeAct.myLog("---------------->>> actioon = " + (actionGetPock));

        OkHttpClientManager.getInstance().getAsyn(actionGetPock, new MyResultCallback<JsonMessage<MemberListBean>>() {

            @Override
            public void onFailure(JsonMessage<MemberListBean> msg) {
                // On failure the refresh animation is stopped here as well as in onAfter, and the
                // current list stays as it was.
                ShowToast(msg.getMessage());
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(JsonMessage<MemberListBean> msg) {
                if (msg.isSuccess()) {

                    memberListBean = msg.getData();
                    // Only page 1 replaces the data; later pages append, which lets pull-up paging
                    // grow the list.
                    if (index == 1) {
                        listEntities.clear();// 清除所有老数据
                        adapterBean.getList().clear();
                    }

                    List<MemberEntity> tmepList = msg.getData().getList();
                    totalPager = msg.getData().getTotal();
                    for (int i = 0; i < tmepList.size(); i++) {
                        MemberEntity entity = tmepList.get(i);
                        // Every entity arriving from the server starts unchecked, whatever it held
                        // before.
                        entity.setCheckStatus(false);

                        adapterBean.getList().add(entity);
                    }

                    int totalMember = msg.getData().getTotalmember();
                    textTotalMember.setText(String.format("共%s位会员", totalMember));
                    // Tells the subclass whether the whole list was replaced (true) or a page was
                    // appended (false).
                    if (index == 1) {
                        updateMemberList(true);
                    } else {
                        updateMemberList(false);
                    }

                    contactAdapter.notifyDataSetChanged();

                    // Only advanced on success, so a failed page is requested again by the next
                    // pull-up.
                    papgerFlag = index + 1;
                    successSeachText = value;
                    successScreBean = screenBean;
                } else {
                    ShowToast(msg.getMessage());
                }

                // The frame starts invisible and is shown after the first response of any outcome,
                // so the empty/list area never flashes before data arrives.
                if (fLayout.getVisibility() == View.INVISIBLE) {
                    fLayout.setVisibility(View.VISIBLE);
                }

            }
        }, new AsyncNoticeBean(isShow, "获取会员列表", context), context);
    }

    /**
     * Keeps a member when the filter appears in its name, when the pinyin of its name starts with
     * the filter, or when the filter appears in its mobile number; null names and numbers count as
     * empty strings.
     */
    private void filterData(String filterStr) {
        List list = new ArrayList<MemberEntity>();
        if (TextUtils.isEmpty(filterStr)) {
            // For an empty filter, list refers to listEntities itself, so the sort below reorders
            // that list in place.
            list = listEntities;
        } else {
            list.clear();
            for (MemberEntity entity : listEntities) {
                String truename = entity.getTruename();
                String mobile = entity.getMobile();
                if (mobile == null) {
                    mobile = "";
                }
                if (truename == null) {
                    truename = "";
                }
                if (truename.indexOf(filterStr.toString()) == -1
                        && !characterParser.getSelling(truename).startsWith(filterStr.toString())
                        && mobile.indexOf(filterStr.toString()) == -1) {
                    continue;
                }
                list.add(entity);
            }
        }
        // Whatever the filter, the result is sorted with the pinyin comparator before it reaches
        // the adapter.
        Collections.sort(list, pinyinComparator);
        contactAdapter.updateListView(list);
    }

    private void setDbdate() {
        String account = CacheUtils.getStringpreferenceValue(context, "account");
        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        // Removes every row in Memberlist, not only the current account's, before writing the
        // current list tagged with the account.
        getDB().execSQL("Delete  from Memberlist");
        WelcomeAct.myLog(" size --- = " + adapterBean.getList().size());
        for (MemberEntity entity : adapterBean.getList()) {
            ContentValues values = new ContentValues();
            values.put("account", account);
            values.put("guid", entity.getGuid());
            values.put("truename", entity.getTruename());
            values.put("imagepath", entity.getImagepath());
            // A null mobile is set to an empty string on the entity itself, not only in the stored
            // row.
            if (entity.getMobile() == null) {
                entity.setMobile("");
            }
            values.put("mobile", entity.getMobile());
            valuesList.add(values);
        }
        getDB().insert("Memberlist", valuesList);
    }

    private void getDbdate() {
        // Reads back only the rows stored for the current account, matching the account value
        // written by setDbdate.
        String sql = String.format("Select * from Memberlist where account ='%s'",
                CacheUtils.getStringpreferenceValue(context, "account"));
        Cursor cursor = getDB().query(sql);
        if (cursor.getCount() > 0) {
            do {
                MemberEntity entity = new MemberEntity();
                // Columns 2 to 5 are read by position as guid, true name, image path and mobile,
                // so the table's column order must not change.
                entity.setGuid(cursor.getString(2));
                entity.setTruename(cursor.getString(3));
                entity.setImagepath(cursor.getString(4));
                entity.setMobile(cursor.getString(5));
                String truename = entity.getTruename();
                // The sort letter is the first character of the name's pinyin, upper-cased; for
                // example a pinyin starting with "z" gives "Z", while one starting with a digit
                // gives "#".
                String sortString = characterParser.getSelling(truename).substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    entity.setSortLetters(sortString.toUpperCase());
                } else {
                    entity.setSortLetters("#");
                }
                entity.setCheckStatus(false);
                adapterBean.getList().add(entity);
            } while (cursor.moveToNext());
            Collections.sort(adapterBean.getList(), pinyinComparator);
            contactAdapter.notifyDataSetChanged();
            if (fLayout.getVisibility() == View.INVISIBLE) {
                fLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void ScreenningCondition(ScreenBean screenBean) {
        if (popScreenCondition != null)
            popScreenCondition.dismiss();

        // Picking the same filter string again only closes the pop-up and does not reload.
        if (ScreenCoditionStr.equals(screenBean.getScreenConditionStr()))
            return;

        ScreenCoditionStr = screenBean.getScreenConditionStr();//记录条件
        this.screenBean = screenBean;

        // A new filter restarts paging at 1 so the list is replaced, not appended to.
        papgerFlag = 1;
        getMemberList(true, 1);

    }

    /**
     * Empty hook that subclasses can override; getMemberList calls it after each successful page,
     * with true when page 1 replaced the list.
     */
    protected void updateMemberList(boolean refreshItem) {

    }

    /**
     * page holds a page index to load, or -1 when no page remains, in which case nothing is
     * requested.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page;

        public GetDataTask(int type) {
            this.page = type;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            if (page != -1)
                getMemberList(false, page);

            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Only the -1 case ends the animation here, because real loads end it in
            // MyResultCallback.onAfter.
            if (page == -1)
                listView.onRefreshComplete();

        }
    }

    /**
     * Request callback shared by the list loads: it shows the loading dialog when asked, reports a
     * host lookup failure as network unavailable, shows the frame on error, and in onAfter stops
     * the pull-to-refresh animation and dismisses the dialog.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean anBean) {
            super.onBefore(request, anBean);
            if (anBean.isShow())
                showDialoge(anBean.getMessage());
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean anBean) {
            if (e instanceof UnknownHostException) {
                ShowToast("当前网络不可用");
            }
            if (fLayout.getVisibility() == View.INVISIBLE) {
                fLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            listView.onRefreshComplete();
            dissMissDialoge();
        }

    }

}
