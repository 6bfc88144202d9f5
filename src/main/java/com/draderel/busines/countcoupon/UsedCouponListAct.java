/*
 * Hosts a single usage-record fragment under a titled top bar. initGetData adds the fragment into
 * the main_content container, and widgetListener sets the title and the back action.
 */
package com.draderel.busines.countcoupon;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.draderel.busines.countcoupon.fragment.UseCouponFragment;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;

public class UsedCouponListAct extends RxBaseAct {
    private UseCouponFragment fragment;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initGetData() {
        fragment = new UseCouponFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.main_content, fragment);
        // Because the fragment is on the back stack, a plain back press would pop it first;
        // onKeyDown below closes the activity instead.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("核销记录", "");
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the whole activity in one step, and every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
