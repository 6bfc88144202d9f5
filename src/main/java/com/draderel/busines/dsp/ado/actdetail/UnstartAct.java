/*
 * Detail screen for a campaign that has not started yet. Its popup offers only delete and cancel,
 * and a successful deletion closes the screen with RESULT_OK.
 */
package com.draderel.busines.dsp.ado.actdetail;

import android.view.View;
import android.widget.TextView;

import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.easystore.R;

public class UnstartAct extends ActDetial {

    @Override
    void initpopDialoge() {
        popDialoge = new PopDialoge(this, R.layout.dialoge_ad_manage, R.style.PopDialoge);
        popview = popDialoge.getView();
        tvTop = (TextView) popview.findViewById(R.id.tvTop);
        // Hiding the top action leaves deletion as the only operation the popup offers.
        tvTop.setVisibility(View.GONE);
        tvDelete = (TextView) popview.findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDate();
                // The popup closes right away, and deleteDate reports its own outcome.
                popDialoge.dismiss();
            }
        });
        tvCancel = (TextView) popview.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialoge.dismiss();
            }
        });
    }

    // 暂停投放
    private void offlineAct() {
        // Sends a POST with an empty body to the offline endpoint. On success, it returns
        // RESULT_OK and finishes; otherwise, it toasts the server message.
        String url = "advertise/offline?guid=" + guid;
        OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }

        }, new AsyncNoticeBean(true, "暂停投放中", context), this, 2);
    }

}
