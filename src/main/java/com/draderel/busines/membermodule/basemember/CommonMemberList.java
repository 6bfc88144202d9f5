/*
 * Shows a paged, searchable, sortable list of members, and opens a member's detail screen on tap
 * when the user holds the member-info permission. Every load goes through the presenter's
 * GetMemberListPaged with the shared state pageIndex, searchTxt, orderby and sorting. The result
 * comes back through showContent, which appends to list, advances pageIndex and switches between
 * the empty and content layouts. Search, pull-down refresh, freshPage and sort clicks reset
 * pageIndex to 1 so that showContent replaces the list, while pulling up keeps pageIndex so the
 * next page is appended.
 */
package com.draderel.busines.membermodule.basemember;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.MemberDetial;
import com.draderel.busines.membermodule.bean.MemberAdapterBean;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.busines.membermodule.mvp.MemberListContract;
import com.draderel.busines.membermodule.mvp.MemberListPresenter;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.sortlistview.SortAdapter;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.utils.OnPullRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommonMemberList extends RxBaseAct<MemberListPresenter> implements MemberListContract.View {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.vsplit)
    View vsplit;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivUp1)
    ImageView ivUp1;
    @BindView(R.id.ivDown1)
    ImageView ivDown1;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.ivUp2)
    ImageView ivUp2;
    @BindView(R.id.ivDown2)
    ImageView ivDown2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.ivUp3)
    ImageView ivUp3;
    @BindView(R.id.ivDown3)
    ImageView ivDown3;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.ivUp4)
    ImageView ivUp4;
    @BindView(R.id.ivDown4)
    ImageView ivDown4;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layEmpty)
    RelativeLayout layEmpty;
    @BindView(R.id.layHeader)
    LinearLayout layHeader;
    /**
     * Number of the next page to request, starting at 1; showContent increments it after each
     * load, so once page 1 has loaded it holds 2.
     */
    private int pageIndex = 1;
    /**
     * Set from the response's getTotal value in showContent; more() stops requesting once
     * pageIndex exceeds it.
     */
    private int pageCount = 1;

    protected SortAdapter listAdapter;
    protected MemberAdapterBean adapterBean;
    /**
     * Search text sent with each request, captured from the edit box on search and refresh; a sort
     * click reuses the last captured text rather than whatever is currently typed.
     */
    private String searchTxt="";
    private String orderby = "";//RegisterTime：注册时间，TotalMoney：消费总额，TotalExpenseNum：消费次数，LastExpenseTime：最近消费时间
    private String sorting = "";//ASC：升序，DESC：降序
    /**
     * Order for repeated clicks on the same sort column: index 0 is the empty, unsorted state,
     * then ascending, then descending.
     */
    private static String[] seq = {"", "ASC", "DESC"};//点击的时候顺序
    /**
     * Sort keys indexed by header number minus one, so lay1 maps to index 0 and lay4 to index 3.
     */
    private static String[] orderbys = {"RegisterTime", "TotalMoney", "TotalExpenseNum", "LastExpenseTime"};

    /**
     * Backing list shared with the adapter through adapterBean; it is changed in place and the
     * adapter is then notified, so this same instance must be kept.
     */
    protected List<MemberEntity> list = new ArrayList<>();
    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }
    @Override
    protected void initGetData() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Boolean.valueOf returns true only for the text "true", ignoring case, so any
                // other permission value, including null, blocks the detail screen.
                if (!Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Member" , "MemberInfo"))) {
                    ShowToast("您没有操作权限");
                    return;
                }
                Bundle bundle = new Bundle();
                // Tap positions are one ahead of adapter indexes, so only positions 1 through
                // getCount() open an item and any other position does nothing; for example,
                // position 3 opens adapter item 2.
                if (position<1||position>listAdapter.getCount()){

                }else {
                    int i = position - 1;
                    WelcomeAct.myLog(" position -2   ----->> "+i);
                    bundle.putSerializable("Guid", ((MemberEntity) listAdapter.getItem( i)).getGuid());
                    bundle.putInt("position", i);
                    bundle.putString("Tag", "CommonMemberList");
                    switchToActivity(CommonMemberList.this, MemberDetial.class, bundle);
                }
            }
        });
        // The adapter reads the rows from list through this bean, so items added later appear
        // after notifyDataSetChanged.
        adapterBean = new MemberAdapterBean();
        adapterBean.setList(list);
        adapterBean.setShowcheck(false);
        adapterBean.setImageLoader(imageLoader);
        listAdapter = new SortAdapter(CommonMemberList.this,adapterBean);

        lv.setAdapter(listAdapter);
        // The context menu is registered on the inner ListView rather than on the pull-to-refresh
        // wrapper.
        registerForContextMenu(lv.getRefreshableView());
        // BOTH enables pull-down, which calls fresh, and pull-up, which calls more.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new OnPullRefreshListener() {

            @Override
            public void fresh() {
                pageIndex = 1;
                searchTxt = et.getText().toString().trim();
                mPresenter.GetMemberListPaged(pageIndex,searchTxt , orderby, sorting);
            }

            @Override
            public void more() {
                // When no further page is requested, onRefreshComplete must be called here,
                // because no response will arrive to stop the spinner.
                if (pageIndex>pageCount) {
                    ShowToast("已全部加载");
                    lv.onRefreshComplete();
                } else {
                    searchTxt = et.getText().toString().trim();
                    mPresenter.GetMemberListPaged(pageIndex,searchTxt, orderby, sorting);
                }
            }

        });

        // The first load asks for page 1 with empty search text and no sort.
        mPresenter.GetMemberListPaged(pageIndex, searchTxt, orderby, sorting);

    }

    @Override
    protected void freshPage() {
        pageIndex = 1;
        searchTxt = et.getText().toString().trim();
        mPresenter.GetMemberListPaged(pageIndex,searchTxt, orderby, sorting);
    }

    @Override
    protected void widgetListener() {



        topbar.setTitle("会员","");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }

        });
    }

    @Override
    public void showContent(MemberListBean memberListBean) {
        // Ends any pull-to-refresh spinner before the data is updated.
        lv.onRefreshComplete();
        // pageIndex still holds the page that was just requested, so a value of 1 means a fresh
        // query whose results replace the list instead of extending it.
        if (pageIndex == 1) {
                list.clear();
        }
        List<MemberEntity> items = memberListBean.getList();
        pageCount = memberListBean.getTotal();
        list.addAll(items);
        listAdapter.notifyDataSetChanged();
        // Advances to the next page for a later more() call; for example, after page 1 loads,
        // more() asks for page 2.
        pageIndex++;
        // The empty layout depends on the accumulated list, so an empty later page leaves the
        // existing rows visible.
        if (list.size()==0){
            layEmpty.setVisibility(View.VISIBLE);
            layContent.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }else {
            layEmpty.setVisibility(View.GONE);
            layContent.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("共" + memberListBean.getTotalmember() + "位会员");
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memeberlist_v1;
    }

   @OnClick({R.id.tvSearch, R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // A new search restarts at page 1 so that showContent clears the old results.
                pageIndex = 1;
                searchTxt = et.getText().toString().trim();
                mPresenter.GetMemberListPaged(pageIndex,searchTxt, orderby, sorting);
                break;
            case R.id.lay1:
                click(1);
                break;
            case R.id.lay2:
                click(2);

                break;
            case R.id.lay3:
                click(3);
                break;
            case R.id.lay4:
                click(4);

                break;
        }
    }

    private static String getNext(String s) {
        // Maps "" to ASC, ASC to DESC and DESC back to ""; any other value falls back to "".
        if(s.equals(seq[0])) return seq[1];
        if(s.equals(seq[1])) return seq[2];
        if(s.equals(seq[2])) return seq[0];
        return "";
    }
    /**
     * Header clicked last, starting at 1; it decides whether a click cycles the order or starts a
     * new column at ascending.
     */
    private int lastSelect=1;
    private void click(int select) {
        // Three clicks on lay1 from the start give ASC, then DESC, then ""; a following click on
        // lay2 gives ASC whatever the previous state was.
        if (lastSelect==select){
            sorting = getNext(sorting);
        }else {
            sorting = seq[1];
        }
        // orderby stays set even when sorting has cycled back to "", so the request then sends a
        // column together with an empty order.
        orderby = orderbys[select - 1];
        // Only the clicked column can show a selected arrow, and each other column's arrows are
        // reset to the plain drawables.
        boolean up1b = select == 1 && sorting.equals(seq[1]);
        boolean down1b = select == 1 && sorting.equals(seq[2]);
        ivUp1.setImageDrawable(context.getResources().getDrawable(up1b ? R.drawable.sort_arrow_up_selected_f : R.drawable.sort_arrow_up_f));
        ivDown1.setImageDrawable(context.getResources().getDrawable(down1b ? R.drawable.sort_arrow_down_selected_f : R.drawable.sort_arrow_down_f));

        boolean up2b = select == 2 && sorting.equals(seq[1]);
        boolean down2b = select == 2 && sorting.equals(seq[2]);
        ivUp2.setImageDrawable(context.getResources().getDrawable(up2b ? R.drawable.sort_arrow_up_selected_f : R.drawable.sort_arrow_up_f));
        ivDown2.setImageDrawable(context.getResources().getDrawable(down2b ? R.drawable.sort_arrow_down_selected_f : R.drawable.sort_arrow_down_f));


        boolean up3b = select == 3 && sorting.equals(seq[1]);
        boolean down3b = select == 3 && sorting.equals(seq[2]);
        ivUp3.setImageDrawable(context.getResources().getDrawable(up3b ? R.drawable.sort_arrow_up_selected_f : R.drawable.sort_arrow_up_f));
        ivDown3.setImageDrawable(context.getResources().getDrawable(down3b ? R.drawable.sort_arrow_down_selected_f : R.drawable.sort_arrow_down_f));


        boolean up4b = select == 4 && sorting.equals(seq[1]);
        boolean down4b = select == 4 && sorting.equals(seq[2]);
        ivUp4.setImageDrawable(context.getResources().getDrawable(up4b ? R.drawable.sort_arrow_up_selected_f : R.drawable.sort_arrow_up_f));
        ivDown4.setImageDrawable(context.getResources().getDrawable(down4b ? R.drawable.sort_arrow_down_selected_f : R.drawable.sort_arrow_down_f));
        lastSelect=select;

        // A sort change restarts at page 1 so the re-sorted results replace the list.
        pageIndex = 1;
        mPresenter.GetMemberListPaged(pageIndex, searchTxt, orderby, sorting);
    }

}
