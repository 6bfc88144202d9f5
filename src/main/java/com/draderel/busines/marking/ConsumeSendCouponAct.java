/*
 * Lists the consume-send-coupon rules fetched from the server, deletes one on a swipe action, and
 * opens ConsumeSendCouponAddAct to add another. BaseActivity's hooks supply the layout, the view
 * lookup, the setup and the listeners; init builds the adapter over the shared listCouponRules
 * list and starts the first load. loadDate refills that list in place, and updateView switches
 * between the list and an empty-state view. Coming back from the add screen with RESULT_OK under
 * request code 100 triggers a reload.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.draderel.busines.marking.adapter.SendCouponAdapter;
import com.draderel.busines.marking.bean.ConsumeSendCouponRules;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenu;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuCreator;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuItem;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 消费送券页面显示
 */
public class ConsumeSendCouponAct extends BaseActivity {

    /**
     * Built over the same listCouponRules object, so any change to the data must go into that
     * list, followed by notifyDataSetChanged.
     */
    private SendCouponAdapter adapter;
    /**
     * Never reassigned, only cleared and refilled in place, so the reference the adapter holds
     * stays the one being displayed.
     */
    private List<ConsumeSendCouponRules> listCouponRules = new ArrayList<>();
    private SwipeMenuListView menuListView;


    @Override
    protected void findViews() {
        menuListView = (SwipeMenuListView) findViewById(R.id.sendcoupon_swipeListview);
    }


    @Override
    protected void initGetData() {
        // The second argument labels the top bar's right button, which onrightClick uses to open
        // the add screen.
        topbar.setTitle("消费送券营销", "添加");
    }

    @Override
    protected void init() {
        // Created before setAdapter is called below, and shares the list that loadDate and
        // deleateRule modify.
        adapter = new SendCouponAdapter(context, listCouponRules);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        context);
                // set background
                openItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                        37)));
                // Converts 71dp to pixels, so the delete button keeps the same physical width at
                // any screen density.
                openItem.setWidth(Utils.dp2px(context, 71));
                openItem.setTitleSize(18);
                openItem.setTitle("删除");
                openItem.setTitleColor(Color.WHITE);
                // This is the only item on the menu, so the click handler below ignores the index
                // argument.
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        menuListView.setMenuCreator(creator);

        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu,
                                        int index) {

                // The row position is used directly as an index into listCouponRules, because the
                // adapter displays that list in the same order.
                deleateRule(position);

            }
        });


        menuListView.setAdapter(adapter);
        // Called after the adapter is attached, so the notifyDataSetChanged call in updateView
        // reaches a list view that is already showing.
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
                // Request code 100 must match the check in onActivityResult, or a rule that was
                // added will not trigger a refresh.
                switchToActivityForResult(context, ConsumeSendCouponAddAct.class, null, 100);


            }

        });


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_marking_sendcoupon;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of the add screen, leaves the current
        // list unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadDate();
        }


    }


    private void loadDate() {
        OkHttpClientManager.getInstance().getAsyn("PromotionActivity/GetConsumeSendCouponRules",
                new ActResultCallback<JsonMessage<List<ConsumeSendCouponRules>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<ConsumeSendCouponRules>> response) {
                        if (response.isSuccess()) {

                            List<ConsumeSendCouponRules> list = response.getData();
                            // Clears the list before copying the new data in, so a reload replaces
                            // the old rules instead of appending duplicates.
                            listCouponRules.clear();
                            for (ConsumeSendCouponRules bean : list) {
                                listCouponRules.add(bean);

                            }

                            // updateView decides whether the list or the empty-state view is
                            // shown, based on how many rules were copied in.
                            updateView();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<List<ConsumeSendCouponRules>> response) {

                    }
                }, new AsyncNoticeBean(true, "", context));
    }

    private void updateView() {
        // Zero rules hides mcontentView and shows emptyStatusView with an image and a prompt to
        // add one from the top-right button.
        if (listCouponRules == null || listCouponRules.size() == 0) {
            mcontentView.setVisibility(View.GONE);
            emptyStatusView.setVisibility(View.VISIBLE);
            emptyStatusView.setviewImageAndText(R.drawable.marketing_big, "暂无营销规则，点击右上角添加", "", false);

        } else {
            mcontentView.setVisibility(View.VISIBLE);
            emptyStatusView.setVisibility(View.GONE);
            // Only this branch refreshes the adapter, since the list is hidden in the empty case.
            adapter.notifyDataSetChanged();
        }

    }


    private void deleateRule(final int position) {
        // The guid of the swiped row becomes the final path segment of the delete URL.
        String url = "PromotionActivity/DeleteConsumeSendCouponRule/" + listCouponRules.get(position).getGuid();

        OkHttpClientManager.getInstance().postAsync(url, "",
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {
                            // The local row is removed only after the server reports success, so a
                            // failed delete leaves it on screen; the position is the one captured
                            // when the swipe action fired.
                            listCouponRules.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> response) {

                    }
                }, new AsyncNoticeBean(true, "删除优惠送券规则", context), ConsumeSendCouponAct.this);
    }
}
