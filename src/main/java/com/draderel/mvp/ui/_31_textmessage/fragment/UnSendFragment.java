/*
 * Shows waiting-to-send text-message records in a paged pull-to-refresh list. A tapped row opens
 * the detail screen for a result, and the list reloads when that screen returns. Loading follows
 * the received-list pattern: getTxtList with the received flag, trimmed search text and page
 * index, with results handled in showContent. The header holding the search field is always hidden
 * here. The list is reloaded from page 0 in three places: a pull-down, a search click and a return
 * from the detail screen with request code 100.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

import android.content.Intent;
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
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.ui._31_textmessage.TxtMsgDetailAct;
import com.draderel.mvp.ui._31_textmessage.adpter.MsgItemAdapter;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.contract.MsgReceivedContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgReceivedPresenter;
import com.draderel.mvp.utils.LogUtil;
import com.draderel.mvp.utils.OnPullRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待发送
 */
public class UnSendFragment extends RxBaseFragment<MsgReceivedPresenter> implements MsgReceivedContract.View {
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
     * Static and false, so the adapter, the detail screen and every request treat the records as
     * the unsent kind.
     */
    private static boolean received = false;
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
        // Hidden whatever the flag says, so the search field and button are never shown on this
        // screen.
        layHeader.setVisibility(View.GONE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one for the row ahead of the data, so a tap at position 1 opens list
                // index 0.
                bundle.putParcelable("bean",list.get(position-1));
                bundle.putBoolean("received",received);
                // Request code 100 links the return from the detail screen to the reload in
                // onActivityResult.
                switchToActivityForResult(TxtMsgDetailAct.class,bundle,100);
            }
        });
        listAdapter = new MsgItemAdapter(getContext(), list, received);
        lv.setAdapter(listAdapter);
        registerForContextMenu(lv.getRefreshableView());
        // BOTH lets the user pull down to reload page 0 and pull up to fetch the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void fresh() {
                // Resetting to 0 makes showContent replace the rows instead of appending to them.
                pageIndex = 0;
                mobileId=et.getText().toString().trim();
                presenter.getTxtList(received,mobileId,pageIndex);
            }

            @Override
            public void more() {
                // With a stored total of 3, pull-ups fetch pages 1, 2 and 3. The next pull-up
                // finds 4 > 3 and shows the toast instead.
                if (pageIndex > pageCount) {
                    ShowToast("已全部加载");
                    // Stops the pull-up indicator, because no request is sent that would end it.
                    lv.onRefreshComplete();
                } else {
                    mobileId=et.getText().toString().trim();
                    presenter.getTxtList(received,mobileId,pageIndex);
                }
            }
        });
    }
    @Override
    protected void initData() {
        // The first load is page 0 with an empty search string.
        presenter.getTxtList(received, mobileId, pageIndex);
    }

    @Override
    public void showContent(SendRecordBean sendRecordBean) {
        lv.onRefreshComplete();
        // Only a page-0 response clears the list, so every other response appends.
        if (pageIndex == 0) list.clear();
        List<SendRecordBean.ListBean> dataSource = sendRecordBean.getList();
        pageCount=sendRecordBean.getTotalCount();
        list.addAll(dataSource);
        listAdapter.notifyDataSetChanged();
        // After the increment, pageIndex holds the next page for more() to request.
        pageIndex++;
    }


    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        pageIndex=0;
        mobileId=et.getText().toString().trim();
        presenter.getTxtList(received,mobileId,pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads the list, and it does so whatever the result code,
        // restarting from page 0.
        if (requestCode==100){
            LogUtil.d("----onActivityResult--");
            pageIndex=0;
            mobileId=et.getText().toString().trim();
            presenter.getTxtList(received,mobileId,pageIndex);
        }
    }
}
