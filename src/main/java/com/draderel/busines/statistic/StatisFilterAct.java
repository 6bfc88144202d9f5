/*
 * Builds a filter screen for bill statistics and returns the chosen criteria to the activity that
 * opened it. The criteria are pay methods, order status, bill type, operation period and staff
 * accounts, and each one is shown as a row of toggle chips. The incoming "fliterConditionStr" list
 * restores the earlier choices by slot: 0 pay codes, 1 order status, 2 bill type, 3 operation time
 * and 4 accounts. Every chip's TextView is kept in its TagItem, and the activated flag of that
 * view is the only selection state. backFilterResult reads those flags back into comma-joined
 * codes and returns them through setResult.
 */
package com.draderel.busines.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.label.bean.LabelBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.main.bean.QueryConditionBean;
import com.draderel.busines.statistic.adapter.UserSingleShowAdapter;
import com.draderel.busines.statistic.bean.UserSearchBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.view.DoubleDatePickerDialog;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.label.StatisFlowLayout;
import com.draderel.commonmodule.weidget.label.TagItem;
import com.draderel.commonmodule.weidget.picktime.OnSureLisener;
import com.draderel.commonmodule.weidget.picktime.PickDateUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账单查询条件
 */
public class StatisFilterAct extends BaseActivity implements View.OnClickListener {

    /**
     * Each flow layout holds the chip TextViews for one criterion, in the same index order as the
     * matching TagItem list.
     */
    private StatisFlowLayout paytypeFlow, orderStatusFlow, billtypeFlow, operationDateFlow, userAccountFlow;
    private TextView tvTitle, tvRight, tvStoreName, tvStore;

    private UserSingleShowAdapter mAdapter;

    /**
     * Filled from the store lookup response and handed to the store picker dialog; it is cleared
     * before each refill.
     */
    private List<UserSearchBean> list = new ArrayList<>();
    private PullToRefreshListView alv;

    //支付方式
    private List<TagItem> paytypeList = new ArrayList<>();
    //单据状态
    private List<TagItem> orderList = new ArrayList<>();
    //业务类型
    private List<TagItem> billtypeList = new ArrayList<>();
    //操作日期
    private List<TagItem> operaDateList = new ArrayList<>();
    /**
     * customeList and paymentList back initCustomText and initPaymentText; init does not fill
     * either of them.
     */
    private List<TagItem> customeList = new ArrayList<>();
    private List<TagItem> paymentList = new ArrayList<>();
    //工号
    private List<TagItem> accountList = new ArrayList<>();
    /**
     * Chip order here must match the index-to-code tables in backFilterResult and initPaytypeText.
     * Index 0 is the "all" chip, which sends an empty code.
     */
    private String[] typeString = {"全部", "微信", "支付宝", "云闪付", "翼支付", "分期付", "闪付", "储值", "现金", "银行卡", "积分", "优惠券", "其他"};
    /**
     * Index order must match the "flase", "true" and "ispartrevoke" mapping used when reading and
     * restoring order status.
     */
    private String[] orderString = {"全部", "正常", "全部退单", "部分退单"};
    /**
     * Indexes 1 to 3 map to bill type codes "3", "4" and "10", and index 0 sends an empty code.
     */
    private String[] billtype = {"全部", "消费", "充值", "购券"};
    /**
     * The last entry must stay the custom one: the code treats the last date chip as the custom
     * range. It opens the picker and shows the picked range as its own text.
     */
    private String[] operationDate = {"今日", "昨日", "本周", "上周", "本月", "上月", "自定义"};
    private List<String> payStringList = new ArrayList<>();
    /**
     * Taken from the App singleton in init. It seeds the account chips until a store is picked in
     * the store dialog, which then replaces them.
     */
    private List<MainBean.UseraccountlistBean> userAccountList;
    /**
     * When false, the pay-way and pay-type sections are hidden. Their chips are still built and
     * still read on confirm.
     */
    private boolean isFiance;
    private DoubleDatePickerDialog datePickerDialog;
    private PopDialoge popDialoge;
    //筛选条件
    private ArrayList<String> fliterConditionList = new ArrayList<>();
    /**
     * Period choices whose key names match the date chip texts. backFilterResult sends the
     * matching value, and setViewActived maps a stored value back to a chip.
     */
    private List<Condition> operaTypeList;
    /**
     * Only read by initPaymentText, which needs it set before use; nothing in this class assigns
     * it.
     */
    private List<LabelBean> labelList;

