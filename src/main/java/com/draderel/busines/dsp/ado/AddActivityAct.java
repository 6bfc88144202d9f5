/*
 * Runs the screen for creating an advertising campaign: the user names it, picks a coupon from a
 * wheel popup, enters a coupon count and three commission values, picks target industries in
 * IndustrySelectAct and a range from a popup, then posts everything as JSON. init hides the
 * content and starts two loads: coupon and range parameters from the server, and the industry list
 * from a local cache file or, failing that, the server. Either load succeeding makes the content
 * visible. Choosing industries and choosing a range each call getPublisherCount, which queries the
 * matching publisher count once both are set. uploadAct validates the fields in a fixed order and,
 * on success, finishes with RESULT_OK.
 */
package com.draderel.busines.dsp.ado;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.draderel.busines.coupon.CouponAddEditAct;
import com.draderel.busines.dsp.DspUnCertificationAct;
import com.draderel.busines.dsp.IndustrySelectAct;
import com.draderel.busines.dsp.ado.bean.AddActBean;
import com.draderel.busines.dsp.ado.bean.CountBean;
import com.draderel.busines.dsp.bean.FileIndustryData;
import com.draderel.busines.dsp.bean.IndustryData;
import com.draderel.busines.dsp.bean.LevelBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.marking.bean.ConsumeSendCouponEntity;
import com.draderel.busines.marking.bean.CouponScopeBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.view.WheelView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class AddActivityAct extends BaseActivity implements View.OnClickListener {

    private EditText      editName;
    private EditText      editCouponNum, editReardM, editReardRatio, editReardLessM;
    private TextView      textCoupon, tvIndustry, tvRange, tvNotice;
    private LinearLayout  lineIndustry, lineArrange;
    private LinearLayout  lineReardM, lineReardRatioM, lineReardLessM;
    private RelativeLayout layNotice;
    private ScrollView    scrollContent;
    private LinearLayout llEmpty;
    private Button  btnAddCoupon;
    private TextView textSave;
    /**
     * Names shown in the coupon wheel, rebuilt from listSendCouponEntities on each successful load
     * in the same order, so a wheel position maps back to a list position.
     */
    private List<String>                   couponNameList     = new ArrayList<>();
    private PopDialoge couponTypePop;
    private WheelView wheelView;
    private TextView  sureText;
    private String    couponName;
    public static final String PICNAME     = "dsp.jpg";
    /**
     * Request code for CouponAddEditAct; a RESULT_OK result reloads the coupon list.
     */
    public static final  int    ADDCOUPON   = 9;
    /**
     * Position in scopeList of the chosen range; stays -1 until the range popup has been dismissed
     * once, and both getPublisherCount and uploadAct require it to be at least 0.
     */
    private              int    arrangeIndex = -1;
    private              View   couponChooseView;
    /**
     * Ids of the selected industry children, refilled from the tree that IndustrySelectAct
     * returns.
     */
    private List<String>      selectedList = new ArrayList<>();
    private static final int REQ_INDUSTRY = 123;
    /**
     * Coupon index from the wheel, or 1 when the popup is confirmed without scrolling; uploadAct
     * reads entry Id - 1, and any value of 0 or less leaves the coupon GUID empty.
     */
    private              int  Id          = -1;
    /**
     * Industry tree built in handleIndustryData, then replaced by the edited tree from
     * IndustrySelectAct and passed back in on the next visit, so earlier selections carry over.
     */
    private LevelBean bean;
    private LevelView levelBuilder;
    /**
     * Stays null until the first successful coupon load; onClick and uploadAct both guard on it.
     */
    private List<ConsumeSendCouponEntity> listSendCouponEntities;
    /**
     * Range values from the server; a 0 entry is shown as the whole-city option, other values as
     * kilometres.
     */
    private List<Integer>                 scopeList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addact;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
        editName = (EditText) $(R.id.addact_edit_name);
        textCoupon = (TextView) $(R.id.addact_text_choosecoupon);
        editCouponNum = (EditText) $(R.id.addact_edit_sendcouponNum);
        lineIndustry = (LinearLayout) $(R.id.addact_line_industry);
        lineArrange = (LinearLayout) $(R.id.addact_line_arrange);
        editReardM = (EditText) $(R.id.addact_edit_rewardM);
        editReardRatio = (EditText) $(R.id.addact_edit_rewardRatio);
        editReardLessM = (EditText) $(R.id.addact_edit_rewardLessM);
        scrollContent = (ScrollView) $(R.id.addact_scrll_content);
        llEmpty = (LinearLayout) $(R.id.addact_ll_empty);
        btnAddCoupon = (Button) $(R.id.addact_btn_addcoupon);
        tvIndustry = (TextView) $(R.id.tvIndustry);
        tvRange = (TextView) $(R.id.tvRange);
        tvNotice = (TextView) $(R.id.tvNotice);
        layNotice = (RelativeLayout) $(R.id.layNotice);
        textSave = (TextView) $(R.id.addact_text_save);
        lineReardM = (LinearLayout) $(R.id.addact_line_reardM);
        lineReardRatioM = (LinearLayout) $(R.id.addact_line_reardRatioM);
        lineReardLessM = (LinearLayout) $(R.id.addact_line_reardLessM);
        // Only the popup is created here; its wheel and confirm button are wired in initcouponPop
        // after coupons load.
        couponTypePop = new PopDialoge(this, R.layout.pop_conusesendcoupon_type, R.style.PopDialoge);

    }

    @Override
    protected void init() {
        topbar.setTitle("添加广告活动", "");
        // Content stays hidden until one of the two loads below reveals it.
        mcontentView.setVisibility(View.GONE);
        loadCouponList();
        loadIndustryList();
    }

    @Override
    protected void widgetListener() {
        textCoupon.setOnClickListener(this);
        lineArrange.setOnClickListener(this);
        textSave.setOnClickListener(this);
        btnAddCoupon.setOnClickListener(this);
        lineReardM.setOnClickListener(this);
        lineReardRatioM.setOnClickListener(this);
        lineReardLessM.setOnClickListener(this);
        WeightUtils.checkEditTextInput(context, editCouponNum, 8);
        WeightUtils.checkEditTextInput(context, editReardM, 8);
        WeightUtils.checkEditTextInput(context, editReardRatio, 3);
        WeightUtils.checkEditTextInput(context, editReardLessM, 8);
        // Each focus listener puts the cursor at the end of its field's text, the same as the
        // matching row click in onClick.
        editCouponNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    editCouponNum.setSelection(editCouponNum.getText().length());
                }
            }
        });
        editReardM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    editReardM.setSelection(editReardM.getText().length());
                }
            }
        });
        editReardLessM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    editReardLessM.setSelection(editReardLessM.getText().length());
                }
            }
        });
        editReardRatio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    editReardRatio.setSelection(editReardRatio.getText().length());
                }
            }
        });
        // Back leaves without setting a result; the right button does nothing.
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
     * Fetches the advertiser's coupons and the allowed ranges in one call; it runs from init and
     * again after a coupon is added.
     */
    private void loadCouponList() {

        OkHttpClientManager.getInstance().mGetDelegate.getAsyn("advertise/advertiseParameter", new
                BaseActivity.ActResultCallback<JsonMessage<CouponScopeBean>>() {

                    @Override
                    public void onFailure(JsonMessage<CouponScopeBean> result) {
                        Log.d("jack", "-----------onFailure-----------" + result.isSuccess());
                    }

                    @Override
                    public void onSuccess(JsonMessage<CouponScopeBean> result) {
                        if (result.isSuccess()) {
                            // On success getData() is used without a null check.
                            listSendCouponEntities = result.getData().getCoupons();
                            if (listSendCouponEntities != null && listSendCouponEntities.size() > 0) {
                                scrollContent.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                // initcouponPop must run before setItems because wheelView is only
                                // assigned there; in the empty branch wheelView stays unassigned
                                // and the popup is never shown.
                                initcouponPop();
                                // Clearing first keeps a reload after adding a coupon from
                                // duplicating names.
                                couponNameList.clear();
                                for (ConsumeSendCouponEntity bean : listSendCouponEntities) {
                                    couponNameList.add(bean.getCouponname());
                                }
                                wheelView.setItems(couponNameList);
                            } else {
                                scrollContent.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            // Content is shown in both branches, with either the form or the empty
                            // view.
                            mcontentView.setVisibility(View.VISIBLE);
                            scopeList = result.getData().getScopeMap();
                            // Both labels go back to the placeholder on every successful load,
                            // including the reload after adding a coupon, while selectedList and
                            // arrangeIndex keep their values.
                            tvRange.setText("请选择");
                            tvIndustry.setText("请选择");

                        } else {
                            // Server-side errors become a toast; onFailure above only logs.
                            ShowToast(result.getMessage());

                        }
                    }
                }, new AsyncNoticeBean(true, "获取优惠券", context), this, 2);
    }

    /**
     * Tries the cached industry file first. Without storage permission it asks for it, and
     * industryData stays null, so this call falls through to the network request and does not wait
     * for the permission answer.
     */
    private void loadIndustryList() {
        FileIndustryData industryData = null;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            //读取数据权限，有无

            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {//是否需要解释
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {

            industryData = (FileIndustryData) FileUtils.readObjectFromFile(FileUtils.industryObjectFilePath);

        }
        // A missing file, a null list and an empty list all count as no cache.
        if (null == industryData || null == industryData.getData() || industryData.getData().size() == 0) {
            Log.d("jack", "读取文件对象失败");
            OkHttpClientManager.getInstance().mGetDelegate.getAsyn("user/getUserParameter", new BaseActivity
                    .ActResultCallback<JsonMessage<List<IndustryData>>>() {
                @Override
                public void onSuccess(JsonMessage<List<IndustryData>> result) {
                    if (result.isSuccess()) {
                        FileIndustryData industryData = new FileIndustryData();
                        industryData.setData(result.getData());
                        // Writes the fresh list to the cache before using it, so a later visit can
                        // read the file.
                        saveData(industryData);
                        handleIndustryData(result.getData());
                    } else {
                        ShowToast(result.getMessage());
                    }
                }

                @Override
                public void onFailure(JsonMessage<List<IndustryData>> result) {
                }
            }, new AsyncNoticeBean(true, "加载数据中", AddActivityAct.this), context, 2);
        } else {

            handleIndustryData(industryData.getData());
        }
    }

    /**
     * Writes only with storage permission; without it the user is asked and this copy is not
     * saved.
     */
    private void saveData(FileIndustryData industryData) {
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            //存储数据权限，有无

            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {//是否需要解释
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            FileUtils.writeObjectToFile(industryData, FileUtils.industryObjectFilePath);
        }
    }


    private void handleIndustryData(List<IndustryData> data) {
        // The industry row gets its click listener only here, so it is not clickable until
        // industry data exists.
        mcontentView.setVisibility(View.VISIBLE);

        // The tree is built from the list together with the preference value stored under
        // "Industrycode".
        bean = DspUnCertificationAct.transferToLevelBean(data, CacheUtils.getStringpreferenceValue(this, "Industrycode"));
        lineIndustry.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v == textCoupon) {
            // The popup opens only when at least one coupon exists; otherwise the user is told to
            // add one.
            if (listSendCouponEntities == null || listSendCouponEntities.size() == 0) {
                ShowToast("你还未添加优惠券，请去添加  !!");
            } else {
                couponTypePop.show();
            }
        } else if (v == lineIndustry) {
            Utils.closeSoftInput(context, tvIndustry);
            Bundle bundle = new Bundle();
            // Passes the current tree so the picker opens with the earlier selections.
            bundle.putParcelable("LevelBean", bean);
            switchToActivityForResult(this, IndustrySelectAct.class, bundle, REQ_INDUSTRY);
        } else if (v == lineArrange) {
            Utils.closeSoftInput(context, tvRange);
            showLevelDialoge();


        } else if (v == textSave) {
            uploadAct();
        } else if (v == lineReardM) {
            // Row clicks on the three commission rows focus the field, move the cursor to the end
            // and raise the keyboard.
            editReardM.requestFocus();
            editReardM.setSelection(editReardM.getText().length());
            Utils.showSoftInputFromWindow(context);
        } else if (v == lineReardRatioM) {
            editReardRatio.requestFocus();
            editReardRatio.setSelection(editReardRatio.getText().length());
            Utils.showSoftInputFromWindow(context);
        } else if (v == lineReardLessM) {
            editReardLessM.requestFocus();
            editReardLessM.setSelection(editReardLessM.getText().length());
            Utils.showSoftInputFromWindow(context);
        } else if (v == btnAddCoupon) {
            ShowToast("添加优惠券");
            // Opens coupon creation; its result returns through onActivityResult under ADDCOUPON.
            switchToActivityForResult(this, CouponAddEditAct.class, new Bundle(),
                    ADDCOUPON);
        }
    }

    private void showLevelDialoge() {
        // Does nothing until the coupon load has filled scopeList.
        if (scopeList == null) return;
        List<String> listRange = new ArrayList<>();
        for (int i = 0; i < scopeList.size(); i++) {
            int temp = scopeList.get(i);
            // Builds labels in scopeList order, e.g. scopeList [0, 3, 5] gives "全城(最大范围)", "3 公里",
            // "5 公里".
            listRange.add(temp == 0 ? "全城(最大范围)" : temp + " 公里");
        }
        // LevelView gets tvRange as well as the labels.
        levelBuilder = new LevelView(this, listRange, tvRange);
        levelBuilder.showAtLocation(((ViewGroup) findViewById
                (android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        levelBuilder.setFocusable(true);
        // The window is dimmed to 0.7 while the popup is up and set back to 1 on dismiss.
        backgroundAlpha(0.7f);
        levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Reads the selection on every dismiss and passes the raw scope value on, e.g.
                // index 1 in [0, 3, 5] passes "3".
                arrangeIndex = levelBuilder.getSelectedIndex();
                setTextArrange(scopeList.get(arrangeIndex) + "");


            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; for RESULT_OK the code reads the Intent without a null
        // check.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_INDUSTRY:
                bean = (LevelBean) data.getParcelableExtra("LevelBean");
                selectedList.clear();
                // Flattens the returned tree into the ids of selected children.
                selectedList.addAll(getResult(bean.getGrouplist()));
                // The label shows how many children are selected.
                setTextIndustry(selectedList.size() + "");
                break;
            case ADDCOUPON: {
                // A coupon was added, so coupons and ranges are fetched again.
                loadCouponList();
            }
            break;


        }
    }


    /**
     * 获取选中子项的 id
     */

    public List<String> getResult(List<LevelBean.LevelGroup> list) {
        Log.d("jack", "group list:" + list.size());
        // Walks every group and every child in order, keeping the id of each selected child; an
        // empty tree gives an empty list.
        List<String> childIds = new ArrayList<>();
        for (LevelBean.LevelGroup group : list
                ) {
            List<LevelBean.LevelChild> children = group.getChildlist();
            for (LevelBean.LevelChild child : children
                    ) {
                if (child.isSelected()) {
                    Log.d("jack", "---got a select----" + child.getChildname());
                    childIds.add(child.getId());

                }
            }
        }
        return childIds;
    }

    /**
     * Builds "已选择 N 个" with colour spans. For text "12" the string is 8 characters: black over 0
     * to 3, yellow over 4 to 6 for the number, black over 6 to 8, leaving the space at 3
     * uncoloured.
     */
    private void setTextIndustry(String text) {
        String s = "已选择 " + text + " 个";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color)), 4, text
                .length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() + 4, s.length(), Spanned
                .SPAN_EXCLUSIVE_INCLUSIVE);
        tvIndustry.setText(builder);
        // Refreshes the publisher count, which needs a range as well.
        getPublisherCount();
    }

    /**
     * Shows the chosen range and refreshes the publisher count.
     */
    private void setTextArrange(String text) {
        Log.d("jack", "arrange:" + text);

        // A value of 0 shows the whole-city label without spans.
        if (text.equals("0")) {
            tvRange.setText("全城(最大范围)");
            getPublisherCount();
            return;
        }
        // For text "5" the string "5 公里内" is 5 characters: yellow over 0 to 1, black over 2 to 5,
        // with the space at 1 uncoloured.
        String s = text + " 公里内";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color)), 0, text
                .length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() + 1, s.length(), Spanned
                .SPAN_EXCLUSIVE_INCLUSIVE);
        tvRange.setText(builder);
        getPublisherCount();
    }


    /**
     * Runs only when at least one industry and a range are both chosen, so it fires from whichever
     * selection comes second and again on each later change.
     */
    private void getPublisherCount() {
        Log.d("jack", "arrangeIndex:" + arrangeIndex);
        if (selectedList.size() == 0 || arrangeIndex == -1) {
            return;
        }

        String size = scopeList.get(arrangeIndex) + "";
        if (TextUtils.isEmpty(size)) return;
        String industryParam = "";
        industryParam = Utils.transferListToString(selectedList);
        // Industry ids and the raw scope value go in the query string, built by plain
        // concatenation.
        String url = "advertiser/getPublisherCount" + "?industry=" + industryParam + "&advertingScope=" + scopeList.get
                (arrangeIndex);
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, new ActResultCallback<JsonMessage<CountBean>>() {
            @Override
            public void onSuccess(JsonMessage<CountBean> result) {
                if (result.isSuccess()) {
                    // Shows the count returned by the server in the notice area, which stays
                    // hidden until the first successful count.
                    String notice = "    根据广告投放的行业范围, 星店通为您匹配到附近有" + result.getData().getCount() + "家流量主可为您投放广告";
                    layNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(notice);
                } else {
                    ShowToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CountBean> result) {

            }
        }, new AsyncNoticeBean(true, "加载数据中", this), context, 2);
    }


    /**
     * Checks the fields in order; the first failing check shows a toast and stops, so the user
     * sees one message at a time.
     */
    private void uploadAct() {
        String actName = editName.getText().toString();
        if (actName.equals("")) {
            ShowToast("请输入活动名称");
            return;
        }
        // This check only shows a toast; the stop for a missing coupon comes from the couponName
        // check below.
        if (textCoupon.getText().toString().equals("")) {
            ShowToast("请选择优惠券");
        }
        // listSendCouponEntities stays null until loadCouponList succeeds, while the save button
        // can already be reached once the industry data has revealed the content.
        if (listSendCouponEntities == null || listSendCouponEntities.size() == 0) {
            ShowToast("请先添加优惠券");
            return;
        }
        if (couponName == null || couponName.equals("")) {
            ShowToast("请先选择优惠券");
            return;
        }
        String couponGUID = "";
        // Id is treated as one more than the list position, e.g. Id 1 from an untouched confirm
        // reads entry 0, the first name in the wheel.
        if (Id > 0) {
            couponGUID = listSendCouponEntities.get(Id - 1).getCouponguid();
        }
        String couponNum = editCouponNum.getText().toString();
        // An empty field or exactly "0" is rejected.
        if (couponNum.equals("") || couponNum.equals("0")) {
            ShowToast("请输入预发张数");
            return;
        }

        String reardM = editReardM.getText().toString();
        String reardRatio = editReardRatio.getText().toString();

        String reardLessM = editReardLessM.getText().toString();
        // The three commission values only have to be non-empty; they are sent as the entered
        // strings without numeric parsing.
        if (reardM.equals("")) {
            ShowToast("请输入每领取1张支付金额");
            return;
        }
        if (reardRatio.equals("")) {
            ShowToast("请输入核销1张支付当次消费金额比例");
            return;
        }
        if (reardLessM.equals("")) {
            ShowToast("请输入最低保底金额");
            return;
        }

        // Industries and range are checked last, after all typed fields.
        if (selectedList.size() == 0) {
            ShowToast("请选择投放行业");
            return;
        }
        if (arrangeIndex < 0) {
            ShowToast("请选择投放范围");
            return;
        }

        AddActBean param = new AddActBean();
        param.setTitle(actName);
        param.setCouponguid(couponGUID);
        param.setCouponTitle(couponName);
        param.setPreputtimes(couponNum);
        param.setSendoutCommission(reardM);
        param.setUsedCommission(reardRatio);
        param.setUsedMinimumCommission(reardLessM);
        // The range is sent as the raw scope value, e.g. "0" for the whole-city option.
        param.setAdvertingScope(scopeList.get(arrangeIndex).toString());

        // Industries use the same joined form as the count query.
        param.setIndustry(Utils.transferListToString(selectedList));

        final String json = JsonParse.toJsonString(param);
        OkHttpClientManager.getInstance().postAsync("advertise/addAdvertise", json, new
                        BaseActivity.ActResultCallback<JsonMessage<String>>() {

                            @Override
                            public void onSuccess(JsonMessage<String> result) {
                                if (result.isSuccess()) {
                                    // RESULT_OK tells the calling screen a campaign was created;
                                    // onFailure below shows nothing.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ShowToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(JsonMessage<String> result) {

                            }
                        }, new AsyncNoticeBean(true, "上传活动中", context), this, 2
        );
    }

    /**
     * 设置添加屏幕的背景透明度
     * 该方法是用来调整界面的透明度
     */


    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole window; showLevelDialoge sets 0.7 while its popup is open and
        // 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    private void initcouponPop() {
        // Runs on every successful non-empty coupon load, fetching the popup's views again and
        // replacing both listeners.
        couponChooseView = couponTypePop.getView();
        wheelView = (WheelView) couponTypePop.findViewById(R.id.popcounpontype_wheel);
        sureText = (TextView) couponTypePop.findViewById(R.id.popcounpontype_text_ok);
        wheelView.setOffset(1);

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                WelcomeAct.myLog("selectedIndex: " + selectedIndex + ", item: " + item);
                // Scrolling records both the name and the wheel's index, so couponName can be set
                // before the confirm button is pressed.
                couponName = item;
                Id = selectedIndex;
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the wheel was never scrolled, confirm falls back to the first name with Id 1,
                // which uploadAct maps to entry 0.
                if (Id == -1) {
                    if (couponNameList.size() > 0) {
                        couponName = couponNameList.get(0);
                        Id = 1;
                    }
                }
                WelcomeAct.myLog("----------->>> couponName = " + couponName + " Id = " + Id);
                // The coupon label changes only when the confirm button is pressed.
                textCoupon.setText(couponName);
                couponTypePop.dismiss();
            }
        });

    }
}
