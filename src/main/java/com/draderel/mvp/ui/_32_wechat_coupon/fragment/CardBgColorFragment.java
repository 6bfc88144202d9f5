/*
 * Shows the background colour choices in a pull-to-refresh list and tracks which one is selected.
 * initData reads the current colour from the host activity, which must be a CardBgChooseAct or the
 * cast fails, and then asks the presenter for the list. showContent refills the shared list,
 * preselects the entry matching that colour and refreshes the adapter. getBgColor later reads the
 * value at the adapter's selected position.
 */
package com.draderel.mvp.ui._32_wechat_coupon.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.ui._32_wechat_coupon.CardBgChooseAct;
import com.draderel.mvp.ui._32_wechat_coupon.adapter.ColorItemAdapter;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardBg;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardBgContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardBgPresenter;

import java.util.ArrayList;
import java.util.List;

public class CardBgColorFragment extends RxBaseFragment<CardBgPresenter> implements CardBgContract.View {
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    @BindView(R.id.layEmpty)
    RelativeLayout layEmpty;
    @BindView(R.id.layContent)
    LinearLayout layContent;


    /**
     * The adapter is built around this one list object, so it is refilled in place and never
     * reassigned.
     */
    private List<CardBg> list = new ArrayList<>();
    private ColorItemAdapter listAdapter;
    /**
     * Colour chosen in the host; empty until initData runs, so a list arriving earlier gets no
     * preselection.
     */
    private String color = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_color_bg;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected void initViews() {

        listAdapter = new ColorItemAdapter(getContext(), list);

        lv.setAdapter(listAdapter);
        registerForContextMenu(lv.getRefreshableView());

    }

    @Override
    protected void initData() {

        // Read before the request is sent, so the colour is already set when showContent compares
        // against it.
        color = ((CardBgChooseAct) getActivity()).getBgcolor();

        presenter.GetColors();
    }


    @Override
    public void showContent(List<CardBg> list) {
        // Clearing before adding replaces the old entries instead of appending, so repeated loads
        // never duplicate rows.
        this.list.clear();
        this.list.addAll(list);

        // Example: with values [a, b, c] and color b, position 1 is selected and the loop stops;
        // with no match the adapter's earlier selection is left unchanged.
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).getValue().equals(color)) {
                listAdapter.setSelectPos(i);
                break;
            }
        }

        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns an empty string when the list is empty or the selected position is negative;
     * otherwise the selected entry's value.
     */
    public String getBgColor(){
        if(null!=list&&list.size()>0)
        {
            if(listAdapter.getSelectPos()>=0)
            {
                return list.get(listAdapter.getSelectPos()).getValue();
            }
        }
        return "";
    }
}
