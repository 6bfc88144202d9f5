/*
 * Runs the cashier-management screens as fragments inside one activity, each numbered by a
 * PAGE_NUMBER constant. goPages records the page on the tags stack, sets the top bar title and
 * right-hand action through setToolbar, and adds the fragment over the earlier ones with a
 * back-stack entry. backPress removes one step from both stacks, or finishes the activity when
 * only one entry is left. The right top-bar button is routed by pageNum to the save action of the
 * current fragment. selected, guid, tempStr and position hold state behind plain getters and
 * setters.
 */
package com.draderel.busines.cashier;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.busines.cashier.fragment.CashierDetailFragment;
import com.draderel.busines.cashier.fragment.CashierEditFragment;
import com.draderel.busines.cashier.fragment.CashierListFragment;
import com.draderel.busines.cashier.fragment.CashierQRCodeFragment;
import com.draderel.busines.cashier.fragment.EditContentFragment;
import com.draderel.busines.cashier.fragment.PasswordEditFragment;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.Stack;

public class CashierAct extends BaseActivity {
    /**
     * These numbers are the switch keys in setToolbar, goPages and onrightClick, and they are the
     * values pushed onto tags.
     */
    public static final short PAGE_NUMBER_LIST = 0;
    public static final short PAGE_NUMBER_EDIT = 1;
    public static final short PAGE_NUMBER_DETAIL = 2;
    public static final short PAGE_NUMBER_EDIT_CONTENT_NAME = 3;
    public static final short PAGE_NUMBER_EDIT_CONTENT_TEL = 4;
    public static final short PAGE_NUMBER_PWD_EDIT = 5;
    public static final short PAGE_NUMBER_PWD_QR_CODE = 6;

    private CashierListFragment listFragment;
    private CashierEditFragment editFragment;
    private CashierDetailFragment detailFragment;
    private EditContentFragment editContentFragment;
    private PasswordEditFragment passwordEditFragment;
    private CashierQRCodeFragment cashierQRCodeFragment;
    private Fragment fragment;

    private CashierListBean.CashierBean selected;
    private String guid, tempStr;

    /**
     * Kept in step with the fragment back stack: goPages pushes once per transaction and backPress
     * pops once per popBackStack, so the top always names the visible page.
     */
    private Stack<Short> tags = new Stack<>();
    private short pageNum = PAGE_NUMBER_LIST;

    private int position = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void freshPage() {
        // Reloads only the list fragment, which exists once init has run
        // goPages(PAGE_NUMBER_LIST).
        listFragment.loadData(true, 1);
    }

    @Override
    protected void findViews() {

    }

    private void setToolbar(short page) {
        switch (page) {
            case PAGE_NUMBER_LIST:
                // The right-hand text is "添加" only when the permission lookup yields true; for any
                // other value it is empty.
                boolean isAdd = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "User", "AddUser"));
                topbar.setTitle("用户", isAdd ? "添加" : "");
                break;
            case PAGE_NUMBER_EDIT:
                topbar.setTitle("添加员工", "保存");
                break;
            case PAGE_NUMBER_DETAIL:
                topbar.setTitle("编辑详情", "");
                break;
            case PAGE_NUMBER_EDIT_CONTENT_NAME:
                topbar.setTitle("修改姓名", "保存");
                break;
            case PAGE_NUMBER_EDIT_CONTENT_TEL:
                topbar.setTitle("修改手机号", "保存");
                break;
            case PAGE_NUMBER_PWD_EDIT:
                topbar.setTitle("重置密码", "保存");
                break;
            case PAGE_NUMBER_PWD_QR_CODE:
                topbar.setTitle("收款码", "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        goPages(PAGE_NUMBER_LIST);
    }

