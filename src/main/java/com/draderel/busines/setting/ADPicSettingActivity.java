/*
 * Hosts the ad-settings pages (list, show, delete, add) in one container and moves between them.
 * goPages adds the chosen fragment on top of the current one, records the page on a back stack and
 * pushes a matching number onto tags. backPress pops both stacks together and restores the toolbar
 * for the page now on top. The activity also keeps values the pages share, such as the SN code,
 * spot id, advertise guid and ad name, reachable through its public setters and getters.
 */
package com.draderel.busines.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.busines.setting.fragment.ADAddFragment;
import com.draderel.busines.setting.fragment.ADDeleteFragment;
import com.draderel.busines.setting.fragment.ADListFragment;
import com.draderel.busines.setting.fragment.ADShowFragment;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.EmptyStackException;
import java.util.Stack;

public class ADPicSettingActivity extends BaseActivity {
    /**
     * Page numbers accepted by goPages and setToolbar; the launching bundle's "action" int is cast
     * to one of these.
     */
    public static final short PAGE_NUMBER_LIST = 0;
    public static final short PAGE_NUMBER_SHOW = 1;
    public static final short PAGE_NUMBER_DELETE = 2;
    public static final short PAGE_NUMBER_ADD = 3;

    /**
     * The fragment most recently chosen by goPages; each page's fragment is created once and
     * cached in its own field.
     */
    private Fragment fragment;
    private ADListFragment listFragment;
    private ADAddFragment addFragment;
    private ADShowFragment showFragment;
    private ADDeleteFragment deleteFragment;
    private String snCode;
    private String advertiseGuid;
    private String spotId;
    /**
     * Mirrors the fragment back stack one entry per goPages call, so peek after a pop gives the
     * page now visible.
     */
    private Stack<Short> tags = new Stack<Short>();
    private short pageNum = 0;
    /**
     * Set to true only when the activity was opened with a launching bundle rather than from the
     * list.
     */
    public boolean hidden = false;
    private String adName = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initGetData() {

    }

    /**
     * Page numbers outside the four constants match no case and leave the toolbar unchanged.
     */
    private void setToolbar(short page) {
        switch (page) {
            case PAGE_NUMBER_LIST:
                topbar.setTitle("客显列表", "");
                break;
            case PAGE_NUMBER_ADD:
                topbar.setTitle("添加广告", "保存");
                break;
            case PAGE_NUMBER_SHOW:
                topbar.setTitle("设置广告", "");
                break;
            case PAGE_NUMBER_DELETE:
                topbar.setTitle(
                        TextUtils.isEmpty(this.adName) ? "客显广告" : this.adName, "");
                break;
        }
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            hidden = true;
            // A launching bundle jumps straight to its "action" page; a missing key gives 0, which
            // is the list page.
            goPages((short) bundle.getInt("action", 0));
        } else {
            goPages(PAGE_NUMBER_LIST);
        }
    }

    /**
     * The order matters: pageNum and the toolbar change first, then the page is pushed onto tags,
     * then the fragment is added.
     */
    public void goPages(short page) {
        this.pageNum = page;
        setToolbar(page);
        switch (page) {
            case PAGE_NUMBER_LIST:
                if (listFragment == null)
                    listFragment = new ADListFragment();
                fragment = listFragment;
                break;
            case PAGE_NUMBER_ADD:
                if (addFragment == null) {
                    addFragment = new ADAddFragment();
                }
                fragment = addFragment;
                break;
            case PAGE_NUMBER_SHOW:
                if (showFragment == null)
                    showFragment = new ADShowFragment();
                fragment = showFragment;
                break;
            case PAGE_NUMBER_DELETE:
                if (deleteFragment == null)
                    deleteFragment = new ADDeleteFragment();
                fragment = deleteFragment;
                break;
        }
        tags.push(page);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps the earlier page underneath, so popping the back stack
        // reveals it again.
        fragmentTransaction.add(R.id.main_content, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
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
                // The right toolbar button ("保存") only does something on the add page, where it
                // asks the add fragment to save.
                if (pageNum == PAGE_NUMBER_ADD) {
                    addFragment.save();
                }
            }
        });
    }

    /**
     * A back stack of one entry or none means only the first page is showing, so going back closes
     * the activity.
     */
    public void backPress() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            try {
                getSupportFragmentManager().popBackStack();
                tags.pop();
                // After the pop, the top of tags is the page being returned to; an empty stack
                // lands in the catch and closes the activity.
                pageNum = tags.peek().shortValue();
                setToolbar(pageNum);
                if (pageNum == PAGE_NUMBER_DELETE && deleteFragment != null) {
                    // Going back to the delete page calls its onResume directly so it can refresh.
                    deleteFragment.onResume();
                }
                Log.d("jack","------backPress------"+pageNum);
                //添加页面
                if (pageNum == PAGE_NUMBER_DELETE && addFragment != null) {
                    // Leaving the add page for the delete page destroys the cached add fragment
                    // and clears it, so the next visit gets a new instance.
                    addFragment.onDestroy();
                    addFragment = null;
                }
            } catch (EmptyStackException e) {
                finish();
            }
        }
        hideInputWindow(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 物理返回键响应
        // The back key goes through backPress so tags, pageNum and the toolbar stay in step with
        // the fragment stack.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            backPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public short getPageNum() {
        return pageNum;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setADName(String adName) {
        this.adName = adName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (addFragment != null) {
            addFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideInputWindow(Activity activity) {
        if (activity != null) {
            InputMethodManager imm;
            imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // peekDecorView does not create the window's view, so the keyboard is only hidden when
            // a view with a window token exists.
            View v = activity.getWindow().peekDecorView();
            if (v != null && v.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() {
        return spotId;
    }

    /**
     * Reloads both the list and show pages, so both must already have been opened through goPages.
     */
    public void fresh(){
        listFragment.loadData(false);
        showFragment.loadData(false);
    }

    public void setAdvertiseGuid(String advertiseGuid) {
        this.advertiseGuid = advertiseGuid;
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }
}
