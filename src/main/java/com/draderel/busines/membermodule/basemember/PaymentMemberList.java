/*
 * Lists members so one can be picked during payment. Tapping a row puts that member's guid under
 * "MemberGuid" in the launching intent, sets it as the result and closes the screen. The right
 * top-bar button opens AddMemerAct for a result, and a RESULT_OK from it is passed straight back
 * to this screen's caller.
 */
package com.draderel.busines.membermodule.basemember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.AddMemerAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.view.Topbar;

/**
 * 收款时选择会员的页面
 */
public class PaymentMemberList extends BaseMember implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private MemberEntity mEntity;
    private String Tag = "PaymentMemberList";
    /**
     * Request code used for AddMemerAct and checked in onActivityResult.
     */
    private final int SCANMEMBER = 1;

    @Override
    protected void initMember() {
        topbar.setTitle("会员", "添加会员");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                // 添加会员的事件
                Bundle bundle = new Bundle();
                bundle.putString("Tag", Tag);
                // Hides the no-member notice before the add screen opens.
                if (notmemberLine.getVisibility() == View.VISIBLE)
                    notmemberLine.setVisibility(View.GONE);
                switchToActivityForResult(PaymentMemberList.this,
                        AddMemerAct.class, bundle, SCANMEMBER);
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANMEMBER && resultCode == RESULT_OK) {
            WelcomeAct.myLog("------------>>> 扫码结束");
            // Forwards the add screen's result data unchanged, so the caller gets whatever that
            // screen returned.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // 返回所选会员
        if (position >= 1) {
            // Reuses the launching intent as the result, so its original extras come back together
            // with MemberGuid.
            Intent intent = getIntent();
            mEntity = (MemberEntity) contactAdapter.getItem(position - 1);
            intent.putExtra("MemberGuid", mEntity.getGuid());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initGetData() {
    }

}