    public void goPages(short page) {
        pageNum = page;
        setToolbar(pageNum);
        switch (page) {
            case PAGE_NUMBER_LIST:
                // The list and QR code fragments are created once and reused, so their state
                // survives between visits; every other page gets a new instance on each visit.
                if (listFragment == null) {
                    listFragment = new CashierListFragment();
                }
                fragment = listFragment;
                break;
            case PAGE_NUMBER_EDIT:
                // The typed field is overwritten as well, so onrightClick always acts on the
                // newest instance rather than an earlier one still on the back stack.
                fragment = editFragment = new CashierEditFragment();
                break;
            case PAGE_NUMBER_DETAIL:
                fragment = detailFragment = new CashierDetailFragment();
                break;
            case PAGE_NUMBER_EDIT_CONTENT_NAME:
                fragment = editContentFragment = new EditContentFragment();
                break;
            // Name and phone editing use the same fragment class and differ only in pageNum, which
            // is public through getPageNum.
            case PAGE_NUMBER_EDIT_CONTENT_TEL:
                fragment = editContentFragment = new EditContentFragment();
                break;
            case PAGE_NUMBER_PWD_EDIT:
                fragment = passwordEditFragment = new PasswordEditFragment();
                break;
            case PAGE_NUMBER_PWD_QR_CODE:
                if (cashierQRCodeFragment == null) {
                    cashierQRCodeFragment = new CashierQRCodeFragment();
                }
                fragment = cashierQRCodeFragment;
                break;
            default:
                break;
        }

        tags.push(pageNum);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps earlier fragments in the container underneath, so the list
        // fragment stays alive for freshList and setTempStr to call. The back-stack entry lets
        // popBackStack remove just this fragment.
        transaction.add(R.id.main_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                backPress();
            }

            @Override
            public void onrightClick() {
                // The detail and QR code pages have no case here, so the right button does nothing
                // on them; setToolbar also gives them empty right-hand text.
                switch (pageNum) {
                    case PAGE_NUMBER_LIST:
                        goPages(PAGE_NUMBER_EDIT);
                        break;
                    case PAGE_NUMBER_EDIT:
                        editFragment.add();
                        break;
                    case PAGE_NUMBER_EDIT_CONTENT_NAME:
                        editContentFragment.save();
                        break;
                    case PAGE_NUMBER_EDIT_CONTENT_TEL:
                        editContentFragment.save();
                        break;
                    case PAGE_NUMBER_PWD_EDIT:
                        passwordEditFragment.onViewClicked();
                        break;
                }
            }
        });
    }

    public void backPress() {
        // With one entry left, which is the list page after init, going back closes the activity
        // instead of popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            try {
                getSupportFragmentManager().popBackStack();

                // Drops the tag of the page being left, then peeks at the one below to restore its
                // title. If peek finds the stack empty, the catch closes the activity instead.
                tags.pop();
                pageNum = tags.peek();

                setToolbar(pageNum);
            } catch (Exception e) {
                finish();
            }
        }
        // Runs after every back step, so a keyboard left open by an edit page does not stay over
        // the page returned to or the closing activity.
        hideInputWindow(this);
    }

    public void hideInputWindow(Activity context) {
        if (context == null) {
            return;
        }

        View localView = context.getWindow().peekDecorView();
        // hideSoftInputFromWindow needs a window token, which exists only when the decor view has
        // been created and is attached.
        if (localView != null && localView.getWindowToken() != null) {
            //隐藏软键盘
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    // 处理反回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled. Returning true consumes it, so the base
        // activity's own back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            backPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public CashierListBean.CashierBean getSelected() {
        return selected;
    }

    public void setSelected(CashierListBean.CashierBean selected) {
        this.selected = selected;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTempStr() {
        return tempStr;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }

    /**
     * Unlike the one-argument setter, this stores nothing: it hands the new value and its page to
     * the list fragment, then calls onResume on the detail fragment directly. detailFragment must
     * already exist, that is, the detail page must have been opened, or this throws
     * NullPointerException.
     */
    public void setTempStr(String tempStr, short pageNumber) {
        listFragment.afterEditmember(tempStr, pageNumber);
        detailFragment.onResume();
    }

    public void freshList() {
        listFragment.loadData(false, 1);
    }

    public short getPageNum() {
        return pageNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
