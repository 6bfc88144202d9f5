/*
 * Shows one member's consumption history. initGetData reads the member from the launching intent's
 * bundle. init binds an adapter over the records list, hides the content view and starts the
 * request, and the success callback fills the list and the totals. The records list belongs to the
 * activity and is changed in place, so the adapter built in init sees each reload.
 */
package com.draderel.busines.membermodule;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.MemberConsumRecord;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.busines.statistic.bean.ConsumeRecord;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.ConsumeRecordAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class MemebrConsumeRecord extends BaseActivity {

    private MemberEntity memberEntity;

    private TextView totalmoneyText;
    private TextView countText;

    private ListView consumeRecordList;
    private RelativeLayout consumeRela;
    /**
     * Backing list for the adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps pointing at live data.
     */
    private List<ConsumeRecord> records = new ArrayList<>();
    private ConsumeRecordAdapter adapter;

    private LinearLayout noconsumeLine;

    private String Tag = MemebrConsumeRecord.class.getSimpleName();
    /**
     * Holds the last successful response; the totals shown in the header are read from it.
     */
    private MemberConsumRecord billRecords;

    @Override
    protected void findViews() {
        totalmoneyText = (TextView) findViewById(R.id.consumerecord_text_money);
        countText = (TextView) findViewById(R.id.consumerecord_text_conut);
        consumeRecordList = (ListView) findViewById(R.id.consumerecord_list);
        noconsumeLine = (LinearLayout) findViewById(R.id.line_noconsume);
        consumeRela = (RelativeLayout) findViewById(R.id.rela_consume);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void initGetData() {
        Bundle bundle = new Bundle();
        bundle = getIntent().getBundleExtra("intent_bundle");
        // Requires the caller to supply an "intent_bundle" extra holding a serializable
        // "MemberEntity"; without it this line throws and loadConsumeInfo would have no guid.
        memberEntity = (MemberEntity) bundle.getSerializable("MemberEntity");
    }

    @Override
    protected void init() {
        topbar.setTitle("消费记录", "");
        adapter = new ConsumeRecordAdapter(MemebrConsumeRecord.this, records);
        consumeRecordList.setAdapter(adapter);

        // The content stays hidden until a successful response arrives, so a failed or rejected
        // request leaves the screen blank apart from the top bar.
        mcontentView.setVisibility(View.GONE);

        loadConsumeInfo();
    }

    @Override
    protected void widgetListener() {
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

    private void loadConsumeInfo() {
        // Builds the relative request path from the member's guid and a fixed isundo=0 query
        // parameter.
        String action = "Statistics/ConsumeRecords/" + memberEntity.getGuid() + "?isundo=0";

        OkHttpClientManager.getInstance().getAsyn(action, new MyResultCallback<JsonMessage<MemberConsumRecord>>() {

            @Override
            public void onSuccess(JsonMessage<MemberConsumRecord> msg) {
                if (msg.isSuccess()) {
                    mcontentView.setVisibility(View.VISIBLE);
                    billRecords = msg.getData();

                    WelcomeAct.myLog("records ----->>> " + records.size());
                    // Clearing before adding means a repeated load replaces the rows instead of
                    // appending duplicates.
                    records.clear();


                    // Exactly one of the two containers is made visible: the list area when at
                    // least one record came back, otherwise the empty-state layout.
                    if (billRecords.getConsumerecord().size() > 0) {
                        consumeRela.setVisibility(View.VISIBLE);
                    } else {
                        noconsumeLine.setVisibility(View.VISIBLE);
                    }

                    for (ConsumeRecord record : billRecords.getConsumerecord()) {
                        records.add(record);
                        WelcomeAct.myLog(" ---------record  + " + record.getRealpay());
                    }

                    // The adapter must be notified after the loop because records was changed
                    // outside it.
                    adapter.notifyDataSetChanged();
                    totalmoneyText.setText(billRecords.getTotalconsumemoney());
                    countText.setText(billRecords.getTotalconsumecount());

                } else {
                    // A response that arrives but reports failure shows its message and leaves the
                    // content hidden.
                    ShowToast(msg.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<MemberConsumRecord> msg) {

            }
        }, new AsyncNoticeBean(true, "", context), Tag);
    }

    /**
     * Ties the loading dialog to the request lifecycle: onBefore shows it only when the notice
     * bean asks for it, and onAfter dismisses it once the call completes.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean anBean) {
            super.onBefore(request, anBean);
            if (anBean.isShow())
                showDialoge(anBean.getMessage());
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }

    }


}
