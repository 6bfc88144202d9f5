/*
 * Lists SMS templates in two sections, system templates and the user's own, and serves as the
 * entry point for creating or editing them. initGetData requests the list. showContent clears both
 * sections and splits the entries by isIsSystem, and then addViews builds one row per template.
 * Create and edit both open TemplateAddEditAct with request code 100, and onActivityResult reloads
 * the list only when that screen returns RESULT_OK. The contract also requires afterSave and
 * showTask, which do nothing on this screen.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.TaskDetail;
import com.draderel.mvp.ui._31_textmessage.contract.TxtBirthGiftContract;
import com.draderel.mvp.ui._31_textmessage.presenter.TxtBirthGiftPresenter;

import java.util.ArrayList;
import java.util.List;

public class TemplateMainAct extends RxBaseAct<TxtBirthGiftPresenter> implements TxtBirthGiftContract.View {
    @BindView(R.id.layPublic)
    LinearLayout layPublic;
    @BindView(R.id.layCustomer)
    LinearLayout layCustomer;

    private List<MsgTemplate> publicList = new ArrayList<>();
    private List<MsgTemplate> customerList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        mPresenter.GetSmsTemplateList();
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("模板管理", "创建");

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                switchToActivityForResult(context, TemplateAddEditAct.class, null, 100);
            }
        });
    }

    @Override
    public void showContent(List<MsgTemplate> list) {
        // Views and lists are cleared first, so a reload after an edit does not duplicate rows.
        layPublic.removeAllViews();
        layCustomer.removeAllViews();

        publicList.clear();
        customerList.clear();


        // Each template goes to exactly one section, and order within a section follows the
        // incoming list.
        for (MsgTemplate template : list) {
            if (template.isIsSystem()) {
                publicList.add(template);
            } else {
                customerList.add(template);
            }
        }

        addViews(layPublic, publicList);
        addViews(layCustomer, customerList);
    }

    private void addViews(LinearLayout layout, final List<MsgTemplate> data) {
        for (int i = 0; i < data.size(); i++) {
            final int pos = i;
            MsgTemplate template = data.get(i);
            final View view = getLayoutInflater().inflate(R.layout.template_item_main, null);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvContent = view.findViewById(R.id.tvContent);

            tvTitle.setText(template.getText());
            tvContent.setText(template.getTemplate());

            // Only the inner lay view takes the tap. System rows ignore it, while custom rows pass
            // their id so that the editor opens in detail mode.
            view.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(pos).isIsSystem()) {
                        return;
                    }

                    String id = data.get(pos).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    switchToActivityForResult(context, TemplateAddEditAct.class, bundle, 100);

                }
            });


            layout.addView(view);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches both launches; cancelling or pressing back leaves the list unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPresenter.GetSmsTemplateList();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_template_main;
    }


    /**
     * Required by the contract; this screen has nothing to do on save.
     */
    @Override
    public void afterSave() {

    }

    @Override
    public void showTask(TaskDetail detail) {

    }
}
