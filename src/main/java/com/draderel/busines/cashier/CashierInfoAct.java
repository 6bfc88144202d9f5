/*
 * Runs the signed-in cashier's account settings inside one activity: an info page, name and phone
 * editing pages, and a password page. goPages pushes the page number onto tags, sets the top bar
 * through setToolbar, and replaces the container's fragment with a back-stack entry. backPress
 * pops both stacks and restores the title of the page below, finishing the activity when only one
 * entry remains. The right top-bar button calls save or onViewClicked on the fragment for the
 * current pageNum.
 */
package com.draderel.busines.cashier;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.busines.cashier.fragment.CashierInfoFragment;
import com.draderel.busines.cashier.fragment.EditInfoContentFragment;
import com.draderel.busines.cashier.fragment.PasswordInfoEditFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.EmptyStackException;
import java.util.Stack;

public class CashierInfoAct extends BaseActivity {
    /**
     * Numbering starts at 1. pageNum starts at 0, which matches no case until init calls
     * goPages(PAGE_NUMBER_PERSON_INFO).
     */
    public static final short PAGE_NUMBER_PERSON_INFO = 1;
    public static final short PAGE_NUMBER_EDIT_CONTENT_NAME = 2;
    public static final short PAGE_NUMBER_EDIT_CONTENT_TEL = 3;
    public static final short PAGE_NUMBER_EDIT_CONTENT_PWD = 4;
    private CashierInfoFragment infoFragment;
    private EditInfoContentFragment editContentFragment;
    private PasswordInfoEditFragment passwordInfoEditFragment;
    private Fragment fragment;

    private Stack<Short> tags = new Stack<>();
    private short pageNum = 0;
    private CashierListBean.CashierBean selected;
    private String tempStr,guid;//临时修改的内容

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {

    }

    private void setToolbar(short page) {
        switch (page) {
            case PAGE_NUMBER_PERSON_INFO:
                topbar.setTitle("账号设置", "");
                break;
            case PAGE_NUMBER_EDIT_CONTENT_NAME:
                topbar.setTitle("修改姓名", "保存");
                break;
            case PAGE_NUMBER_EDIT_CONTENT_TEL:
                topbar.setTitle("修改手机号", "保存");
                break;
            case PAGE_NUMBER_EDIT_CONTENT_PWD:
                topbar.setTitle("修改密码", "保存");
                break;
            default:
                break;
        }
    }

    @Override
    protected void init(){
        goPages(PAGE_NUMBER_PERSON_INFO);
    }
    public void goPages(short page) {
        pageNum = page;
        setToolbar(pageNum);
        switch (page) {
            case PAGE_NUMBER_PERSON_INFO:
                if (infoFragment == null) {
                    infoFragment = new CashierInfoFragment();
                }
                fragment = infoFragment;
                break;
            case PAGE_NUMBER_EDIT_CONTENT_NAME:
                // The info and content-editing fragments are created once and reused. Name and
                // phone editing share one instance and are told apart only by pageNum. The
                // password page gets a new instance on each visit.
                if (editContentFragment == null) {
                    editContentFragment = new EditInfoContentFragment();
                }
                fragment = editContentFragment;
                break;
            case PAGE_NUMBER_EDIT_CONTENT_TEL:
                if (editContentFragment == null){
                    editContentFragment = new EditInfoContentFragment();
                }
                fragment = editContentFragment;
                break;
            case PAGE_NUMBER_EDIT_CONTENT_PWD:
                fragment = passwordInfoEditFragment = new PasswordInfoEditFragment();
                break;
            default:
                break;
        }

        tags.push(pageNum);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes the current fragment's view; popping this back-stack entry reverses the
        // replace and brings the previous fragment back.
        transaction.replace(R.id.main_content, fragment);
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
                // The info page has no case here, so its right button, which has empty text, does
                // nothing.
                switch (pageNum) {
                    case PAGE_NUMBER_EDIT_CONTENT_NAME:
                        editContentFragment.save();
                        break;
                    case PAGE_NUMBER_EDIT_CONTENT_TEL:
                        editContentFragment.save();
                        break;
                    case PAGE_NUMBER_EDIT_CONTENT_PWD:
                        passwordInfoEditFragment.onViewClicked();
                        break;
                }
            }
        });
    }

    public void backPress() {
        // As in the list activity, one remaining entry means the info page is showing, so going
        // back closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        }
        else {
            try {
                getSupportFragmentManager().popBackStack();

                tags.pop();
                pageNum = tags.peek();
                setToolbar(pageNum);
            } catch (EmptyStackException e) {
                finish();
            }
        }
    }

    // 处理反回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    public short getPageNum() {
        return pageNum;
    }

    public String getTempStr() {
        return tempStr;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }

    /**
     * pageNumber is ignored, so this behaves exactly like the one-argument setter.
     */
    public void setTempStr(String tempStr, short pageNumber) {
        this.tempStr = tempStr;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
