/*
 * Decides which screen to open after a certification check reply: data that is exactly the string
 * "true" opens DspAct, anything else opens DspUnCertificationAct, and a failed reply shows its
 * message.
 */
package com.draderel.busines.main.fragment;

import android.widget.Toast;

import com.draderel.busines.dsp.DspAct;
import com.draderel.busines.dsp.DspUnCertificationAct;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.fragment.BaseFragment;

class DspCheckCallback extends BaseFragment.ActResultCallback<JsonMessage<String>> {
    final HomeFragment homeFragment;

    DspCheckCallback(HomeFragment homeFragment) {
        // ActResultCallback is an inner class of BaseFragment, so its constructor needs the
        // enclosing fragment as the outer instance.
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(JsonMessage<String> res) {
        if (res.isSuccess()) {
            if (res.getData().equals("true")) {
                homeFragment.switchToActivity(DspAct.class);
            } else {
                homeFragment.switchToActivity(DspUnCertificationAct.class);
            }
        } else
            Toast.makeText(homeFragment.mActivity, res.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(JsonMessage<String> res) {

    }
}
