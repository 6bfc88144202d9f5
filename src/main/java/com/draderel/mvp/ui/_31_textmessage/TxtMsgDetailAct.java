/*
 * Shows one SMS send record, passed as a Parcelable "bean" in the "intent_bundle" extra, together
 * with a "received" flag that selects the layout variant. initGetData fills the text views and
 * labels the toggle button from the record's status. init then hides either the action buttons,
 * for received records, or the count row and its divider, for all others. The buttons call the
 * presenter with the record's guid, and afterOp sets RESULT_OK and finishes so the caller can
 * refresh.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.contract.MsgDetailContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgDetailPresenter;

public class TxtMsgDetailAct extends RxBaseAct<MsgDetailPresenter> implements MsgDetailContract.View {
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvRecover)
    TextView tvRecover;

    @BindView(R.id.layNum)
    View layNum;
    @BindView(com.draderel.scan.R.id.line)
    View line;

    /**
     * Read in initGetData and used in init. When the flag is absent it stays false, so the action
     * buttons remain visible.
     */
    private boolean received;

    private SendRecordBean.ListBean data;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            data = bundle.getParcelable("bean");
            received = bundle.getBoolean("received");
            if (data != null) {
                // A status of -2 gives the button the label that calls regain; any other status
                // gives the label that calls stop. onViewClicked repeats the same test.
                if (data.getStatus() == -2) {
                    tvRecover.setText("恢复");
                } else {
                    tvRecover.setText("暂停");
                }


                tvTel.setText(data.getMobile());
                tvNumber.setText(data.getUserAccount());
                // Appends a unit suffix to the message count.
                tvNum.setText(data.getSmsCount() + "条");
                tvTime.setText(data.getSendTime());
                tvContent.setText(data.getContent());
            }
        }
    }

    @Override
    protected void init() {
        // Depends on initGetData having set received before this runs.
        if (received) {
            tvRecover.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else {
            layNum.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void widgetListener() {
        // The right-hand text is empty and the right-click handler does nothing, so only back is
        // active.
        topbar.setTitle("记录详情", "");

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
    protected int getContentViewId() {
        return R.layout.activity_txt_msg_detail;
    }

    @OnClick({R.id.tvRecover, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecover:
                // Reads the status at click time. The record is not updated locally; on success
                // the screen closes through afterOp.
                if (data.getStatus() == -2) {
                    mPresenter.regain(data.getGuid());
                } else {
                    mPresenter.stop(data.getGuid());
                }
                break;
            case R.id.tvDelete:
                mPresenter.delete(data.getGuid());

                break;
        }
    }

    @Override
    public void afterOp() {
        ShowToast("操作成功!");
        setResult(RESULT_OK);
        finish();
    }
}
