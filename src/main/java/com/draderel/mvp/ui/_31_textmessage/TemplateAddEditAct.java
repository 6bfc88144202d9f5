/*
 * Creates a new SMS template, or shows an existing one for editing or deletion, depending on
 * whether an "id" string arrives in the "intent_bundle" extra. With an id, initGetData asks the
 * presenter for the template, and showDetail fills the fields, locks the name and reveals the save
 * button. Without an id, the top bar's right button creates a template from the name and content.
 * Every successful presenter callback sets RESULT_OK and finishes, which lets the calling screen
 * reload its list.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateDetail;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateRe;
import com.draderel.mvp.ui._31_textmessage.contract.TemplateCreateContract;
import com.draderel.mvp.ui._31_textmessage.presenter.TemplateCreatePresenter;

public class TemplateAddEditAct extends RxBaseAct<TemplateCreatePresenter> implements TemplateCreateContract.View {
    @BindView(R.id.et)
    ClearEditText et;
    @BindView(R.id.remarklayout_edit)
    EditText etRemark;
    @BindView(R.id.remarklayout_text_length)
    TextView tvLength;
    @BindView(R.id.tvSave)
    TextView tvSave;


    /**
     * Content length cap, shared by the input filter and the remaining-characters counter.
     */
    private static int MaxLen = 192;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    private String id;
    private MsgTemplateDetail detail;

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            id = bundle.getString("id");
            if (!TextUtils.isEmpty(id)) {
                // The loaded template comes back through showDetail.
                mPresenter.GetSingleSmsTemplate(id);
            }
        }
    }

    @Override
    protected void widgetListener() {
        // Limits typed content to MaxLen characters, so typing alone cannot push the counter below
        // zero.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLen)});

        // Relies on initGetData having already set id. If id is still empty here, the screen is
        // set up in create mode.
        if (TextUtils.isEmpty(id)) {
            topbar.setTitle("创建模板", "保存");
            et.setHint("请输入模板名称");
            etRemark.setHint("请输入模板内容");
        } else {
            topbar.setTitle("模板详情", "删除");
            topbar.getRightTextView().setTextColor(getResources().getColor(R.color.red3));
        }

        initRemark();

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // The same button has two meanings: save in create mode and delete in detail mode.
                if (TextUtils.isEmpty(id)) {
                    save();
                } else {
                    mPresenter.DeleteSmsTemplate(id);
                }
            }
        });
    }

    /**
     * Both fields are trimmed, so input of only whitespace counts as empty. A toast names the
     * first missing field, and no presenter call is made.
     */
    private void save() {
        String name = et.getText().toString().trim();
        String content = etRemark.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ShowToast("请输入名称");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ShowToast("请输入内容");
            return;
        }

        mPresenter.AddSmsTemplate(name, content);
    }

    /**
     * Sends only the content with the id, because showDetail disables the name field. Empty
     * content returns without any message.
     */
    private void update() {
        String content = etRemark.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            return;
        }

        mPresenter.EditSmsTemlate(id, content);
    }

    @Override
    public void showDetail(MsgTemplateDetail detail) {
        this.detail = detail;

        et.setText(detail.getTitle());
        etRemark.setText(detail.getTemplate());

        // The title is fixed once an existing template is shown; only its content can be changed.
        et.setEnabled(false);
        et.setClearIconVisible(false);
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(MsgTemplateRe result) {
        // Reached after a successful add; RESULT_OK makes TemplateMainAct reload.
        ShowToast("添加成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void afterOp() {
        ShowToast("操作成功!");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tvSave)
    public void onViewClicked() {
        update();
    }

    private void initRemark() {
        // Shows the number of characters left; for example, 30 characters of content leaves "162".
        // The count is set once before the watcher is attached, so text that is already present is
        // counted.
        tvLength.setText(String.valueOf(MaxLen - etRemark.getText().length()));
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvLength.setText(String.valueOf(MaxLen - etRemark.getText().length()));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_template_edit;
    }
}
