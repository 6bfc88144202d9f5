/*
 * Lets the user type free SMS text and send it to one member, with a label showing how many of
 * MaxLen characters remain. The host calls send with a member id. Blank text stops at a toast;
 * otherwise the presenter sends with an empty template id and the typed text as the remark.
 * afterOp then closes the host activity.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.ui._31_textmessage.contract.MsgDIYContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgDIYPresenter;

public class DIYTemplateFragment extends RxBaseFragment<MsgDIYPresenter> implements MsgDIYContract.View {

    @BindView(R.id.remarklayout_edit)
    EditText etRemark;
    @BindView(R.id.remarklayout_text_length)
    TextView tvLength;
    /**
     * Only used to work out the remaining-count label; with 150 characters typed, the label shows
     * 50.
     */
    private static int MaxLen = 200;

    @Override
    public void afterOp() {
        ShowToast("成功操作");
        // Closes the host activity, so a completed send ends the whole screen and not just this
        // fragment.
        getActivity().finish();
    }

    public void send(String memberId) {
        // Trimmed, so text made only of spaces counts as empty and is rejected.
        String content = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(content))
        {
            ShowToast("不能为空");
            return;
        }

        // The template id goes in as an empty string, and the typed text fills the remark slot.
        presenter.SendSmsToSingleMember(memberId, "", content);
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // Sets the label once before any typing, so an empty box starts at 200.
        tvLength.setText(String.valueOf(MaxLen - etRemark.getText().length()));
        etRemark.setHint("请输入短信内容");
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces lower the remaining number even though send
                // trims them off.
                tvLength.setText(String.valueOf(MaxLen - etRemark.getText().length()));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

}
