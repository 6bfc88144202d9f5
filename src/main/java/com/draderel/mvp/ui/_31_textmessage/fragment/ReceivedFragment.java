/*
 * Shows received text-message records in a searchable, paged pull-to-refresh list and opens a
 * detail screen when a row is tapped. Every load calls the presenter's getTxtList with the
 * received flag, the trimmed search text and the current page index, and the presenter answers
 * through showContent. The pull-down and pull-up callbacks, the search click and showContent all
 * share pageIndex, pageCount, mobileId and list. A response for page 0 replaces the list, later
 * pages are appended, and each response moves pageIndex on by one.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.ui._31_textmessage.TxtMsgDetailAct;
import com.draderel.mvp.ui._31_textmessage.adpter.MsgItemAdapter;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.contract.MsgReceivedContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgReceivedPresenter;
import com.draderel.mvp.utils.OnPullRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 已收到
 *
 */
public class ReceivedFragment extends RxBaseFragment<MsgReceivedPresenter> implements MsgReceivedContract.View {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.vsplit)
    View vsplit;
    @BindView(R.id.layHeader)
    LinearLayout layHeader;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layEmpty)
    RelativeLayout layEmpty;

    /**
     * Static, so all instances of this class share it. True keeps the search header visible and
     * marks the adapter, the detail screen and each request as the received kind.
     */
    private static boolean received = true;
    private MsgItemAdapter listAdapter;
    private List<SendRecordBean.ListBean> list = new ArrayList<>();
    private int pageIndex = 0;
    private int pageCount = 0;
    private String mobileId = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_reveived;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        layHeader.setVisibility(received ? View.VISIBLE : View.GONE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one because the list counts one row ahead of the data, so a tap at
                // position 1 opens list index 0.
                bundle.putParcelable("bean", list.get(position - 1));
                bundle.putBoolean("received", received);
                switchToActivity(TxtMsgDetailAct.class, bundle);
            }
        });
        listAdapter = new MsgItemAdapter(getContext(), list, received);
        lv.setAdapter(listAdapter);
        // Registers the inner ListView, not the pull-to-refresh wrapper, because the context menu
        // attaches to the rows.
        registerForContextMenu(lv.getRefreshableView());
        // BOTH turns on pull-down, which calls fresh, and pull-up, which calls more.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void fresh() {
                // Going back to page 0 makes showContent clear the old rows before it adds the new
                // response.
                pageIndex = 0;
                mobileId = et.getText().toString().trim();
                presenter.getTxtList(received,mobileId, pageIndex);
            }

            @Override
            public void more() {
                // With a stored total of 2, pull-ups ask for pages 1 and 2. After that pageIndex
                // is 3, so 3 > 2 and the toast appears with no request.
                if (pageIndex > pageCount) {
                    ShowToast("已全部加载");
                    // No response will arrive to stop the pull-up indicator, so it is stopped
                    // here.
                    lv.onRefreshComplete();
                } else {
                    mobileId = et.getText().toString().trim();
                    presenter.getTxtList(received, mobileId, pageIndex);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load asks for page 0 with an empty search string.
        presenter.getTxtList(received, mobileId, pageIndex);
    }

    @Override
    public void showContent(SendRecordBean sendRecordBean) {
        // Stops the refresh indicator whether this was a pull-down, a pull-up or a search.
        lv.onRefreshComplete();
        if (pageIndex == 0) list.clear();
        List<SendRecordBean.ListBean> dataSource = sendRecordBean.getList();
        // Each response overwrites this value, and more() compares pageIndex against it.
        pageCount = sendRecordBean.getTotalCount();
        list.addAll(dataSource);
        listAdapter.notifyDataSetChanged();
        // pageIndex counts the responses received since the last reset, so it is the next page to
        // request.
        pageIndex++;
    }


    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        Log.d("jack", "onViewClicked: ---tvSearch---");
        // A search always starts again from page 0 so that the results replace the list.
        pageIndex=0;
        mobileId=et.getText().toString().trim();
        presenter.getTxtList(received,mobileId,pageIndex);
    }
}
