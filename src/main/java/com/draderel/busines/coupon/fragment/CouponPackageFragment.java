/*
 * Shows a swipeable list of coupon packages, where each row reveals a single delete action. The
 * host feeds data through onUpdateView, which refills the fragment's own list and switches between
 * the list and an empty view. Tapping delete posts the package guid to the server and, on success,
 * asks the host CouponAct to reload. Tapping a row opens the package detail and the add button
 * opens the creation screen. Both are started for a result, and RESULT_OK triggers the same
 * reload. The "Coupon" permissions "MakeCoupon" and "CouponInfo" control the add button and the
 * detail screen.
 */
package com.draderel.busines.coupon.fragment;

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
import com.draderel.busines.countcoupon.CouponPackageDetailAct;
import com.draderel.busines.coupon.CouponAct;
import com.draderel.busines.coupon.adapter.CouponPackageAdapter;
import com.draderel.busines.coupon.bean.CouponInfoBean;
import com.draderel.commonmodule.activity.App;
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

public class CouponPackageFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private SwipeMenuListView swipeMenuListView;
    private TextView tvAdd;
    /**
     * Cleared and refilled in place, never reassigned. The row positions given to the delete and
     * click handlers index into this list.
     */
    private List<CouponInfoBean.CouponpackagelistBean> list = new ArrayList<>();
    private CouponPackageAdapter adapter;
    /**
     * Request codes, 1 for the add screen and 2 for the detail screen, matched in
     * onActivityResult.
     */
    public static final int ADDCOUPON = 1;
    public static final int COUPONDETAIL = 2;
    private LinearLayout llEmpty;

    public static CouponPackageFragment newInstance() {

        CouponPackageFragment fragment = new CouponPackageFragment();
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_couponpackage, container, false);
        swipeMenuListView = (SwipeMenuListView) rootView.findViewById(R.id.couponpackage_listview);
        llEmpty = (LinearLayout) rootView.findViewById(R.id.couponpackage_empty);
        tvAdd = (TextView) rootView.findViewById(R.id.couponpackage_tv_add);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // 创建SwipeMenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds one swipe menu item per row: a red background, a width of 72 dp converted to
            // pixels for the screen density, and a white 18-size "delete" title.
            @Override
            public void create(SwipeMenu menu) {
                // 创建滑出的删除item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mActivity);
                // 设置背景
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // 设置宽度
                openItem.setWidth(Utils.dp2px(mActivity, 72));
                // 设置标题
                openItem.setTitleSize(18);
                openItem.setTitle("删除");
                openItem.setTitleColor(Color.WHITE);

                menu.addMenuItem(openItem);
            }
        };

        // 设置Menu的创建者
        swipeMenuListView.setMenuCreator(creator);

        // set menu item click listener
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                deleteCouponPackage(position);
            }
        });
        swipeMenuListView.setOnItemClickListener(this);
        adapter = new CouponPackageAdapter(mActivity, list);
        swipeMenuListView.setAdapter(adapter);
        tvAdd.setOnClickListener(this);

        /**
         * 按钮权限加载
         */
        Boolean MakeCoupon = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Coupon", "MakeCoupon"));
        if (!MakeCoupon) {
            tvAdd.setVisibility(View.GONE);
        }
    }

    private void deleteCouponPackage(int position) {
        Map<String, Object> map = new HashMap<>();
        // The request body is a JSON object with one "guid" key holding the row's guid. It is
        // posted to CouponPackage/DeleteCouponPackage with a "deleting" progress notice tied to
        // the activity.
        map.put("guid", list.get(position).getGuid());
        String jsonStr = JsonParse.toJsonString(map);
        OkHttpClientManager.getInstance().postAsync("CouponPackage/DeleteCouponPackage", jsonStr, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                // The row is not removed locally; the display changes only when fresh data comes
                // back through onUpdateView after the host reload.
                if (jsonMessage.isSuccess()) {
                    ShowToast("删除券包成功");
                    ((CouponAct)mActivity).getCouponPackageInfo();
                } else {
                    // When the server reports that it did not delete the package, its message is
                    // shown as a toast.
                    ShowToast(jsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> stringJsonMessage) {

            }
        }, new AsyncNoticeBean(true, "删除中", mActivity), mActivity);
    }

    /**
     * Copies the items into the field list in place. If the adapter does not exist yet, which
     * happens before initData, the items are kept and no view is changed.
     */
    public void onUpdateView(List<CouponInfoBean.CouponpackagelistBean> list) {
        if (this.list.size() > 0)
            this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }
        if (adapter == null)
            return;
        // A non-empty list makes the empty view INVISIBLE and shows the list; an empty list sets
        // the list to GONE and shows the empty view.
        if (this.list.size() > 0) {
            llEmpty.setVisibility(View.INVISIBLE);
            swipeMenuListView.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            swipeMenuListView.setVisibility(View.GONE);

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Hands the enclosing ViewPager to the list view. Calling this before initView has assigned
     * swipeMenuListView throws NullPointerException.
     */
    public void setNestedpParent(ViewPager viewPager) {
        swipeMenuListView.setNestedpParent(viewPager);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 按钮权限加载
         */
        Boolean CouponInfo = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Coupon", "CouponInfo"));
        // Opening a package detail needs the "CouponInfo" permission; otherwise a toast appears
        // and nothing starts.
        if (!CouponInfo) {
            ShowToast("您没有操作权限");
            return;
        }
        Bundle bundle = new Bundle();
        // Unlike the coupon detail, this screen gets a lowercase "guid" key and the package's name
        // as "Title", and no position.
        bundle.putString("guid", list.get(position).getGuid());
        bundle.putString("Title", list.get(position).getName());
        switchToActivityForResult(CouponPackageDetailAct.class, bundle, COUPONDETAIL);
    }

    @Override
    public void onClick(View v) {
        if (v == tvAdd) {
            switchToActivityForResult(AddCouponPackageAct.class, new Bundle(), ADDCOUPON);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the packages through the host, only on RESULT_OK. The cast
        // requires the host to be a CouponAct.
        if (requestCode == ADDCOUPON) {
            if (resultCode == mActivity.RESULT_OK) {
                ((CouponAct) mActivity).getCouponPackageInfo();//获取优惠券包
            }
        } else if (requestCode == COUPONDETAIL) {
            if (resultCode == mActivity.RESULT_OK) {
                ((CouponAct) mActivity).getCouponPackageInfo();//获取优惠券包
            }
        }
    }

}