    @Override
    protected void findViews() {
        paytypeFlow = (StatisFlowLayout) findViewById(R.id.paytyep_tag);
        orderStatusFlow = (StatisFlowLayout) findViewById(R.id.orderstatus_tag);
        billtypeFlow = (StatisFlowLayout) findViewById(R.id.custome_billtype);
        operationDateFlow = (StatisFlowLayout) findViewById(R.id.custome_operationDate);
        userAccountFlow = (StatisFlowLayout) findViewById(R.id.custome_useraccount);

        tvStoreName = (TextView) findViewById(R.id.tvStoreName);
        tvStore = (TextView) findViewById(R.id.tvStore);
        // The activity itself is the click listener here, so tapping the store label runs onClick
        // and starts the store lookup.
        tvStore.setOnClickListener(this);

        // Loaded in findViews because init and setViewActived read it, so it must exist before
        // they run.
        operaTypeList = new QueryConditionBean().getPeriodlist();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statis_filter;
    }

    @Override
    protected void initGetData() {
        // The bundle is read without a null check, so the caller must always pass "intent_bundle".
        // fliterConditionList is replaced with whatever list the bundle holds, which may be null.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        fliterConditionList = bundle.getStringArrayList("fliterConditionStr");
        isFiance = bundle.getBoolean("isFiance");
        if (!isFiance) {
            findViewById(R.id.layPayway).setVisibility(View.GONE);
            findViewById(R.id.linePayway).setVisibility(View.GONE);
            findViewById(R.id.layPayType).setVisibility(View.GONE);
            findViewById(R.id.linePaytype).setVisibility(View.GONE);
        }
    }

