package com.draderel.mvp.ui._32_wechat_coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardInfo;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardListContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信卡券列表: the cards of a merchant whose sub-merchant is approved; a card opens its editor.
 */
public class CouponListAct extends RxBaseAct<CardListPresenter> implements CardListContract.View {
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.layEmpty)
    RelativeLayout layEmpty;
    private final List<CardInfo> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wechat_coupon_list;
    }

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                Bundle bundle = new Bundle();
                bundle.putString("Guid", list.get(position - 1).getId());
                switchToActivity(CouponListAct.this, CardEditAct.class, bundle);
            }
        });
        mPresenter.GetCards();
    }

    @Override
    public void showContent(List<CardInfo> cards) {
        list.clear();
        if (cards != null) {
            list.addAll(cards);
        }
        List<String> titles = new ArrayList<>();
        for (CardInfo info : list) {
            titles.add(info.getTitle());
        }
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        layEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("微信卡券", "");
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
}
