/*
 * Shows the details of one new-member activity and lets the user end it. initGetData reads the
 * activity id and a status flag from the "intent_bundle" extra. init then sets the top bar from
 * the flag and starts getData, whose successful reply is kept in bean and drawn by initDetail. The
 * right top-bar button, once bean is loaded, asks for confirmation and posts to the modify
 * endpoint. On success the screen returns RESULT_OK and closes; a server error message is shown as
 * a toast, and onFailure does nothing.
 */
package com.draderel.busines.marking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.marking.bean.NewMemberDetail;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

public class NewMemberDetailAct extends BaseActivity {

    /**
     * The activity guid appended unencoded to both request URLs below.
     */
    private String id;

    @BindView(R.id.redenvelopes_detail_img)
    ImageView redenvelopesDetailImg;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.layHead)
    LinearLayout layHead;
    @BindView(R.id.tvInsCount)
    TextView tvInsCount;
    @BindView(R.id.layNewMember)
    LinearLayout layNewMember;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStores)
    TextView tvStores;
    @BindView(R.id.tvGroups)
    TextView tvGroups;
    @BindView(R.id.tvTimeRange)
    TextView tvTimeRange;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvRewardDesc)
    TextView tvRewardDesc;

    private int flag;   //0:已结束,1尚未开始,2进行中
    /**
     * Stays null until getData succeeds; the right-button handler checks it, so the user cannot
     * end the activity before its details have loaded.
     */
    private NewMemberDetail bean;

    @Override
    protected void findViews() {
        // Binds the @BindView fields above through the generated NewMemberDetailAct_ViewBinding.
        // The returned Unbinder is not kept.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_newmember_detail;
    }

    @Override
    protected void initGetData() {
        // The caller must put a bundle under "intent_bundle", or the next line fails on null. If
        // that bundle has no "flag", getInt returns 0 and the screen is treated as ended.
        Bundle mBundle = getIntent().getBundleExtra("intent_bundle");
        id = mBundle.getString("id");
        Log.e("devlog", "----1------ recieved initGetData: " + id);
        flag = mBundle.getInt("flag");
    }

    @Override
    protected void init() {
        // Flags 1 and 2 both show the end-activity button text. Any other value, including 0 or an
        // unexpected 5, gets an empty right label.
        switch (flag) {
            case 1:
                topbar.setTitle("活动详情", "终止活动");
                break;
            case 2:
                topbar.setTitle("活动详情", "终止活动");
                break;
            default:
                topbar.setTitle("活动详情", "");
                break;
        }

        // The request starts only after the title is set, and it reuses the id read in
        // initGetData.
        getData();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {  //结束活动
                // A tap made before the detail request has succeeded is ignored.
                if(bean == null)
                    return;
                showAlertDialoge();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void getData() {
        String u = "Activity/GetNewPeopleRuleActivityDetails?activityGuid=" + id;
        OkHttpClientManager.getInstance().getAsyn(u, new ActResultCallback<JsonMessage<NewMemberDetail>>() {
            @Override
            public void onSuccess(JsonMessage<NewMemberDetail> content) {
                // When isSuccess is false, bean keeps its previous value, so a failed first load
                // leaves it null and ending stays disabled.
                if (content.isSuccess()) {
                    bean = content.getData();
                    initDetail();

                } else {
                    ShowToast(content.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<NewMemberDetail> content) {

            }
        }, new AsyncNoticeBean(true, "加载活动详情", context));
    }

    private void initDetail() {
        //header
        if (flag == 2) {
            layHead.setBackgroundColor(UIUtils.getColor(R.color.redBack));
            tvDescription.setTextColor(UIUtils.getColor(R.color.yellowText2));
            tvDescription.setText(bean.getActivityEvolve());
        } else {
            layHead.setBackgroundColor(UIUtils.getColor(R.color.grayBack));
            tvDescription.setTextColor(UIUtils.getColor(R.color.grayText2));
            if(flag == 1){
                tvDescription.setText("活动未开始");
            }else {
                tvDescription.setText("活动已结束");
            }
        }

        //new member count
        tvInsCount.setText(bean.getIncreaseMember());

        //title
        tvTitle.setText(bean.getName());

        //各项
        tvStores.setText(bean.getChainStores());
        tvGroups.setText(bean.getMemberGroups());
        tvTimeRange.setText(bean.getActivityTime());
        tvRewardDesc.setText(bean.getActivityGiftRemark());
        tvTotalCount.setText(bean.getTotalMemberLimit());
    }

    //------------------终止活动------------------
    private void showAlertDialoge() {
        // deleteNewPeopleRule runs only from the confirm button's click handler; dismissing the
        // dialog sends nothing.
        showMsgO("提示", "确认终止本次活动?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNewPeopleRule();
            }
        });
    }

    private void deleteNewPeopleRule() {
        String u = "Activity/MidifyNewPeopleRuleActivity?activityGuid=" + id;
        // The body is empty; the id travels only in the query string.
        OkHttpClientManager.getInstance().postAsync(u, "", new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> content) {
                if (content.isSuccess()) {
                    // The result is set before finish so that the screen that opened this one
                    // receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ShowToast(content.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> content) {
            }
        }, new AsyncNoticeBean(true, "终止活动中...", context), context);
    }
}
