/*
 * Builds a marketing menu screen of four grid sections, each shown only when at least one of its
 * entries passes a permission check. initGetData asks Utils.GetSubPermition about each sub-key
 * under "MarketingExtend" and fills list1 to list4 with an icon and a label for each granted
 * entry. It then hides every empty section and binds each list to its grid through a
 * CommonAdapter. A tap on any tile passes the tile's label to the private onClick, which maps that
 * label to the screen to open, so each label is both the displayed text and the dispatch key.
 */
package com.draderel.busines.marking;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.draderel.busines.mainact.bean.GridViewItemBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.MyGridView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgMainAct;
import com.draderel.mvp.ui._32_wechat_coupon.ThresholdAct;

import java.util.ArrayList;
import java.util.List;

public class MarkingAct extends RxBaseAct {
    /**
     * Container layouts, one per section; initGetData hides a section's container when its list is
     * empty.
     */
    LinearLayout lay1,
            lay2,
            lay3,
            lay4;
    ScrollView layMain;
    /**
     * Grids that show the tiles of each section, bound in initGetData to list1 to list4 in the
     * same order.
     */
    MyGridView gv1,
            gv2,
            gv3,
            gv4;
    /**
     * One tile list per section; the constructor arguments are only initial capacities, so a list
     * can grow past them, as list2 does when all four of its entries are granted.
     */
    private List<GridViewItemBean> list1 = new ArrayList<GridViewItemBean>(2);
    private List<GridViewItemBean> list2 = new ArrayList<GridViewItemBean>(1);
    private List<GridViewItemBean> list3 = new ArrayList<GridViewItemBean>(2);
    private List<GridViewItemBean> list4 = new ArrayList<GridViewItemBean>(3);
    private CommonAdapter<GridViewItemBean> adapter1;
    private CommonAdapter<GridViewItemBean> adapter2;
    private CommonAdapter<GridViewItemBean> adapter3;
    private CommonAdapter<GridViewItemBean> adapter4;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_marking_set;
    }

    @Override
    protected void findViews() {
        // initGetData dereferences these views, so they must be assigned before it runs.
        lay1 = (LinearLayout) $(R.id.lay1);
        lay2 = (LinearLayout) $(R.id.lay2);
        lay3 = (LinearLayout) $(R.id.lay3);
        lay4 = (LinearLayout) $(R.id.lay4);
        layMain = (ScrollView) $(R.id.layMain);
        gv1 = (MyGridView) $(R.id.gv1);
        gv2 = (MyGridView) $(R.id.gv2);
        gv3 = (MyGridView) $(R.id.gv3);
        gv4 = (MyGridView) $(R.id.gv4);
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initGetData() {
        // Each check reads the app-wide permission data from App and asks about one sub-key under
        // "MarketingExtend"; a tile is added only when Boolean.valueOf yields true, and the order
        // of these checks sets the order of tiles within a section.
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "NewComer"))) {
            list1.add(new GridViewItemBean(R.drawable.ngift_order, "新人礼"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "WechatCardTicket"))) {
            list1.add(new GridViewItemBean(R.drawable.ncard_voucher, "微信卡券"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "AddValueRefunding"))) {
            // The four recharge-related entries all go to list2, and in onClick each of them opens
            // MemAddvalueAct with a different Type.
            list2.add(new GridViewItemBean(R.drawable.nreturn_value, "充值返赠"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "AddValueActivity"))) {
            list2.add(new GridViewItemBean(R.drawable.minus_of_recharge, "充值每升减"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "AddValueFreeOrderActivity"))) {
            list2.add(new GridViewItemBean(R.drawable.free_discount, "免单/折扣"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "AddActivityForLockOilPrice"))) {
            list2.add(new GridViewItemBean(R.drawable.lock_oil_price, "充值锁油价"));
        }

        // list3 and list4 follow the same pattern, each entry guarded by its own sub-key, so one
        // section can be partly filled.
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "Subtraction"))) {
            list3.add(new GridViewItemBean(R.drawable.nfull_subtraction, "满减随机减"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "SMSMarketing"))) {
            list3.add(new GridViewItemBean(R.drawable.nsms_marketing, "短信营销"));
        }

        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "ConsumptionCoupon"))) {
            list4.add(new GridViewItemBean(R.drawable.ncoupon, "消费送券"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "IntegralDeduction"))) {
            list4.add(new GridViewItemBean(R.drawable.nintegral_balance, "消费积分抵现"));
        }
        if (Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "MarketingExtend", "ConsumptionRedPackets"))) {
            list4.add(new GridViewItemBean(R.drawable.nred_envelopes, "消费返红包"));
        }

        // A section with no granted entries is set to GONE and takes no space; for example, if
        // only SMSMarketing is granted, lay3 shows one tile and the other three sections
        // disappear.
        lay1.setVisibility(list1.size() > 0 ? View.VISIBLE : View.GONE);
        lay2.setVisibility(list2.size() > 0 ? View.VISIBLE : View.GONE);
        lay3.setVisibility(list3.size() > 0 ? View.VISIBLE : View.GONE);
        lay4.setVisibility(list4.size() > 0 ? View.VISIBLE : View.GONE);
        // Each adapter draws a tile from the bean's resource id and name and puts the click
        // listener on the gridview_item_line view inside the tile rather than on the grid itself;
        // the four adapters differ only in their list.
        gv1.setAdapter(adapter1 = new CommonAdapter<GridViewItemBean>(this, list1, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder holder, final GridViewItemBean item) {
                holder.setImageResource(R.id.gridview_item_image, item.getResourceId());
                holder.setText(R.id.gridview_item_text, item.getName());
                holder.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final so the anonymous listener can capture it; the tile's
                        // label, not its position, decides where the tap goes.
                        MarkingAct.this.onClick(item.getName());
                    }
                });
            }

        });
        gv2.setAdapter(adapter2 = new CommonAdapter<GridViewItemBean>(this, list2, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder holder, final GridViewItemBean item) {
                holder.setImageResource(R.id.gridview_item_image, item.getResourceId());
                holder.setText(R.id.gridview_item_text, item.getName());
                holder.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarkingAct.this.onClick(item.getName());
                    }
                });
            }

        });
        gv3.setAdapter(adapter3 = new CommonAdapter<GridViewItemBean>(this, list3, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder holder, final GridViewItemBean item) {
                holder.setImageResource(R.id.gridview_item_image, item.getResourceId());
                holder.setText(R.id.gridview_item_text, item.getName());
                holder.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarkingAct.this.onClick(item.getName());
                    }
                });
            }

        });

        gv4.setAdapter(adapter4 = new CommonAdapter<GridViewItemBean>(this, list4, R.layout.gridview_layout_contentfrag) {
            @Override
            public void convert(ViewHolder holder, final GridViewItemBean item) {
                holder.setImageResource(R.id.gridview_item_image, item.getResourceId());
                holder.setText(R.id.gridview_item_text, item.getName());
                holder.getView(R.id.gridview_item_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarkingAct.this.onClick(item.getName());
                    }
                });
            }

        });

    }

    @Override
    protected void init() {

    }

    @Override
    protected void widgetListener() {
        // The left topbar button closes this screen; the right button has no action.
        topbar.setTitle("营销", "");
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


    /**
     * Dispatches a tile label to its target screen; each case string must match the label added in
     * initGetData character for character, and a label with no matching case falls through without
     * opening anything.
     */
    private void onClick(String Name){
        switch (Name){
            case "新人礼":
                switchToActivity(context, NewMemberAct.class);
                break;
            case "微信卡券":
                switchToActivity(context, ThresholdAct.class);
                break;
            case "充值返赠":
                // The recharge entries share MemAddvalueAct and differ only in the "Type" int (1,
                // 2, 3 or 5 here), which MemAddvalueAct reads to choose its title and tab layout
                // and forwards to AddRulesAct.
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 1);
                switchToActivity(context, MemAddvalueAct.class, bundle);
                break;
            case "充值每升减":
                Bundle bundle2 = new Bundle();
                bundle2.putInt("Type", 2);
                switchToActivity(context, MemAddvalueAct.class, bundle2);
                break;
            case "免单/折扣":
                Bundle bundle3 = new Bundle();
                bundle3.putInt("Type", 3);
                switchToActivity(context, MemAddvalueAct.class, bundle3);
                break;
            case "充值锁油价":
                Bundle bundle5 = new Bundle();
                bundle5.putInt("Type", 5);
                switchToActivity(context, MemAddvalueAct.class, bundle5);
                break;

            // The remaining entries each open their own screen and pass no extras.
            case "满减随机减":
                switchToActivity(context, SeftBillAct.class);
                break;
            case "短信营销":
                switchToActivity(context, TxtMsgMainAct.class);
                break;
            case "消费送券":
                switchToActivity(context, ConsumeSendCouponAct.class);
                break;
            case "消费积分抵现":
                switchToActivity(context, MemberRightAct.class);
                break;
            case "消费返红包":
                switchToActivity(context, RedEnvelopesAct.class);
                break;


        }
    }
}
