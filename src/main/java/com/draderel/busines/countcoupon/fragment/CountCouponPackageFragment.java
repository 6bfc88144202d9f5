/*
 * Manages coupon packages in a swipe-menu list. Tapping a row opens its detail screen, the "删除"
 * swipe action deletes the package on the server, and the add button opens the creation screen. As
 * in the coupon fragment, a static list is shared: newInstance sets it, initData binds the adapter
 * to it, and onUpdateView refills it in place. After a successful delete, or an OK result from the
 * add or detail screen, it asks the host CountCouponAct to reload instead of editing rows itself.
 */
package com.draderel.busines.countcoupon.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.countcoupon.AddCouponPackageAct;
import com.draderel.busines.countcoupon.CountCouponAct;
import com.draderel.busines.countcoupon.CouponPackageDetailAct;
import com.draderel.busines.countcoupon.adapter.CountCouponPackageAdapter;
import com.draderel.busines.countcoupon.bean.CountCouponBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenu;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuCreator;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuItem;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标题：优惠券管理
 */
public class CountCouponPackageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvAdd;
    private SwipeMenuListView swipeMenuListView;
    private LinearLayout llEmpty;

    private CountCouponPackageAdapter adapter;
    /**
     * Static, so it is shared across instances and with the list passed to newInstance.
     */
    private static List<CountCouponBean.CouponpackagelistBean> list = new ArrayList<>();

    public static final int ADDCOUPON = 1;//新增优惠券
    public static final int COUPONDETAIL = 2;//优惠卷详情


    public static CountCouponPackageFragment newInstance(List<CountCouponBean.CouponpackagelistBean> lists) {
        CountCouponPackageFragment fragment = new CountCouponPackageFragment();
        list = lists;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_countcouponpackage, container, false);
        swipeMenuListView = (SwipeMenuListView) view.findViewById(R.id.countcouponpackage_listview);
        llEmpty = (LinearLayout) view.findViewById(R.id.countcouponpackage_empty);
        tvAdd = (TextView) view.findViewById(R.id.countcouponpackage_tv_add);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each row gets exactly one menu item, so the index passed to onMenuItemClick is always 0
        // and is not used.
        swipeMenuListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                    //set item background
                SwipeMenuItem item1 = new SwipeMenuItem(mActivity);
                item1.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // 72 dp is converted to pixels so the button keeps its physical width on any
                // screen density.
                item1.setWidth(Utils.dp2px(mActivity, 72));
                item1.setTitleSize(18);
                item1.setTitle("删除");
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);

            }
        });

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Swiping to delete only passes the row position; deleteCouponPackage reads the
                // package guid from the shared list.
                deleteCouponPackage(position);
            }
        });

        swipeMenuListView.setOnItemClickListener(this);

        adapter = new CountCouponPackageAdapter(mActivity, list);
        swipeMenuListView.setAdapter(adapter);
        tvAdd.setOnClickListener(this);
    }

    /**
     * Reads the guid at the given position when called, sends it as the JSON object {"guid": ...}
     * and leaves the local list unchanged until the host reloads.
     */
    private void deleteCouponPackage(final int position) {
        Map<String, String> maps = new HashMap<>();
        maps.put("guid", list.get(position).getGuid());
        String json = JsonParse.toJsonString(maps);
        OkHttpClientManager.getInstance().postAsync("CouponPackage/DeleteCouponPackage", json,
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> jsonMessage) {
                        if (jsonMessage.isSuccess()) {
                            // The deleted row is not removed here; the host's reload supplies the
                            // new list.
                            ShowToast("删除券包成功");
                            ((CountCouponAct)mActivity).getCouponPackageInfo();
                        } else {
                            ShowToast(jsonMessage.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> jsonMessage) {

                    }
                }, new AsyncNoticeBean(true, "删除中", mActivity), mActivity);
    }

    /**
     * Clears the shared list and copies mlist into it, then shows either the list or the empty
     * layout.
     */
    public void onUpdateView(List<CountCouponBean.CouponpackagelistBean> mlist) {
        if (list.size() > 0) {
            list.clear();
        }
        for (int i = 0; i < mlist.size(); i++) {
            list.add(mlist.get(i));
        }

        // Before initData the adapter is null, so only the data is refreshed; the views get it
        // once the adapter is created.
        if (adapter == null) {
            return;
        }
        if (list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            swipeMenuListView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            swipeMenuListView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == tvAdd) {
            Bundle bundle = new Bundle();
            switchToActivityForResult(AddCouponPackageAct.class, bundle, ADDCOUPON);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload through the host on RESULT_OK, and the host must be a
        // CountCouponAct.
        if (requestCode == ADDCOUPON && resultCode == mActivity.RESULT_OK) {
            ((CountCouponAct) mActivity).getCouponPackageInfo();
        } else if (requestCode == COUPONDETAIL && resultCode == mActivity.RESULT_OK) {
            ((CountCouponAct) mActivity).getCouponPackageInfo();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", list.get(position).getGuid());
        switchToActivityForResult(CouponPackageDetailAct.class, bundle, COUPONDETAIL);

    }


    /**
     * Passes the ViewPager on to the swipe list. It dereferences swipeMenuListView, so it can only
     * be called after initView has run.
     */
    public void setNestedpParent(ViewPager viewPager2) {
        swipeMenuListView.setNestedpParent(viewPager2);
    }
}
