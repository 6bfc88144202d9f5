/*
 * Shows one bill fetched from the server. initGetData reads the bill number, pay way and push flag
 * from the "intent_bundle" extra. init sets the title and requests the bill's details, and the
 * content view stays hidden until that request succeeds. initDate then turns a fixed label list
 * into rows, dropping labels for zero amounts and for an empty member name, and binds each
 * remaining label to its value. The revoke text asks for confirmation before posting a revoke
 * request, and on success the activity returns the bill number to its caller. For pushed bills
 * with pay way "5" on a machine model other than 0, a print URL is fetched one second after
 * loading and passed to the print activity chosen by the hardware manager.
 */
package com.draderel.busines.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.hardwarefactory.HardwareManager;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.bean.BillDetails;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.okgo.CallbackListener;
import com.draderel.commonmodule.communication.okgo.PrintModel;
import com.draderel.commonmodule.communication.okgo.PrintUrlBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class NewOrderDetailAct extends BaseActivity {

    private NoScrollListview listview;
    private CommonAdapter<String> adapter;
    private TextView moneyText, backText;
    private BillDetails billDetails;
    private String guid, billNumber;
    private Bundle bundle;
    /**
     * Row labels in display order. Each label is also the key that convert matches to pick a
     * BillDetails field, and the key initDate uses to drop rows. Renaming one here needs the same
     * change in both places.
     */
    private String[] textType = {"应付金额", "优惠金额", "积分抵扣", "优惠券", "合计实付金额", "现金", "储值",
            "银行卡", "微信支付", "支付宝", "其他支付", "会员", "订单编号", "订单时间", "获得积分", "备注"};
    /**
     * Pay way code passed by the caller. "4" switches the title and the payable amount to the
     * recharge variants. "5" allows auto print for pushed bills and hides the revoke text.
     */
    private String PayWay = "";
    /**
     * Filled only by initDate and handed to the adapter as its backing list, so removals made
     * before setAdapter decide which rows appear.
     */
    private List<String> mDates = new ArrayList<>();
    /**
     * True only when the launch bundle sets "IsPush"; it is one of the three conditions for
     * printing automatically after load.
     */
    private boolean isPush = false;
    /**
     * Its only use in this class is postDelayed for the automatic print, which therefore runs on
     * the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void findViews() {
        // Kept invisible so an empty layout is not shown; a successful detail response makes it
        // visible again.
        mcontentView.setVisibility(View.INVISIBLE);
        moneyText = (TextView) $(R.id.new_order_text_money);
        listview = (NoScrollListview) $(R.id.new_order_listview);
        backText = (TextView) $(R.id.new_order_textsave);
    }

    @Override
    protected void initGetData() {
        // The launching intent must carry this bundle; getString on a null bundle would throw
        // before any request is made.
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("Guid");
        billNumber = bundle.getString("BillNumber");
        PayWay = bundle.getString("PayWay");
        isPush = bundle.getBoolean("IsPush", false);

    }

    @Override
    protected void init() {
        // PayWay is compared without a null check here, so the "PayWay" extra must be present.
        if (PayWay.equals("4")) {
            topbar.setTitle("充值详情", "");
        } else {
            topbar.setTitle("消费详情", "");
        }
        loadOrderDetial();
    }

    private void loadOrderDetial() {
        // The bill number is appended to the path as given, with no encoding.
        String uri = "Statistics/ConsumeDetails/" + billNumber;
        {
            OkHttpClientManager.getInstance().getAsyn(uri, new ActResultCallback<JsonMessage<BillDetails>>() {
                @Override
                public void onSuccess(JsonMessage<BillDetails> response) {
                    // A response that reports failure leaves the content hidden and only shows the
                    // server message as a toast.
                    if (response.isSuccess()) {
                        mcontentView.setVisibility(View.VISIBLE);
                        billDetails = response.getData();
                        initDate();
                        WelcomeAct.myLog("----- isPush = " + isPush + " getMachineModel = " + App.getInstance().getMachineModel());
                        WelcomeAct.myLog("--------->> PayWay = " + PayWay);
                        // Example: isPush true, machine model 1 and PayWay "5" schedule printBill
                        // 1000 ms later. A model of 0 or any other pay way prints nothing.
                        if (isPush && App.getInstance().getMachineModel() != 0 && PayWay.equals("5")) {
                            // The delay comes after initDate, so the list is already bound when
                            // printing starts.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    printBill();
                                }
                            }, 1000);
                        }
                    } else {
                        ShowToast(response.getMessage());
                    }
                }

                @Override
                public void onFailure(JsonMessage<BillDetails> response) {

                }

            }, new AsyncNoticeBean(true, "", context), context);
        }
    }

    private void printBill() {
        System.out.println("NewOrderDetailAct printBill");
        // These lowercase "billnumber" and "billType" keys are separate from the "BillNumber" key
        // read in initGetData; getInt returns 0 when "billType" is absent.
        String billnumber = bundle.getString("billnumber");           //流水编号
        int billtype = bundle.getInt("billType");
        new PrintModel().getPrintUrl(billnumber, billtype, PrintUrlBean.class, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onSuccess(PrintUrlBean printUrlBean) {
                // A new bundle carries only the print URL to the print activity.
                Bundle bundle = new Bundle();
                bundle.putString("url", printUrlBean.getUrl());
                NewOrderDetailAct.this.bundle.putBoolean("isManual", true);
                // The hardware manager decides which activity class handles printing on this
                // device.
                Class<?> uriClass = HardwareManager.getInstance().getPrintMode();
                switchToActivity(NewOrderDetailAct.this, uriClass, bundle);
            }

            @Override
            public void onFailure(String result) {
                ShowToast(result);
            }

            @Override
            public void onError(Exception error) {
                ShowToast(error.getMessage());
            }

            @Override
            public boolean onComplete() {
                return true;
            }
        });
    }

    /**
     * Stays true unless initDate finds an empty member name. convert reads it to decide whether
     * the order number row shows the separator line.
     */
    private boolean ishaveMember = true;

    private void initDate() {

        // Labels are appended to mDates without clearing it first, so every call adds a full set.
        for (String str : textType) {
            mDates.add(str);
        }

        List<String> list = new ArrayList<String>();
        // Each amount for which compareNumer against "0" returns 0 is queued for removal, so its
        // row is hidden.
        if (Utils.compareNumer("0", billDetails.getTotalpaid()) == 0) {
            list.add("应付金额");
        }
        if (Utils.compareNumer("0", billDetails.getDiscountvalue()) == 0) {
            list.add("优惠金额");
        }
        if (Utils.compareNumer("0", billDetails.getPaidpoint().toString()) == 0) {
            list.add("积分抵扣");
        }
        if (Utils.compareNumer("0", billDetails.getPaidcoupon().toString()) == 0) {
            list.add("优惠券");
        }
        if (Utils.compareNumer("0", billDetails.getRealpay().toString()) == 0) {
            list.add("合计实付金额");
        }
        if (Utils.compareNumer("0", billDetails.getPaidmoney()) == 0) {
            list.add("现金");
        }
        if (Utils.compareNumer("0", billDetails.getPaidvalue()) == 0) {
            list.add("储值");
        }
        if (Utils.compareNumer("0", billDetails.getPaidcard()) == 0) {
            list.add("银行卡");
        }
        if (Utils.compareNumer("0", billDetails.getPaidwechatpay()) == 0) {
            list.add("微信支付");
        }
        if (Utils.compareNumer("0", billDetails.getPaidalipay()) == 0) {
            list.add("支付宝");
        }
        if (Utils.compareNumer("0", billDetails.getPaidalipay()) == 0) {
            list.add("支付宝");
        }
        if (Utils.compareNumer("0", billDetails.getPaidother()) == 0) {
            list.add("其他支付");
        }

        // An empty member name queues the member row for removal and clears ishaveMember, which
        // moves the separator to the order number row.
        if (billDetails.getTruename().equals("")) {
            list.add("会员");
            ishaveMember = false;
        }

        for (int i = 0; i < mDates.size(); i++) {
            for (String str : list) {
                if (str.equals(mDates.get(i))) {
                    WelcomeAct.myLog("-------------->>>> str = " + str + " i = " + i);
                    mDates.remove(i);
                }
            }
        }
        // Every row first hides its separator line; only the member row, or the order number row
        // when there is no member, turns it back on.
        adapter = new CommonAdapter<String>(context, mDates, R.layout.listview_item_neworderdetial) {
            @Override
            public void convert(ViewHolder holder, String s) {
                WelcomeAct.myLog("position = " + holder.getPosition());
                holder.setText(R.id.newordertext_name, s);
                holder.getView(R.id.newordertext_view_line).setVisibility(View.GONE);
                if (s.equals("应付金额")) {
                    // Recharge bills show totalpaid as the payable amount; all other pay ways show
                    // totalmoney.
                    if (PayWay.equals("4")) {
                        holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getTotalpaid()));
                    } else {
                        holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getTotalmoney().toString()));
                    }
                } else if (s.equals("优惠金额")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getDiscountvalue()));
                } else if (s.equals("积分抵扣")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidpoint().toString()));
                } else if (s.equals("优惠券")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidcoupon().toString()));
                } else if (s.equals("合计实付金额")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getRealpay().toString()));
                } else if (s.equals("现金")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidmoney().toString()));
                } else if (s.equals("储值")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidvalue()));
                } else if (s.equals("银行卡")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidcard()));
                } else if (s.equals("微信支付")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidwechatpay()));
                } else if (s.equals("支付宝")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidalipay()));
                } else if (s.equals("其他支付")) {
                    holder.setText(R.id.newordertext_detial_date, appendDollarStr(billDetails.getPaidother()));
                } else if (s.equals("会员")) {
                    // The member row shows the name instead of an amount and carries the separator
                    // line.
                    holder.setText(R.id.newordertext_detial_date, billDetails.getTruename());
                    holder.getView(R.id.newordertext_view_line).setVisibility(View.VISIBLE);
                } else if (s.equals("订单编号")) {
                    // The order number comes straight from the loaded details, not from the launch
                    // bundle.
                    holder.setText(R.id.newordertext_detial_date, billDetails.getBillnumber());
                    if (!ishaveMember) {
                        holder.getView(R.id.newordertext_view_line).setVisibility(View.VISIBLE);
                    }
                } else if (s.equals("订单时间")) {
                    holder.setText(R.id.newordertext_detial_date, billDetails.getOperatetime());
                } else if (s.equals("获得积分")) {
                    // getPoint is converted with toString, so a null point value would throw while
                    // binding this row.
                    holder.setText(R.id.newordertext_detial_date, billDetails.getPoint().toString());
                } else if (s.equals("备注")) {
                    holder.setText(R.id.newordertext_detial_date, billDetails.getMeno());
                }
            }
        };
        listview.setAdapter(adapter);
        // The header amount is the real paid amount, the same value as the total paid row.
        moneyText.setText(appendDollar(billDetails.getRealpay()));

        // A bill that is already revoked never offers the revoke text.
        if (billDetails.isIsundo()) {
            backText.setVisibility(View.GONE);
        }
        // This check runs after the isundo check. For any PayWay other than "5", the revoke
        // button ends up visible unless the order is already revoked.
        if (PayWay != null && PayWay.equals("5")) {
            backText.setVisibility(View.GONE);
        } else if (!billDetails.isIsundo()) {
            backText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void widgetListener() {
        // The left top-bar button closes the screen; the right one has no action.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });

        // Tapping the revoke text only opens a confirmation; the request is sent from that dialog.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialoge();
            }
        });

    }

    private void showAlertDialoge() {
        String message = "确认退单?";
        // backOrder runs only when the confirm button of the dialog is pressed.
        showMsg("提示", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backOrder();
            }
        });
    }

    private void backOrder() {
        // Bill number and type come from billDetails, which is set only by a successful detail
        // load, and the bill number is also sent as the request body.
        String uri = "CheckOut/Revoke/" + billDetails.getBillnumber() + "?billtype=" + billDetails.getWay();
        OkHttpClientManager.getInstance().postAsync(uri, billDetails.getBillnumber(), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                // 退单成功后以结果码2返回
                if (response.isSuccess()) {
                    // The launching intent is reused as result data, so its original extras go
                    // back along with the added "BillNumber", which lets the caller identify the
                    // revoked bill.
                    Intent data = getIntent();
                    data.putExtra("BillNumber", billDetails.getBillnumber());
                    setResult(2, data);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }

        }, new AsyncNoticeBean(true, "", context), context);

    }

    @Override
    protected int getContentViewId() {
        // The layout must contain the money text, list and revoke text ids that findViews looks
        // up.
        return R.layout.activity_new_order_detial;
    }
}