    /**
     * Restores only slot 3, the operation time; the other slots are restored inside each init*Text
     * method. It needs every date and account chip view to exist, so init calls it last.
     */
    private void setViewActived() {
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            for (int i = 0; i < fliterConditionList.size(); i++) {

                // The outer loop over k repeats the same matching on every pass, so the outcome is
                // the same as doing it once.
                if (i == 3) {
                    String operaTime = fliterConditionList.get(3);
                    boolean isCustom = true;
                    for (int k = 0; k < operaDateList.size(); k++) {
                        for (int j = 0; j < operaTypeList.size(); j++) {
                            // A match at position j activates date chip j. This relies on
                            // operaTypeList being in the same order as the operationDate chips.
                            if (operaTypeList.get(j).getValue().equals(operaTime)) {
                                operaDateList.get(j).getmView().setActivated(true);
                                isCustom = false;
                            }
                        }
                    }
                    // No period value matched, so the stored text is a custom range such as "start
                    // ~ end". It is written onto the last chip, replacing "自定义", and that chip is
                    // activated.
                    if (isCustom) {
                        operaDateList.get(operaDateList.size() - 1).getmView().setText(operaTime);
                        operaDateList.get(operaDateList.size() - 1).getmView().setActivated(true);

                    }

                }
            }

        } else {
            // With no prior filter, the first period chip and the first account chip start active,
            // whatever the first account's text is.
            operaDateList.get(0).getmView().setActivated(true);
            accountList.get(0).getmView().setActivated(true);
        }
    }

    //筛选确定点击事件
    private void backFilterResult() {

        // Turns chip states into extras on the launching Intent and closes with RESULT_OK. Each
        // multi-select list is joined with commas and the trailing comma is cut. For example, pay
        // chips 1 and 8 build "10,1," and "10,1" is sent.
        String operaTime;

        StringBuilder willPayBuilder = new StringBuilder();
        StringBuilder willIsUndoBuilder = new StringBuilder();
        String TypeBuilder = "";

        StringBuilder useraccountBuilder = new StringBuilder();

        // An active "all" chip, or no pay chip active at all, yields an empty string. Otherwise
        // each active chip adds its code in chip order, whatever order it was tapped in.
        if (paytypeList.get(0).getmView().isActivated()) {
            willPayBuilder.append("");
        } else {
            if (paytypeList.get(1).getmView().isActivated()) {
                willPayBuilder.append("10,");
            }
            if (paytypeList.get(2).getmView().isActivated()) {
                willPayBuilder.append("7,");
            }
            if (paytypeList.get(3).getmView().isActivated()) {
                willPayBuilder.append("19,");
            }
            if (paytypeList.get(4).getmView().isActivated()) {
                willPayBuilder.append("20,");
            }
            if (paytypeList.get(5).getmView().isActivated()) {
                willPayBuilder.append("21,");
            }
            if (paytypeList.get(6).getmView().isActivated()) {
                willPayBuilder.append("24,");
            }
            if (paytypeList.get(7).getmView().isActivated()) {
                willPayBuilder.append("3,");
            }
            if (paytypeList.get(8).getmView().isActivated()) {
                willPayBuilder.append("1,");
            }
            if (paytypeList.get(9).getmView().isActivated()) {
                willPayBuilder.append("4,");
            }
            if (paytypeList.get(10).getmView().isActivated()) {
                willPayBuilder.append("2,");
            }
            if (paytypeList.get(11).getmView().isActivated()) {
                willPayBuilder.append("5,");
            }
            if (paytypeList.get(12).getmView().isActivated()) {
                willPayBuilder.append("6,");
            }

        }

        // Same pattern as pay codes. For example, "全部退单" plus "部分退单" gives "true,ispartrevoke".
        if (orderList.get(0).getmView().isActivated()) {
            willIsUndoBuilder.append("");
        } else {
            if (orderList.get(1).getmView().isActivated()) {
                willIsUndoBuilder.append("flase,");
            }
            if (orderList.get(2).getmView().isActivated()) {
                willIsUndoBuilder.append("true,");
            }
            if (orderList.get(3).getmView().isActivated()) {
                willIsUndoBuilder.append("ispartrevoke,");
            }
        }

        // Only one bill type code is sent: the first active chip in index order wins. If none is
        // active, the empty string stays.
        if (billtypeList.get(0).getmView().isActivated()) {
            TypeBuilder = "";
        } else if (billtypeList.get(1).getmView().isActivated()) {
            TypeBuilder = "3";
        } else if (billtypeList.get(2).getmView().isActivated()) {
            TypeBuilder = "4";
        } else if (billtypeList.get(3).getmView().isActivated()) {
            TypeBuilder = "10";
        }

        operaTime = "";
        // For an active chip, its text is looked up among the period key names and the period
        // value is sent. Text that matches no key name, such as a picked custom range, is sent as
        // is. If several chips were active, the last one would win, but the date click handler
        // keeps at most one active.
        for (int i = 0; i < operaDateList.size(); i++) {
            if (operaDateList.get(i).getmView().isActivated()) {
                String listTime = operaDateList.get(i).getmView().getText().toString();
                boolean isCustom = true;
                for (int k = 0; k < operaTypeList.size(); k++) {
                    if ((listTime).equals(operaTypeList.get(k).getKeyName())) {
                        operaTime = operaTypeList.get(k).getValue();
                        isCustom = false;
                    }
                }
                if (isCustom) {
                    operaTime = listTime;
                }
            }
        }

        // The first account chip counts as "all" only when its text is "全部". After a store is
        // picked, the first chip is a real account and is joined like the others.
        if (accountList.get(0).getmView().isActivated() && accountList.get(0).getTagText().equals("全部")) {
            useraccountBuilder.append("");
        } else {
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getmView().isActivated()) {
                    useraccountBuilder.append(accountList.get(i).getValue() + ",");
                }
            }
        }

        // The launching Intent is reused, so the result also carries the original bundle alongside
        // the new extras.
        Intent intentResult = getIntent();
        intentResult.putExtra("checkoutway", TypeBuilder);
        // The length check keeps substring from running on an empty builder, where length - 1
        // would be -1.
        intentResult.putExtra("isundo", willIsUndoBuilder.length() > 0 ? willIsUndoBuilder.toString().substring(0, willIsUndoBuilder.length() - 1) : willIsUndoBuilder.toString());
        intentResult.putExtra("checkouttype", willPayBuilder.length() > 0 ? willPayBuilder.toString().substring(0, willPayBuilder.length() - 1) : willPayBuilder.toString());
        intentResult.putExtra("operaDate", operaTime);
        intentResult.putExtra("useraccount", useraccountBuilder.length() > 0 ? useraccountBuilder.toString().substring(0, useraccountBuilder.length() - 1) : useraccountBuilder.toString());
        setResult(RESULT_OK, intentResult);
        this.finish();
    }

    @Override
    protected void init() {
        // "确认" on the right of the top bar triggers backFilterResult through widgetListener.
        topbar.setTitle("筛选条件", "确认");

        // Each criterion gets one TagItem per label, with idx equal to its list position; the
        // click and restore code depends on that position.
        for (int i = 0; i < typeString.length; i++) {
            TagItem tagItem1 = new TagItem();
            tagItem1.setIdx(i);
            tagItem1.setTagCustomEdit(true);
            tagItem1.setTagText(typeString[i]);
            paytypeList.add(tagItem1);
        }
        for (int i = 0; i < orderString.length; i++) {
            TagItem tagItem2 = new TagItem();
            tagItem2.setIdx(i);
            tagItem2.setTagCustomEdit(true);
            tagItem2.setTagText(orderString[i]);
            orderList.add(tagItem2);
        }
        for (int i = 0; i < billtype.length; i++) {
            TagItem tagItem3 = new TagItem();
            tagItem3.setIdx(i);
            tagItem3.setTagCustomEdit(true);
            tagItem3.setTagText(billtype[i]);
            billtypeList.add(tagItem3);
        }
        for (int i = 0; i < operationDate.length; i++) {
            TagItem tagItem4 = new TagItem();
            tagItem4.setIdx(i);
            tagItem4.setTagCustomEdit(true);
            tagItem4.setTagText(operationDate[i]);
            operaDateList.add(tagItem4);
        }

        // Account chips show the key name and carry the value. The value is what restore matches
        // against and what backFilterResult sends.
        userAccountList = App.getInstance().getUseraccountlist();
        for (int i = 0; i < userAccountList.size(); i++) {
            TagItem tagItem5 = new TagItem();
            tagItem5.setIdx(i);
            tagItem5.setTagCustomEdit(true);
            tagItem5.setTagText(userAccountList.get(i).getKeyName());
            tagItem5.setValue(userAccountList.get(i).getValue());
            accountList.add(tagItem5);
        }

        // Each init*Text call inflates a chip, restores its state from fliterConditionList, wires
        // its click toggling and adds it to its flow layout at its index.
        for (int i = 0; i < paytypeList.size(); i++)
            initPaytypeText(paytypeList.get(i), i, paytypeList.get(i).getTagText());

        for (int i = 0; i < orderList.size(); i++)
            initOrderText(orderList.get(i), i, orderList.get(i).getTagText());

        for (int i = 0; i < billtypeList.size(); i++)
            initBilltypeText(billtypeList.get(i), i, billtypeList.get(i).getTagText());

        for (int i = 0; i < operaDateList.size(); i++)
            initOperationDate(operaDateList.get(i), i, operaDateList.get(i).getTagText());

        for (int i = 0; i < accountList.size(); i++)
            initUserAccount(accountList.get(i), i, accountList.get(i).getTagText());

        // Must come after every chip view is set, because it reads getmView on date and account
        // items.
        setViewActived();

    }

    @Override
    protected void widgetListener() {
        // Confirming returns the result. Backing out finishes without setResult, so the caller
        // gets the platform's default cancelled result.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                backFilterResult();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });

    }

    //支付方式
    private void initPaytypeText(final TagItem tagItem, final int indext, String str) {
        // Restores slot 0 by splitting it on commas and activating this chip when any piece equals
        // its code. An empty stored value splits to one empty piece, so "".split(",") leaves the
        // "all" chip active.
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, paytypeFlow, false);
        textView.setText(str);
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            String paytype = fliterConditionList.get(0);
            String[] paytypes = paytype.split(",");
            if (paytypes.length > 0) {
                for (int i = 0; i < paytypes.length; i++) {
                    WelcomeAct.myLog(" paytype " + paytypes[i] + " " + i);
                    // The empty-code case is an "if" on its own, outside the "else if" chain, so
                    // it activates chip 0 before the code branches are tried.
                    if (paytypes[i].equals("") && indext == 0)
                        textView.setActivated(true);
                    else if (paytypes[i].equals("10") && indext == 1) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("7") && indext == 2) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("19") && indext == 3) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("20") && indext == 4) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("21") && indext == 5) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("24") && indext == 6) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("3") && indext == 7) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("1") && indext == 8) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("4") && indext == 9) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("2") && indext == 10) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("5") && indext == 11) {
                        textView.setActivated(true);
                    } else if (paytypes[i].equals("6") && indext == 12) {
                        textView.setActivated(true);
                    }

                }
            }


        } else {
            if (indext == 0)
                textView.setActivated(true);
        }

        // The view is stored before any click can happen. Click handlers read the other chips'
        // views, which exist once init has built the whole list.
        paytypeList.get(indext).setmView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping "all" while it is inactive turns it on and clears every specific chip;
                // tapping it while active only turns it off. Tapping a specific chip toggles it
                // and always clears "all".
                if (indext == 0) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        for (int i = 0; i < paytypeList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                paytypeList.get(i).getmView().setActivated(false);
                            }
                        }
                    }
                } else {
                    if (textView.isActivated())
                        textView.setActivated(false);
                    else
                        textView.setActivated(true);

                    if (paytypeList.get(0).getmView().isActivated())
                        paytypeList.get(0).getmView().setActivated(false);

                }
            }
        });
        // Added at its own index so the layout order matches the TagItem list order.
        paytypeFlow.addView(textView, indext);
    }


    //编辑工号
    private void initUserAccount(final TagItem tagItem, final int indext, String str) {

        // Restores slot 4 by matching each comma-separated piece against this chip's account
        // value. More than one account chip can be active.
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, orderStatusFlow, false);
        textView.setText(str);
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            String orderType = fliterConditionList.get(4);
            String[] orderTypes = orderType.split(",");
            if (orderTypes.length > 0) {
                for (int i = 0; i < orderTypes.length; i++) {
                    WelcomeAct.myLog(" initUserAccount " + orderTypes[i] + " " + tagItem.getValue());
                    if (orderTypes[i].equals(tagItem.getValue()))
                        textView.setActivated(true);
                }
            }

        } else {
            // With no prior filter, chip 0 is preselected here only when its value is "全部";
            // setViewActived later activates chip 0 regardless of its text.
            if (indext == 0 && tagItem.getValue().equals("全部"))
                textView.setActivated(true);
        }


        accountList.get(indext).setmView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle rules as pay methods. A specific tap clears chip 0 only when that
                // chip's text is "全部", so after a store pick the first real account stays
                // independently selectable.
                if (indext == 0) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        for (int i = 0; i < accountList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                accountList.get(i).getmView().setActivated(false);
                            }
                        }
                    }
                } else {
                    if (textView.isActivated())
                        textView.setActivated(false);
                    else
                        textView.setActivated(true);

                    if (accountList.get(0).getmView().isActivated() && accountList.get(0).getTagText().equals("全部"))
                        accountList.get(0).getmView().setActivated(false);

                }
            }
        });
        userAccountFlow.addView(textView, indext);
    }


    //编辑门店
    private void showBillSelect(String title, final List<UserSearchBean> userSearchBeans) {
        // Shows the stores from the lookup as a single-choice list. Picking one replaces the
        // account chips with that store's accounts.
        popDialoge = new PopDialoge(this, R.layout.single_store_select_dialoge, R.style.PopDialoge);
        //title
        View pview = popDialoge.getView();
        tvTitle = (TextView) pview.findViewById(R.id.tvTitle);
        tvRight = (TextView) pview.findViewById(R.id.tvRight);
        tvTitle.setText(title);
        tvRight.setVisibility(View.INVISIBLE);

        alv = (PullToRefreshListView) pview.findViewById(R.id.lv);
        alv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popDialoge.dismiss();

                // The refreshable list reports row positions offset by one, so position - 1
                // indexes userSearchBeans.
                tvStoreName.setText(userSearchBeans.get(position - 1).getChainStore());
                List<UserSearchBean.UserAccountsBean> userAccounts = userSearchBeans.get(position - 1).getUserAccounts();
                // Old TagItems and their views are discarded and rebuilt from the chosen store.
                // Restore still reads fliterConditionList, so earlier picked accounts that exist
                // in the new store come back active.
                accountList.clear();
                for (int i = 0; i < userAccounts.size(); i++) {
                    TagItem tagItem = new TagItem();
                    tagItem.setIdx(i);
                    tagItem.setTagCustomEdit(true);
                    tagItem.setTagText(userAccounts.get(i).getFormartName());
                    tagItem.setValue(userAccounts.get(i).getUserAccount());
                    accountList.add(tagItem);
                }

                // Views are cleared first so that initUserAccount can add the new chips at indexes
                // starting from 0.
                userAccountFlow.removeAllViews();

                for (int i = 0; i < accountList.size(); i++)
                    initUserAccount(accountList.get(i), i, accountList.get(i).getTagText());

            }
        });

        ListView lv = alv.getRefreshableView();
        registerForContextMenu(lv);
        // Pull gestures are turned off; the list is only used for picking.
        alv.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter receives the currently shown store name along with the store list.
        mAdapter = new UserSingleShowAdapter(this, userSearchBeans, tvStoreName.getText().toString());
        alv.setAdapter(mAdapter);

        UIUtils.setDialog(this, popDialoge, lv, 5);
        popDialoge.show();
    }

    //获取集团门店集合
    private void getChainStoreList() {
        // Asynchronous GET for stores and their accounts. The picker dialog opens only when the
        // response reports success, and a failure in either form shows the server message as a
        // toast.
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        manager.getAsyn("/UserManage/GetUserByChainStoreOnSearch", new ActResultCallback<JsonMessage<List<UserSearchBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<UserSearchBean>> result) {
                ShowToast(result.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<UserSearchBean>> result) {
                // Data is copied into the shared list field, which the picker's item click then
                // indexes.
                if (result.isSuccess()) {
                    list.clear();
                    for (UserSearchBean bean : result.getData()) {
                        list.add(bean);
                    }
                    showBillSelect("选择门店", list);

                } else {
                    ShowToast(result.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", this));
    }

    //编辑操作日期
    private void initOperationDate(final TagItem tagItem, final int indext, String str) {
        // Date chips restore nothing here; setViewActived handles slot 3 once all date views
        // exist.
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, paytypeFlow, false);
        textView.setText(str);

        operaDateList.get(indext).setmView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-select: every other chip is cleared. Tapping the last (custom) chip
                // clears the others and opens the picker without changing the custom chip itself.
                // That chip only turns on when a range is confirmed, so cancelling the picker
                // leaves no period chip active.
                for (int i = 0; i < operaDateList.size(); i++) {
                    if (i == indext) {
                        if (indext == (operaDateList.size() - 1)) {
                            showCustomView();
                        } else {
                            textView.setActivated(!textView.isActivated());
                        }
                    } else {
                        operaDateList.get(i).getmView().setActivated(false);
                    }
                }
            }
        });
        operationDateFlow.addView(textView, indext);
    }


    /**
     * Restores slot 1 from the stored pieces "flase", "true" and "ispartrevoke" into chips 1 to 3,
     * and an empty piece into chip 0. Unlike the other init methods, the view is stored before the
     * restore.
     */
    private void initOrderText(final TagItem tagItem, final int indext, String str) {
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, paytypeFlow, false);
        textView.setText(str);
        orderList.get(indext).setmView(textView);
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            String orderType = fliterConditionList.get(1);
            String[] orderTypes = orderType.split(",");
            if (orderTypes.length > 0) {
                for (int i = 0; i < orderTypes.length; i++) {
                    WelcomeAct.myLog(" ordertype " + orderTypes[i] + " " + i);
                    if (orderTypes[i].equals("flase") && indext == 1)
                        textView.setActivated(true);
                    else if (orderTypes[i].equals("true") && indext == 2)
                        textView.setActivated(true);
                    else if (orderTypes[i].equals("ispartrevoke") && indext == 3)
                        textView.setActivated(true);
                    else if (orderTypes[i].equals("") && indext == 0)
                        textView.setActivated(true);
                }

            } else if (indext == 0) {
                textView.setActivated(true);

            }

        } else {
            if (indext == 0) {
                textView.setActivated(true);

            }
        }

        // Chip 0 behaves as in the pay rows. A specific chip toggles, but turning on the last
        // missing specific status collapses the row into "all".
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (indext == 0) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        for (int i = 0; i < orderList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                orderList.get(i).getmView().setActivated(false);
                            }
                        }
                    }
                } else {
                    if (!textView.isActivated()) {
                        textView.setActivated(true);
                        // Starts true and ANDs in each specific chip, stopping at the first
                        // inactive one. For example, if "正常" and "全部退单" are on and "部分退单" is
                        // tapped, all three are on and the collapse runs.
                        boolean isSelectAll = true;
                        for (int i = 0; i < orderList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                isSelectAll = isSelectAll && orderList.get(i).getmView().isActivated();
                                if (!isSelectAll) break;
                            }
                        }

                        // every specific status selected: collapse into "all"
                        if (isSelectAll) {
                            for (int i = 0; i < orderList.size(); i++) {
                                orderList.get(i).getmView().setActivated(false);
                            }
                            orderList.get(0).getmView().setActivated(true);
                            return;
                        }

                        if (orderList.get(0).getmView().isActivated())
                            orderList.get(0).getmView().setActivated(false);
                    } else {
                        // Turning a specific chip off never re-activates "all", so the row can end
                        // with nothing active; that sends an empty status.
                        textView.setActivated(false);
                    }
                }
            }
        });
        orderStatusFlow.addView(textView, indext);
    }

    /**
     * Slot 2 of the earlier filter is the bill type code. Codes "3", "4" and "10" are matched back
     * to chips here.
     */
    private void initBilltypeText(final TagItem tagItem, final int indext, String str) {
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, paytypeFlow, false);
        textView.setText(str);
        // An empty stored value activates chip 0 because "".split(",") still returns one empty
        // piece.
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            String custometype = fliterConditionList.get(2);
            String[] custometypes = custometype.split(",");
            if (custometypes.length > 0) {
                for (int i = 0; i < custometypes.length; i++) {
                    WelcomeAct.myLog(" custometype " + custometypes[i] + " " + i);
                    if (custometypes[i].equals("3") && indext == 1)
                        textView.setActivated(true);
                    else if (custometypes[i].equals("4") && indext == 2) {
                        textView.setActivated(true);
                    } else if (custometypes[i].equals("10") && indext == 3) {
                        textView.setActivated(true);
                    } else if (custometypes[i].equals("") && indext == 0)
                        textView.setActivated(true);
                }
            } else if (indext == 0) {
                textView.setActivated(true);
            }

        } else {
            if (indext == 0)
                textView.setActivated(true);
        }

        billtypeList.get(indext).setmView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Activating any chip clears all the others, so at most one bill type is active;
                // tapping the active chip turns it off and leaves none active.
                if (indext == 0) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        for (int i = 0; i < billtypeList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                billtypeList.get(i).getmView().setActivated(false);
                            }
                        }
                    }
                } else if (indext == 1) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        billtypeList.get(0).getmView().setActivated(false);
                        billtypeList.get(2).getmView().setActivated(false);
                        billtypeList.get(3).getmView().setActivated(false);
                    }
                } else {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        billtypeList.get(0).getmView().setActivated(false);
                        billtypeList.get(1).getmView().setActivated(false);
                        // Chips 2 and 3 share this branch, and each clears the other one.
                        billtypeList.get(indext == 2 ? 3 : 2).getmView().setActivated(false);
                    }
                }
            }
        });
        billtypeFlow.addView(textView, indext);
    }

    //客户状态
    private void initCustomText(final TagItem tagItem, final int indext, String str) {
        // Restores from slot 2, reading "true" as chip 1 and "false" as chip 2, and stores the
        // view in customeList. At most one of the three chips stays active.
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, paytypeFlow, false);
        textView.setText(str);
        if (fliterConditionList != null && fliterConditionList.size() > 0) {

            String custometype = fliterConditionList.get(2);
            String[] custometypes = custometype.split(",");
            if (custometypes.length > 0) {
                for (int i = 0; i < custometypes.length; i++) {
                    WelcomeAct.myLog(" custometype " + custometypes[i] + " " + i);
                    if (custometypes[i].equals("true") && indext == 1)
                        textView.setActivated(true);
                    else if (custometypes[i].equals("false") && indext == 2) {
                        textView.setActivated(true);
                    } else if (custometypes[i].equals("") && indext == 0)
                        textView.setActivated(true);
                }
            } else if (indext == 0) {
                textView.setActivated(true);
            }

        } else {
            if (indext == 0)
                textView.setActivated(true);

        }

        // customeList must already hold an item at this index; init does not add any.
        customeList.get(indext).setmView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (indext == 0) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        for (int i = 0; i < customeList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                customeList.get(i).getmView().setActivated(false);
                            }
                        }
                    }
                } else if (indext == 1) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        customeList.get(0).getmView().setActivated(false);
                        customeList.get(2).getmView().setActivated(false);
                    }
                } else {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        customeList.get(0).getmView().setActivated(false);
                        customeList.get(1).getmView().setActivated(false);
                    }
                }
            }
        });
    }

    /**
     * Restores slot 3 as label ids: a chip is active when some stored id equals a label's tagguid
     * and that label's tagvalue equals this chip's text. An empty first piece selects chip 0.
     * labelList and paymentList must be filled before this runs.
     */
    private void initPaymentText(final TagItem tagItem, final int indext, String str) {
        final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.statis_text_inflater, paytypeFlow, false);
        textView.setText(str);
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            String tagType = fliterConditionList.get(3);
            String[] tagTypes = tagType.split(",");
            if (tagTypes.length > 0 && !tagTypes[0].equals("")) {
                for (int i = 0; i < tagTypes.length; i++) {
                    WelcomeAct.myLog(" tagsType " + tagTypes[i] + " " + i);
                    for (int j = 0; j < labelList.size(); j++) {
                        if (tagTypes[i].equals(labelList.get(j).getTagguid()) && str.equals(labelList.get(j).getTagvalue())) {
                            textView.setActivated(true);
                        }
                    }
                }

            } else if (indext == 0)
                textView.setActivated(true);

        } else {
            if (indext == 0)
                textView.setActivated(true);

        }
        paymentList.get(indext).setmView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle rules as pay methods: "all" clears the specific chips, and a
                // specific tap clears "all".
                if (indext == 0) {
                    if (textView.isActivated()) {
                        textView.setActivated(false);
                    } else {
                        textView.setActivated(true);

                        for (int i = 0; i < paymentList.size(); i++) {
                            if (i == 0) {
                                continue;
                            } else {
                                paymentList.get(i).getmView().setActivated(false);
                            }
                        }
                    }
                } else {
                    if (textView.isActivated())
                        textView.setActivated(false);
                    else
                        textView.setActivated(true);

                    if (paymentList.get(0).getmView().isActivated())
                        paymentList.get(0).getmView().setActivated(false);

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The only view registered with this listener is tvStore, so any click here starts the
        // store lookup.
        getChainStoreList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only reads the action; every key, back included, still goes to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                event.getAction();
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 自定义时间选择
     */
    private void showCustomView() {

        // Formats both picked dates as "year-month-day hour:minute" without zero padding. The
        // month is offset by one because Calendar months start at 0, so a minute of 5 prints "5".
        PickDateUtils.showDatePickDialog(StatisFilterAct.this, new OnSureLisener() {
            @Override
            public void onSure(Date date, Date date2) {
                String starttime = "";
                String endtime = "";
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                starttime = String.format("%d-%d-%d %d:%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                calendar = Calendar.getInstance();
                calendar.setTime(date2);
                endtime = String.format("%d-%d-%d %d:%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                // The last date chip becomes the custom range: its text is set to "start ~ end",
                // it alone is activated, and backFilterResult sends that text as the operation
                // time.
                int dateIndex = operaDateList.size() - 1;
                operaDateList.get(dateIndex).getmView().setText(starttime + " ~ " + endtime);
                for (int i = 0; i < operaDateList.size(); i++) {
                    if (i == dateIndex)
                        operaDateList.get(dateIndex).getmView().setActivated(true);
                    else
                        operaDateList.get(i).getmView().setActivated(false);
                }
            }
        });
    }

    /**
     * Base callback that shows a progress dialog with the notice message before a request, but
     * only when the notice says to show. It always dismisses the dialog afterwards.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        public MyResultCallback() {
            super();
        }

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            // The superclass hook runs first, then the dialog is shown.
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow())
                showDialoge(noticeBean.getMessage());
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }

    }


}
