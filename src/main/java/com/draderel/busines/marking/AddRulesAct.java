/*
 * Builds and submits a marketing activity form whose rule rows depend on the integer type read
 * from the launching bundle: types 1 and 3 edit AddValueRules rows in place, while types 2 and 5
 * collect GoodsItemsRulesBean rules returned by CreateRulesAct. Stores and member groups are
 * fetched on first use and chosen in a multi-select popup, and the choices persist in the beans'
 * select flags. Per-member and total participation limits come back from JoinLimitAct. On submit,
 * a type-specific verify method checks name, dates, selections and rules in a fixed order and
 * posts JSON. It then either finishes with RESULT_OK or fetches conflicting activities and offers
 * RulesOrderAct to reorder priorities.
 */
package com.draderel.busines.marking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.cashier.bean.StoreBean;
import com.draderel.busines.marking.adapter.MultiShowAdapter;
import com.draderel.busines.marking.bean.AddValueDetail;
import com.draderel.busines.marking.bean.AddValueRules;
import com.draderel.busines.marking.bean.CreateResult;
import com.draderel.busines.marking.bean.GoodsItemsRulesBean;
import com.draderel.busines.marking.bean.GoodsRulesBean;
import com.draderel.busines.marking.bean.MemberGroup;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AdDialog;
import com.draderel.commonmodule.view.DragView;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.CalendarYangLiFuntion;
import com.draderel.commonmodule.weidget.celendar.YangLiCelendar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddRulesAct extends RxBaseAct {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.layAdd)
    LinearLayout layAdd;
    @BindView(R.id.layStore)
    LinearLayout layStore;
    @BindView(R.id.tvStoreHint)
    TextView tvStoreHint;
    @BindView(R.id.layStores)
    LinearLayout layStores;
    @BindView(R.id.tvStoreCount)
    TextView tvStoreCount;
    @BindView(R.id.layGroups)
    LinearLayout layGroups;
    @BindView(R.id.tvGroupsHint)
    TextView tvGroupsHint;
    @BindView(R.id.layMemberGroups)
    LinearLayout layMemberGroups;
    @BindView(R.id.tvMemberGroups)
    TextView tvMemberGroups;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.layHead)
    LinearLayout layHead;
    @BindView(R.id.layItems)
    LinearLayout layItems;
    @BindView(R.id.layOneMemberLimit)
    LinearLayout layOneMemberLimit;
    @BindView(R.id.layTotalMemberLimit)
    LinearLayout layTotalMemberLimit;
    @BindView(R.id.tvOneChoose)
    TextView tvOneChoose;
    @BindView(R.id.tvTotalChoose)
    TextView tvTotalChoose;
    @BindView(R.id.tvConditionDesc)
    TextView tvConditionDesc;
    @BindView(R.id.layNotice)
    LinearLayout layNotice;
    @BindView(R.id.viewNotice)
    View viewNotice;
    @BindView(R.id.tvAnchor)
    TextView tvAnchor;

    /**
     * Pickers for the start and end date labels. Each is replaced every time it opens; the old
     * instance only supplies its calendar data and type id to the new one.
     */
    private YangLiCelendar startBirthBuilder, endBirthBuilder;
    /**
     * Type id handed to whichever picker opens next; both pickers read and write this one field.
     */
    private int id;
    /**
     * Views of the current multi-select popup, reassigned each time showMultiSelect builds a new
     * dialog.
     */
    private CheckBox cbAll;
    private TextView tvTitle, tvHint, tvCount;
    /**
     * Rows for types 1 and 3. The list starts with one blank rule, and the add and delete paths
     * keep it between one and five entries.
     */
    private List<AddValueRules> listGiftRules;
    /**
     * Rules for types 2 and 5, each added from a CreateRulesAct result. The list starts empty and
     * is capped at ten for type 2 or five for type 5; a delete never removes the last entry.
     */
    private List<GoodsItemsRulesBean> listGoodsItemsRules;

    /**
     * Integer.MAX_VALUE is the no-limit value for both limits. It is the starting value, it is
     * restored when JoinLimitAct returns mode 0, and it is sent unchanged in every create request.
     */
    private int oneMemberLimit = Integer.MAX_VALUE;
    private int totalMemberLimit = Integer.MAX_VALUE;

    @Override
    protected void initInject() {

    }

    private int type = 1; //1:充值，2:商品活动，3:消费

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_rules;
    }

    /**
     * Request codes for the screens launched for a result; onActivityResult tells results apart
     * only by these values, so they must stay distinct.
     */
    private int EDITPRIORITYBYCREATE = 501;
    private int ONEMEMBERLIMIT = 201;
    private int TOTALMEMBERLIMIT = 202;
    private int ADDRULESACT = 101;

    @Override
    protected void initGetData() {
        // Without the bundle, type keeps its default of 1.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle == null)
            return;
        // Any value is accepted, but only 1, 2, 3 and 5 get rule rows and a submit action; other
        // values leave the rule area empty and the submit button inert.
        type = bundle.getInt("Type"); //1:充值，2:商品活动，3:消费
        // Only type 2 swaps in a hint naming a ten-rule cap, matching the check in onViewClicked.
        if (type == 2) {
            tvConditionDesc.setText("(最多添加10个规则,左滑删除)");
        }
    }

    @Override
    protected void widgetListener() {
        // initTime runs first, so startTimeStr is set before any submit; it is the baseline for
        // the check that the start is not earlier than today.
        initTime();
        listGiftRules = new ArrayList<>();
        // One blank rule is seeded so types 1 and 3 open with an editable row; types 2 and 5 never
        // read this list.
        listGiftRules.add(new AddValueRules());
        // Must exist before initSwipMenu, which iterates it for types 2 and 5.
        listGoodsItemsRules = new ArrayList<>();
        initSwipMenu(type);
        topbar.setTitle("创建活动", "");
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
     * Rebuilds every rule row from the model lists and is called after each add, delete or
     * returned rule, so the rows never hold state the lists lack. The type parameter shadows the
     * field, but every call passes the field's value.
     */
    private void initSwipMenu(final int type) {
        // Clearing first keeps a rebuild from stacking new rows under the previous ones.
        layItems.removeAllViews();
        if (type == 1) {
            for (int i = 0; i < listGiftRules.size(); i++) {
                final AddValueRules rules = listGiftRules.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_memaddvalue, null, false);
                final EditText et1 = (EditText) view.findViewById(R.id.et1);
                final EditText et2 = (EditText) view.findViewById(R.id.et2);
                DragView dragView = (DragView) view.findViewById(R.id.drag_view);
                Utils.setInputLength(et1, 2);
                Utils.setInputLength(et2, 2);

                // Restores text when a row is rebuilt, for example after another row is deleted,
                // so values typed earlier survive the rebuild.
                if (!TextUtils.isEmpty(rules.getRechargeValue())) {
                    et1.setText(rules.getRechargeValue());
                }

                if (!TextUtils.isEmpty(rules.getSendValue())) {
                    et2.setText(rules.getSendValue());
                }

                // Watchers are attached after the restore, so restoring does not write back. From
                // then on, every edit copies the text into the captured rule, which is what verify
                // reads.
                et1.addTextChangedListener(new ShortTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        rules.setRechargeValue(et1.getText().toString());
                    }
                });

                et2.addTextChangedListener(new ShortTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        rules.setSendValue(et2.getText().toString());
                    }
                });

                // The tag is the row's list position at render time. Every delete triggers a full
                // rebuild, so the tags are renumbered and stay aligned with the list.
                dragView.setTag(i);
                dragView.close();
                dragView.setOnDragStateListener(new DragView.DragStateListener() {
                    @Override
                    public void onOpened(DragView view) {

                    }

                    @Override
                    public void onClosed(DragView view) {

                    }

                    @Override
                    public void onForegroundViewClick(DragView view, View viewClick) {
                        int index = (int) view.getTag();
                        Log.e("AddRulesAct", "onForegroundViewClick: " + index);
                    }

                    @Override
                    public void onBackgroundViewClick(DragView view, View viewClick) {
                        int index = (int) view.getTag();
                        Log.e("AddRulesAct", "onBackgroundViewClick: " + index);

                        // Deletion is refused for the last row, so the list never drops below one
                        // entry. For example, with two rows, deleting index 1 leaves one row, and
                        // the next delete is refused.
                        if (listGiftRules.size() == 1) {
                            ShowToast("至少保留一个");
                            return;
                        }

                        // index is a primitive int, so this removes by position. The rebuild then
                        // redraws the remaining rows and reassigns tags 0 to n-1.
                        listGiftRules.remove(index);
                        initSwipMenu(type);
                    }
                });
                layItems.addView(view);
            }
        } else if (type == 2 || type == 5) {
            // Types 2 and 5 share this layout: each rule shows its charge value and one read-only
            // line per goods item. Rows can only be deleted here, because the rule contents are
            // filled in CreateRulesAct.
            for (int i = 0; i < listGoodsItemsRules.size(); i++) {
                final GoodsItemsRulesBean bean = listGoodsItemsRules.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_rule_goods, null, false);
                TextView tvChargeValue = (TextView) view.findViewById(R.id.tvChargeValue);
                Button btnDelete = (Button) view.findViewById(R.id.btnDelete);
                LinearLayout layGoodsItems = (LinearLayout) view.findViewById(R.id.layGoodsItems);
                layGoodsItems.removeAllViews();
                // Each goods item becomes one line, with its name in tvL and its price in tvR.
                // Type 2 labels the price as a per-liter reduction and type 5 as a locked price.
                for (int j = 0; j < bean.getGoodsItems().size(); j++) {
                    View view2 = LayoutInflater.from(context).inflate(R.layout.item_goods_rule_detail, null, false);
                    TextView tvL = (TextView) view2.findViewById(R.id.tvL);
                    TextView tvR = (TextView) view2.findViewById(R.id.tvR);
                    tvL.setText(bean.getGoodsItems().get(j).getName());
                    tvR.setText((type == 2 ? "每升减 " : "锁定油价") + bean.getGoodsItems().get(j).getPrice() + " 元");
                    layGoodsItems.addView(view2);
                }

                DragView dragView = (DragView) view.findViewById(R.id.drag_view);
                tvChargeValue.setText(bean.getChargeValue());
                // 设置 tag, 以便在回调中区分列表项
                dragView.setTag(i);
                // 初始化状态
                dragView.close();
                dragView.setOnDragStateListener(new DragView.DragStateListener() {
                    @Override
                    public void onOpened(DragView view) {

                    }

                    @Override
                    public void onClosed(DragView view) {

                    }

                    @Override
                    public void onForegroundViewClick(DragView view, View viewClick) {
                        int index = (int) view.getTag();
                        Log.e("AddRulesAct", "onForegroundViewClick: " + index);

                    }

                    @Override
                    public void onBackgroundViewClick(DragView view, View viewClick) {
                        int index = (int) view.getTag();
                        Log.e("AddRulesAct", "onBackgroundViewClick: " + index);

                        // Same rule as the type 1 branch: the last goods rule cannot be swiped
                        // away, although the list is still empty before the first rule is added.
                        if (listGoodsItemsRules.size() == 1) {
                            ShowToast("至少保留一个");
                            return;
                        }
                        listGoodsItemsRules.remove(index);
                        initSwipMenu(type);
                    }
                });

                // The delete button is sized to match the goods-item block of its own row.
                LinearLayout.LayoutParams deletParam = (LinearLayout.LayoutParams) btnDelete.getLayoutParams();
                // measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the natural
                // height before the row is attached. getHeight, logged alongside it, is still 0
                // here because no layout pass has run.
                layGoodsItems.measure(0, 0);
                LogUtil.i("layGoodsItems:" + layGoodsItems.getHeight()+" # "+layGoodsItems.getMeasuredHeight());
                // The button gets the measured height plus 50 pixels; for example, three item
                // lines of 60 px each give a 230 px button.
                deletParam.height = layGoodsItems.getMeasuredHeight()+50;
                btnDelete.setLayoutParams(deletParam);
                layItems.addView(view);
            }
        } else if (type == 3) {
            // Only type 3 shows the notice views and swaps the header background; the other
            // branches leave them unchanged.
            viewNotice.setVisibility(View.VISIBLE);
            layNotice.setVisibility(View.VISIBLE);
            layHead.setBackgroundResource(R.drawable.marketing_free_bg);
            for (int i = 0; i < listGiftRules.size(); i++) {
                final AddValueRules rules = listGiftRules.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_free_addvalue, null, false);

                final EditText et1 = (EditText) view.findViewById(R.id.et1);
                final EditText et2 = (EditText) view.findViewById(R.id.et2);
                final EditText et3 = (EditText) view.findViewById(R.id.et3);
                final CheckBox cbFree = (CheckBox) view.findViewById(R.id.cbFree);
                final CheckBox cbDiscount = (CheckBox) view.findViewById(R.id.cbDiscount);
                final LinearLayout layDiscount = (LinearLayout) view.findViewById(R.id.layDiscount);
                final DragView dragView = (DragView) view.findViewById(R.id.drag_view);

                // An empty discount means free mode, while a non-empty one selects discount mode
                // and shows the discount input. This way the check boxes reflect the stored rule
                // after every rebuild.
                if (TextUtils.isEmpty(rules.getDiscount())) {
                    cbFree.setChecked(true);
                    cbDiscount.setChecked(false);
                    layDiscount.setVisibility(View.GONE);
                } else {
                    cbFree.setChecked(false);
                    cbDiscount.setChecked(true);
                    layDiscount.setVisibility(View.VISIBLE);
                }

                // The two boxes are kept as a pair by hand in each click handler, so exactly one
                // is checked after any click.
                cbFree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cbFree.setChecked(true);
                        cbDiscount.setChecked(false);
                        layDiscount.setVisibility(View.GONE);
                        // The free option resets the discount to empty. The discount option takes
                        // the value in et3, so the rule still counts as free while et3 is empty.
                        rules.setDiscount("");
                    }
                });

                cbDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cbFree.setChecked(false);
                        cbDiscount.setChecked(true);
                        layDiscount.setVisibility(View.VISIBLE);
                        // Copies whatever et3 holds at the moment of the switch, which may be
                        // empty.
                        rules.setDiscount(et3.getText().toString());
                    }
                });

                Utils.setInputLength(et1, 2);
                Utils.setInputLength(et2, 2);
                Utils.setInputLength(et3, 2);

                if (!TextUtils.isEmpty(rules.getRechargeValue())) {
                    et1.setText(rules.getRechargeValue());
                }

                if (!TextUtils.isEmpty(rules.getSendValue())) {
                    et2.setText(rules.getSendValue());
                }

                if (!TextUtils.isEmpty(rules.getDiscount())) {
                    et3.setText(rules.getDiscount());
                }

                et1.addTextChangedListener(new ShortTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        rules.setRechargeValue(et1.getText().toString());
                    }
                });

                et2.addTextChangedListener(new ShortTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        rules.setSendValue(et2.getText().toString());
                    }
                });

                // setFilters replaces the whole filter array, so any filter placed on et3 before
                // this line stops applying. It runs after the stored discount was restored, so
                // that restored text did not pass through this filter.
                et3.setFilters(new InputFilter[]{filter});
                et3.addTextChangedListener(new ShortTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        rules.setDiscount(et3.getText().toString());
                    }
                });

                // 设置 tag, 以便在回调中区分列表项
                dragView.setTag(i);
                // 初始化状态
                dragView.close();
                dragView.setOnDragStateListener(new DragView.DragStateListener() {
                    @Override
                    public void onOpened(DragView view) {

                    }

                    @Override
                    public void onClosed(DragView view) {

                    }

                    @Override
                    public void onForegroundViewClick(DragView view, View viewClick) {
                        int index = (int) view.getTag();
                        Log.e("AddRulesAct", "onForegroundViewClick: " + index);
                    }

                    @Override
                    public void onBackgroundViewClick(DragView view, View viewClick) {
                        int index = (int) view.getTag();
                        Log.e("AddRulesAct", "onBackgroundViewClick: " + index);

                        // Type 3 shares listGiftRules with type 1, so the same one-row minimum
                        // applies here.
                        if (listGiftRules.size() == 1) {
                            ShowToast("至少保留一个");
                            return;
                        }

                        listGiftRules.remove(index);
                        initSwipMenu(type);
                    }
                });
                layItems.addView(view);
            }
        }
    }

    /**
     * Limits the discount field to a number from 0 to 9.9 with at most one decimal digit, judging
     * each inserted chunk by appending it to the current text. Returning null accepts the input,
     * returning an empty string drops it, and returning another string replaces it.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Only input that Utils.isNumber accepts, or a lone dot, gets past this test; anything
            // else falls through to the empty return and is dropped.
            if (Utils.isNumber(charSequence.toString()) || charSequence.toString().equals(".")) {
                // A dot typed into an empty field becomes 0., so the text never starts with a dot.
                if (charSequence.toString().equals(".") && spanned.toString().length() == 0) return "0.";
                // Once the text has a dot with one digit after it, temp is like .5 with length 2,
                // and any further input is dropped. For example, 3.5 followed by 2 is rejected.
                if (spanned.toString().contains(".")) {
                    int index = spanned.toString().indexOf(".");
                    String temp = spanned.toString().substring(index);
                    if (temp.length() == 2) return "";
                }
                // The candidate is the old text followed by the new chunk. For example, 3 then .
                // gives 3., which parses as 3.0 and is accepted; 9 then 9 gives 99, which is out
                // of range and rejected.
                if (isInRange(0, 9.9f, Float.parseFloat(spanned.toString() + charSequence.toString())))
                    return null;
            }
            return "";
        }

        // True when c lies between a and b inclusive, whichever of the two bounds is larger.
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    };

    /**
     * Writes today's date to the start label as year-month-day, with the month made 1-based and no
     * zero padding. The end label gets a date derived from the day list that CalendarYangLiFuntion
     * returns.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        startTimeStr = year + "-" + month + "-" + day;
        tvStartTime.setText(startTimeStr);


        // The list is requested for month + 1, and its size bounds the end day below.
        ArrayList<String> list = new CalendarYangLiFuntion().getDaysByYearAndMonth(year, month + 1);
        // When the list is not empty, day is capped at size - 1. For example, with 31 entries, day
        // 31 becomes 30 while day 15 is kept.
        if (day > list.size() - 1 && list.size() != 0) day = list.size() - 1;

        // An empty list moves the end to day 1 of month 1 of the next year, since month 0 is
        // printed as 0 + 1.
        if (list.size() == 0) {
            year += 1;
            month = 0;
            day = 1;
        }
        Log.d("AddRulesAct", "initTime: d:" + day);
        // In the non-empty case, the end label prints month + 1, one month after the month shown
        // in the start label.
        endTime = year + "-" + (month + 1) + "-" + day;
        tvEndTime.setText(endTime);
    }

    /**
     * endTime only holds the initial end text; every verifier reads the labels again, so the
     * pickers change what is sent.
     */
    private String endTime;
    /**
     * Today's date as formatted when the screen was created; every verifier compares the chosen
     * start date with it.
     */
    private String startTimeStr;

    /**
     * Opens a picker bound to tvbirth, seeded with the previous picker's calendar data and type id
     * so that reopening shows the last choice. The window is dimmed to 0.7 while the picker shows
     * and restored to 1 when it is dismissed.
     */
    private void showStartBirthDialoge(TextView tvbirth) {
        String caldata = "";
        if (startBirthBuilder != null) {
            caldata = startBirthBuilder.getCalendarData();
            id = startBirthBuilder.getTypeID();
        }

        startBirthBuilder = new YangLiCelendar(this, id, caldata, tvbirth, false);
        // The parent view passed to showAtLocation supplies the window; the gravity places the
        // picker at the bottom center.
        startBirthBuilder.showAtLocation((View) findViewById(R.id.btnAdd), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        startBirthBuilder.setFocusable(true);
        backgroundAlpha(0.7f);
        startBirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Same flow as the start picker, but with its own builder: start and end keep separate
     * calendar data while sharing the id field.
     */
    private void showEndBirthDialoge(TextView tvbirth) {
        String caldata = "";
        if (endBirthBuilder != null) {
            caldata = endBirthBuilder.getCalendarData();
            id = endBirthBuilder.getTypeID();
        }
        endBirthBuilder = new YangLiCelendar(this, id, caldata, tvbirth, false);
        endBirthBuilder.showAtLocation((View) findViewById(R.id.btnAdd), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        endBirthBuilder.setFocusable(true);
        backgroundAlpha(0.7f);
        endBirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Single click entry point for the form. One bundle is created up front, and the branches that
     * launch screens build a fresh one anyway.
     */
    @OnClick({R.id.tvEndTime, R.id.tvStartTime, R.id.layAdd, R.id.layStores, R.id.layMemberGroups, R.id.btnAdd,
            R.id.layOneMemberLimit, R.id.layTotalMemberLimit})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layAdd:
                // The add button depends on type. Types 2 and 5 open CreateRulesAct and add the
                // returned rule in onActivityResult; the other types append a blank row locally.
                if (type == 2) {
                    // The cap is checked before launching, so with ten type 2 rules the screen
                    // does not open at all.
                    if (listGoodsItemsRules.size() < 10) {
                        bundle = new Bundle();
                        bundle.putInt("Type", type);
                        switchToActivityForResult(context, CreateRulesAct.class, bundle, ADDRULESACT);
                    } else {
                        ShowToast("最多添加10个规则");
                    }
                } else if (type == 5) {
                    if (listGoodsItemsRules.size() < 5) {
                        bundle = new Bundle();
                        bundle.putInt("Type", type);
                        switchToActivityForResult(context, CreateRulesAct.class, bundle, ADDRULESACT);
                    } else {
                        ShowToast("最多添加5个规则");
                    }
                } else {
                    // The size must be below five before a row is added, so the list tops out at
                    // five rows: four rows become five, and the next tap is refused.
                    if (listGiftRules.size() < 5) {
                        listGiftRules.add(new AddValueRules());
                        initSwipMenu(type);
                        ShowToast("添加成功");
                    } else {
                        ShowToast("最多添加5个规则");
                    }
                }
                break;
            case R.id.btnAdd:
                // Each type has its own validator and endpoint; types without a branch do nothing
                // on submit.
                if (type == 1) {
                    verify();
                } else if (type == 2) {
                    verifyToGoods();
                } else if (type == 3) {
                    verifyToFree();
                } else if (type == 5) {
                    verifyToLockPrice();
                }
                break;
            case R.id.tvStartTime:
                showStartBirthDialoge(tvStartTime);
                break;
            case R.id.tvEndTime:
                showEndBirthDialoge(tvEndTime);
                break;
            case R.id.layStores:
                // Stores are fetched only while the cached list is empty. Once loaded, reopening
                // reuses storeData and its select flags, so earlier picks persist; if every
                // fetched entry was filtered out, each tap fetches again.
                if (storeData.size() == 0) {
                    getChainStoreList();
                } else {
                    showMultiSelect("活动门店", storeData, null);
                }
                break;
            case R.id.layMemberGroups:
                // Same lazy load for member groups, cached in memberGroupList together with their
                // select flags.
                if (memberGroupList.size() == 0) {
                    loadMemberGroups();
                } else {
                    showMultiSelect("活动群体", null, memberGroupList);
                }
                break;
            case R.id.layOneMemberLimit:
                // flag tells JoinLimitAct which limit is being edited, and both current limits are
                // sent along with it.
                bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putInt("oneMemberLimit", oneMemberLimit);
                bundle.putInt("totalMemberLimit", totalMemberLimit);
                switchToActivityForResult(this, JoinLimitAct.class, bundle, ONEMEMBERLIMIT);
                break;
            case R.id.layTotalMemberLimit:
                bundle = new Bundle();
                bundle.putInt("flag", 2);
                bundle.putInt("oneMemberLimit", oneMemberLimit);
                bundle.putInt("totalMemberLimit", totalMemberLimit);
                switchToActivityForResult(this, JoinLimitAct.class, bundle, TOTALMEMBERLIMIT);
                break;
        }
    }

    /**
     * Parts of the current multi-select dialog, all replaced each time showMultiSelect runs.
     */
    private PopDialoge popDialoge;
    private PullToRefreshListView alv;
    private Button btn;
    private MultiShowAdapter mAdapter;

    /**
     * Exactly one of storeList and memberGroupList is expected to be non-null, and that one sets
     * the hint, the count and the select-all box. The adapter gets the same bean objects held in
     * storeData or memberGroupList, so any select flag it sets is what afterSelect and the
     * verifiers read.
     */
    private void showMultiSelect(String title, List<StoreBean> storeList, List<MemberGroup> memberGroupList) {
        popDialoge = new PopDialoge(this, R.layout.multi_select_dialoge, R.style.PopDialoge);
        View root = popDialoge.getView();
        tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        tvHint = (TextView) root.findViewById(R.id.tvHint);
        alv = (PullToRefreshListView) root.findViewById(R.id.lv);
        final ListView listView = alv.getRefreshableView();
        registerForContextMenu(listView);
        alv.setMode(PullToRefreshBase.Mode.DISABLED);
        btn = (Button) root.findViewById(R.id.btn);
        cbAll = (CheckBox) root.findViewById(R.id.cbAll);
        tvCount = (TextView) root.findViewById(R.id.tvCount);
        if (storeList != null) {
            int selectCount = 0;
            for (StoreBean bean : storeList) {
                if (bean.isSelect()) selectCount++;
            }
            // With an empty list, 0 == 0 checks the select-all box. With 3 of 5 selected, the box
            // stays unchecked and the count shows 3.
            cbAll.setChecked(selectCount == storeList.size());
            tvCount.setText(selectCount + "");
            tvHint.setText("家门店");
        }
        if (memberGroupList != null) {
            int selectCount = 0;
            for (MemberGroup bean : memberGroupList) {
                if (bean.isSelect()) selectCount++;
            }
            cbAll.setChecked(selectCount == memberGroupList.size());
            tvCount.setText(selectCount + "");
            tvHint.setText("个群体");
        }


        // Passes the box's new checked state to the adapter's selectAll.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter != null)
                    mAdapter.selectAll(cbAll.isChecked());
            }
        });
        // The adapter calls back here so that the count and the select-all box follow its
        // getSelectCount and isAll.
        mAdapter = new MultiShowAdapter(this, storeList, memberGroupList, new MultiShowAdapter.ItemClickBacklIS() {
            @Override
            public void onBack() {
                if (mAdapter != null) {
                    int selectCount = mAdapter.getSelectCount();
                    tvCount.setText(selectCount + "");
                    cbAll.setChecked(mAdapter.isAll());
                }
            }
        });

        // Only this button calls afterSelect; closing the dialog any other way leaves the summary
        // rows as they were.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterSelect();
                popDialoge.dismiss();
            }
        });
        tvTitle.setText(title);
        alv.setAdapter(mAdapter);
        UIUtils.setDialog(this, popDialoge, listView, 5);
        popDialoge.show();
    }

    /**
     * Recounts both lists, not just the one just edited, and swaps each hint for its count block:
     * zero selected shows the hint, and any other number hides it and shows the count.
     */
    private void afterSelect() {
        int selectedStoreCount = 0;
        for (StoreBean bean : storeData) {
            if (bean.isSelect()) selectedStoreCount++;
        }
        layStore.setVisibility(selectedStoreCount == 0 ? View.GONE : View.VISIBLE);
        tvStoreHint.setVisibility(selectedStoreCount != 0 ? View.GONE : View.VISIBLE);
        tvStoreCount.setText(selectedStoreCount + "");

        int selectedGroupCount = 0;
        for (MemberGroup bean : memberGroupList) {
            if (bean.isSelect()) selectedGroupCount++;
        }
        layGroups.setVisibility(selectedGroupCount == 0 ? View.GONE : View.VISIBLE);
        tvGroupsHint.setVisibility(selectedGroupCount != 0 ? View.GONE : View.VISIBLE);
        tvMemberGroups.setText(selectedGroupCount + "");
    }

    /**
     * Stores fetched from the server. Their select flags hold the store choice between dialogs and
     * are read on submit.
     */
    private List<StoreBean> storeData = new ArrayList<>();

    /**
     * Loads the chain's stores and opens the store picker on success. storeData is cleared first,
     * so a repeated load replaces the list instead of appending to it.
     */
    private void getChainStoreList() {
        OkHttpClientManager.getInstance().getAsyn("/UserManage/GetChainStoreListExtend", new BaseActivity.ActResultCallback<JsonMessage<List<StoreBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<StoreBean>> response) {
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<StoreBean>> response) {
                if (response.isSuccess()) {
                    storeData.clear();
                    for (StoreBean bean : response.getData()) {
                        // Entries whose guid equals this literal are never offered for selection.
                        if (!bean.getGuid().equals("00000000-0000-0000-0000-000000000000")) {
                            storeData.add(bean);
                        }
                    }
                    showMultiSelect("活动门店", storeData, null);
                } else {
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", this));
    }

    /**
     * Member groups fetched from the server; their select flags hold the group choice between
     * dialogs and are read on submit.
     */
    List<MemberGroup> memberGroupList = new ArrayList<>();

    /**
     * Same shape as the store load: it replaces memberGroupList as a whole, then opens the group
     * picker with it.
     */
    private void loadMemberGroups() {
        OkHttpClientManager.getInstance().getAsyn("Member/GetMemberGroup", new BaseActivity.ActResultCallback<JsonMessage<List<MemberGroup>>>() {
            @Override
            public void onFailure(JsonMessage<List<MemberGroup>> response) {

            }

            @Override
            public void onSuccess(JsonMessage<List<MemberGroup>> response) {
                if (response.isSuccess()) {
                    memberGroupList.clear();
                    memberGroupList.addAll(response.getData());
                    showMultiSelect("活动群体", null, memberGroupList);
                } else {
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "", context), this);
    }

    /**
     * Validates and submits a type 3 activity, stopping at the first failure. The checks run in
     * this order: name, start date against today, end date against start, at least one store, at
     * least one group, then each rule; only then is the request sent.
     */
    private void verifyToFree() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ShowToast("请完善活动名称");
            return;
        }

        String startTime = tvStartTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();

        // startTimeStr is today's text from initTime, so this compares the chosen start with the
        // day the screen was opened.
        if (!Utils.compare_date(startTimeStr, startTime)) {
            ShowToast("开始时间不能早于当天时间");
            return;
        }

        if (!Utils.compare_date(startTime, endTime)) {
            ShowToast("结束时间不能早于开始时间");
            return;
        }

        List<String> listStoreGuids = new ArrayList<>();
        List<String> listMemberGroupGuids = new ArrayList<>();

        int selectedStoreCount = 0;
        for (StoreBean bean : storeData) {
            if (bean.isSelect()) {
                selectedStoreCount++;
                listStoreGuids.add(bean.getGuid());
            }
        }
        // Stores only count once they were loaded through the picker; if the picker was never
        // opened, storeData is empty and this check fails.
        if (selectedStoreCount == 0) {
            ShowToast("请选择门店");
            return;
        }

        int selectedGroupCount = 0;
        for (MemberGroup bean : memberGroupList) {
            if (bean.isSelect()) {
                selectedGroupCount++;
                listMemberGroupGuids.add(bean.getGuid());
            }
        }
        if (selectedGroupCount == 0) {
            ShowToast("请选择群体");
            return;
        }

        // Holds the values of rules already checked, so hasSame compares each rule only with the
        // ones before it.
        List<String> rechargeValueList = new ArrayList<>(listGiftRules.size());
        for (int i = 0; i < listGiftRules.size(); i++) {
            AddValueRules valueRules = listGiftRules.get(i);
            // Either field left empty stops the submit, so a row that was added but never typed
            // into fails here.
            if (TextUtils.isEmpty(valueRules.getRechargeValue()) || TextUtils.isEmpty(valueRules.getSendValue())) {
                ShowToast("请完善活动规则");
                return;
            }
            if (!ArithHelper.strcompareTo(valueRules.getRechargeValue(), "0")) {
                ShowToast("消费金额必须大于0");
                return;
            }
            if (!ArithHelper.strcompareTo(valueRules.getSendValue(), "0")) {
                ShowToast("充值倍数必须大于0");
                return;
            }
            // An empty discount marks a free rule and skips the range check. A non-empty one must
            // pass both ArithHelper comparisons, and the toast numbers the rule from 1.
            if (!TextUtils.isEmpty(valueRules.getDiscount())) {
                if (!ArithHelper.strcompareTo(valueRules.getDiscount(), "0") || ArithHelper.strcompareTo2(valueRules.getDiscount(), "10")) {
                    ShowToast("规则" + (i + 1) + "折扣必须在0~10之间");
                    return;
                }
            }
            if (hasSame(valueRules.getRechargeValue(), i, rechargeValueList)) return;
            rechargeValueList.add(valueRules.getRechargeValue());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("storeList", listStoreGuids);
        params.put("memberGroupList", listMemberGroupGuids);
        // listGiftRules goes into the map as it is and is serialized by JsonParse together with
        // the other fields.
        params.put("ruleList", listGiftRules);
        params.put("oneMemberLimit", oneMemberLimit);
        params.put("totalMemberLimit", totalMemberLimit);
        String data = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("activity/AddFreeOrderActivity",
                data, new BaseActivity.ActResultCallback<JsonMessage<CreateResult>>() {
                    @Override
                    public void onFailure(JsonMessage<CreateResult> response) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<CreateResult> response) {
                        if (response.isSuccess()) {
                            CreateResult result = response.getData();
                            // A conflict still means the activity was created; the follow-up only
                            // decides whether priorities are adjusted before the screen closes.
                            if (result.isIsConflict()) {
                                getActivityConflicts(result.getActivityGuid());
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "创建活动中...", context), "");
    }

    /**
     * Validates and submits a type 2 activity with the same checks as the other verifiers. The
     * rules only need to exist and pass hasSame on their charge values, because their contents
     * were filled in CreateRulesAct.
     */
    private void verifyToGoods() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ShowToast("请完善活动名称");
            return;
        }

        String startTime = tvStartTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();

        if (!Utils.compare_date(startTimeStr, startTime)) {
            ShowToast("开始时间不能早于当天时间");
            return;
        }

        if (!Utils.compare_date(startTime, endTime)) {
            ShowToast("结束时间不能早于开始时间");
            return;
        }

        List<String> listStoreGuids = new ArrayList<>();
        List<String> listMemberGroupGuids = new ArrayList<>();

        int selectedStoreCount = 0;
        for (StoreBean bean : storeData) {
            if (bean.isSelect()) {
                selectedStoreCount++;
                listStoreGuids.add(bean.getGuid());
            }
        }
        if (selectedStoreCount == 0) {
            ShowToast("请选择门店");
            return;
        }

        int selectedGroupCount = 0;
        for (MemberGroup bean : memberGroupList) {
            if (bean.isSelect()) {
                selectedGroupCount++;
                listMemberGroupGuids.add(bean.getGuid());
            }
        }
        if (selectedGroupCount == 0) {
            ShowToast("请选择群体");
            return;
        }

        // Unlike the gift list, this list starts empty, so a submit before any rule was added
        // stops here.
        if (listGoodsItemsRules.size() == 0) {
            ShowToast("请选择活动规则");
            return;
        }


        List<String> rechargeValueList = new ArrayList<>(listGoodsItemsRules.size());
        for (int i = 0; i < listGoodsItemsRules.size(); i++) {
            GoodsItemsRulesBean valueRules = listGoodsItemsRules.get(i);
            if (hasSame(valueRules.getChargeValue(), i, rechargeValueList)) return;
            rechargeValueList.add(valueRules.getChargeValue());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("storeList", listStoreGuids);
        params.put("memberGroupList", listMemberGroupGuids);
        // Converted to the request shape; convertToGoodsRules reads the type field and, for type
        // 2, fills the per-liter preferential.
        params.put("ruleList", convertToGoodsRules(listGoodsItemsRules));
        // limit is always 1 in the type 1, 2 and 5 requests; the type 3 request has no such key.
        params.put("limit", 1);
        params.put("oneMemberLimit", oneMemberLimit);
        params.put("totalMemberLimit", totalMemberLimit);
        String data = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("Activity/AddOilActivityV1",
                data, new BaseActivity.ActResultCallback<JsonMessage<CreateResult>>() {
                    @Override
                    public void onFailure(JsonMessage<CreateResult> response) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<CreateResult> response) {
                        if (response.isSuccess()) {
                            CreateResult result = response.getData();
                            if (result.isIsConflict()) {
                                getActivityConflicts(result.getActivityGuid());
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "创建活动中...", context), "");
    }

    /**
     * Validates and submits a type 1 activity in the same order as verifyToFree. Both the recharge
     * and gift amounts must pass the greater-than-zero comparison, and there is no discount check.
     */
    private void verify() {


        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ShowToast("请完善活动名称");
            return;
        }

        String startTime = tvStartTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();

        if (!Utils.compare_date(startTimeStr, startTime)) {
            ShowToast("开始时间不能早于当天时间");
            return;
        }

        if (!Utils.compare_date(startTime, endTime)) {
            ShowToast("结束时间不能早于开始时间");
            return;
        }

        List<String> listStoreGuids = new ArrayList<>();
        List<String> listMemberGroupGuids = new ArrayList<>();

        int selectedStoreCount = 0;
        for (StoreBean bean : storeData) {
            if (bean.isSelect()) {
                selectedStoreCount++;
                listStoreGuids.add(bean.getGuid());
            }
        }
        if (selectedStoreCount == 0) {
            ShowToast("请选择门店");
            return;
        }

        int selectedGroupCount = 0;
        for (MemberGroup bean : memberGroupList) {
            if (bean.isSelect()) {
                selectedGroupCount++;
                listMemberGroupGuids.add(bean.getGuid());
            }
        }
        if (selectedGroupCount == 0) {
            ShowToast("请选择群体");
            return;
        }

        List<String> rechargeValueList = new ArrayList<>(listGiftRules.size());
        for (int i = 0; i < listGiftRules.size(); i++) {
            AddValueRules valueRules = listGiftRules.get(i);
            if (TextUtils.isEmpty(valueRules.getRechargeValue()) || TextUtils.isEmpty(valueRules.getSendValue())) {
                ShowToast("请完善活动规则");
                return;
            }
            if (!ArithHelper.strcompareTo(valueRules.getRechargeValue(), "0")) {
                ShowToast("充值金额必须大于0");
                return;
            }
            if (!ArithHelper.strcompareTo(valueRules.getSendValue(), "0")) {
                ShowToast("赠送金额必须大于0");
                return;
            }
            if (hasSame(valueRules.getRechargeValue(), i, rechargeValueList)) return;
            rechargeValueList.add(valueRules.getRechargeValue());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("storeList", listStoreGuids);
        params.put("memberGroupList", listMemberGroupGuids);
        params.put("ruleList", listGiftRules);
        params.put("limit", 1);
        params.put("oneMemberLimit", oneMemberLimit);
        params.put("totalMemberLimit", totalMemberLimit);
        String data = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("activity/AddActivityInfo",
                data, new BaseActivity.ActResultCallback<JsonMessage<CreateResult>>() {
                    @Override
                    public void onFailure(JsonMessage<CreateResult> response) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<CreateResult> response) {
                        if (response.isSuccess()) {
                            CreateResult result = response.getData();
                            if (result.isIsConflict()) {
                                getActivityConflicts(result.getActivityGuid());
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "创建活动中...", context), "");
    }

    /**
     * Validates and submits a type 5 activity. It matches verifyToGoods except for the endpoint
     * and the key under which the converted rules are sent.
     */
    private void verifyToLockPrice() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ShowToast("请完善活动名称");
            return;
        }

        String startTime = tvStartTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();

        if (!Utils.compare_date(startTimeStr, startTime)) {
            ShowToast("开始时间不能早于当天时间");
            return;
        }

        if (!Utils.compare_date(startTime, endTime)) {
            ShowToast("结束时间不能早于开始时间");
            return;
        }

        List<String> listStoreGuids = new ArrayList<>();
        List<String> listMemberGroupGuids = new ArrayList<>();

        int selectedStoreCount = 0;
        for (StoreBean bean : storeData) {
            if (bean.isSelect()) {
                selectedStoreCount++;
                listStoreGuids.add(bean.getGuid());
            }
        }
        if (selectedStoreCount == 0) {
            ShowToast("请选择门店");
            return;
        }

        int selectedGroupCount = 0;
        for (MemberGroup bean : memberGroupList) {
            if (bean.isSelect()) {
                selectedGroupCount++;
                listMemberGroupGuids.add(bean.getGuid());
            }
        }
        if (selectedGroupCount == 0) {
            ShowToast("请选择群体");
            return;
        }


        if (listGoodsItemsRules.size() == 0) {
            ShowToast("请选择活动规则");
            return;
        }


        List<String> rechargeValueList = new ArrayList<>(listGoodsItemsRules.size());
        for (int i = 0; i < listGoodsItemsRules.size(); i++) {
            GoodsItemsRulesBean valueRules = listGoodsItemsRules.get(i);
            if (hasSame(valueRules.getChargeValue(), i, rechargeValueList)) return;
            rechargeValueList.add(valueRules.getChargeValue());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("storeList", listStoreGuids);
        params.put("memberGroupList", listMemberGroupGuids);
        // Same conversion as type 2, but with type 5 each item's price fills the locked price.
        params.put("lockedPriceOilRuleList", convertToGoodsRules(listGoodsItemsRules));
        params.put("limit", 1);
        params.put("oneMemberLimit", oneMemberLimit);
        params.put("totalMemberLimit", totalMemberLimit);
        String data = JsonParse.toJsonString(params);
        LogUtil.d("添加锁油价活动");
        OkHttpClientManager.getInstance().postAsync("Activity/AddLockedPriceActivity",
                data, new BaseActivity.ActResultCallback<JsonMessage<CreateResult>>() {
                    @Override
                    public void onFailure(JsonMessage<CreateResult> response) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<CreateResult> response) {
                        if (response.isSuccess()) {
                            CreateResult result = response.getData();
                            if (result.isIsConflict()) {
                                getActivityConflicts(result.getActivityGuid());
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "创建活动中...", context), "");
    }

    /**
     * Maps each editor rule to the request shape: chargeValue becomes rechargeValue, and each
     * goods item becomes a preferential keyed by the item's guid. The item's price goes to
     * lockedPrice for type 5 and to preferentialPerLiter for any other type; rule order and item
     * order are kept.
     */
    private List<GoodsRulesBean> convertToGoodsRules(List<GoodsItemsRulesBean> listGoodsItemsRules) {
        List<GoodsRulesBean> listGoodsRules = new ArrayList<>();
        for (int i = 0; i < listGoodsItemsRules.size(); i++) {

            GoodsItemsRulesBean valueRules = listGoodsItemsRules.get(i);
            List<GoodsRulesBean.PreferentialsBean> listPreferentials = new ArrayList<>();
            for (GoodsItemsRulesBean.GoodsItemsBean bean : valueRules.getGoodsItems()) {
                GoodsRulesBean.PreferentialsBean preferentialsBean = new GoodsRulesBean.PreferentialsBean();
                preferentialsBean.setGoodsItemGuid(bean.getGuid());
                if (type == 5) {
                    preferentialsBean.setLockedPrice(bean.getPrice());
                } else {
                    preferentialsBean.setPreferentialPerLiter(bean.getPrice());
                }
                listPreferentials.add(preferentialsBean);
            }

            GoodsRulesBean bean = new GoodsRulesBean();
            bean.setRechargeValue(valueRules.getChargeValue());
            bean.setPreferentials(listPreferentials);
            listGoodsRules.add(bean);
        }
        LogUtil.i("---->Gson 111 listGoodsRules:" + new Gson().toJson(listGoodsRules));
        return listGoodsRules;
    }

    /**
     * Compares value with each earlier value in list. At the first entry for which
     * ArithHelper.strcompareTo2 returns false, it shows a toast naming both rules from 1 and
     * returns true, and the caller aborts the submit. For example, at pos 2 the list holds the
     * values of rules 1 and 2, checked in that order.
     */
    private boolean hasSame(String value, int pos, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!ArithHelper.strcompareTo2(value, list.get(i))) {
                String hint = "";
                // Types 1 and 2 word the hint in terms of the recharge amount and type 3 in terms
                // of the spending amount; other types leave it empty.
                if (type == 1 || type == 2) {
                    hint = "规则" + (pos + 1) + "的充值金额必须不小于规则" + (i + 1) + "的充值金额";
                } else if (type == 3) {
                    hint = "规则" + (pos + 1) + "的消费金额必须不小于规则" + (i + 1) + "的消费金额";
                }
                ShowToast(hint);
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the activities that clash with the new one. Two or more entries prompt the user;
     * fewer finish right away with RESULT_OK.
     */
    private void getActivityConflicts(String activityGuid) {
        String urlStr = "activity/GetActivityConflicts/" + activityGuid;
        OkHttpClientManager.getInstance().getAsyn(urlStr, new BaseActivity.ActResultCallback<JsonMessage<List<AddValueDetail.ConflictActivityListBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<AddValueDetail.ConflictActivityListBean>> response) {

            }

            @Override
            public void onSuccess(JsonMessage<List<AddValueDetail.ConflictActivityListBean>> response) {
                if (response.isSuccess()) {
                    final List<AddValueDetail.ConflictActivityListBean> listConficts = response.getData();
                    // A null or one-element list is handled as no conflict.
                    if (listConficts != null && listConficts.size() >= 2) {
                        new AdDialog.Builder(context).setTitle("提示")
                                .setMessage("活动创建成功，本活动与其他活动存在冲突，是否调整活动优先级?")
                                .setPositiveButton("调整", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Flag", "FromCreate");
                                        // The raw cast relies on the parsed list being an
                                        // ArrayList at run time. RulesOrderAct gets it with the
                                        // FromCreate flag, and its result returns under
                                        // EDITPRIORITYBYCREATE.
                                        bundle.putParcelableArrayList("ConflictActivityList", (ArrayList) listConficts);
                                        switchToActivityForResult(context, RulesOrderAct.class, bundle, EDITPRIORITYBYCREATE);
                                    }
                                }).setNegativeButtion("不调整", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).create().show();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取冲突活动列表", context), context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK from the priority screen closes this one; any other result leaves the user on
        // the form, with the activity already created.
        if (requestCode == EDITPRIORITYBYCREATE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == ONEMEMBERLIMIT) {
            if (data != null) {
                // This local type is the limit mode returned by JoinLimitAct and shadows the
                // activity type field inside this block. 0 means no limit; any other value means
                // numberLimit holds the count.
                int type = data.getIntExtra("type", 0);
                String numberLimit = data.getStringExtra("numberLimit");
                if (type == 0) {
                    this.oneMemberLimit = Integer.MAX_VALUE;
                    tvOneChoose.setText("不限制");
                } else {
                    // numberLimit must parse as an int here, since Integer.valueOf throws
                    // otherwise. The color span starts after the four-character prefix, so for 12
                    // it covers indexes 4 to 6.
                    this.oneMemberLimit = Integer.valueOf(numberLimit);
                    SpannableString spannableString = new SpannableString("最多参与" + numberLimit + "次");
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color)),
                            4, 4 + numberLimit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvOneChoose.setText(spannableString);
                }

            }
        } else if (requestCode == TOTALMEMBERLIMIT) {
            if (data != null) {
                int type = data.getIntExtra("type", 0);
                String numberLimit = data.getStringExtra("numberLimit");
                if (type == 0) {
                    this.totalMemberLimit = Integer.MAX_VALUE;
                    tvTotalChoose.setText("不限制");
                } else {
                    // Same parsing rule as above; the prefix here is two characters, so for 300
                    // the span covers indexes 2 to 5.
                    this.totalMemberLimit = Integer.valueOf(numberLimit);
                    SpannableString spannableString = new SpannableString("最多" + numberLimit + "人参与");
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color)),
                            2, 2 + numberLimit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvTotalChoose.setText(spannableString);
                }

            }
        } else if (requestCode == ADDRULESACT) {
            if (data != null) {
                // Requires the result to carry the bean under this key, since the loop below uses
                // it without a null check.
                GoodsItemsRulesBean goodsItemsRulesBean = data.getParcelableExtra("GoodsItemsRulesBean");
                // Items with no price or no guid are dropped before the rule joins the list.
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list inside a for-each loop would raise.
                for (Iterator<GoodsItemsRulesBean.GoodsItemsBean> itr = goodsItemsRulesBean.getGoodsItems().iterator(); itr.hasNext(); ) {
                    GoodsItemsRulesBean.GoodsItemsBean bean = itr.next();
                    if (TextUtils.isEmpty(bean.getPrice()) || TextUtils.isEmpty(bean.getGuid()))
                        itr.remove();
                }
                // No cap is checked here; the ten-rule or five-rule cap is enforced before
                // CreateRulesAct is opened.
                listGoodsItemsRules.add(goodsItemsRulesBean);
                initSwipMenu(type);
            }
        }
    }

}
