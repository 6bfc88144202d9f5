/*
 * Shows the custom SMS templates as an expandable single-choice list and sends the chosen one to a
 * member. initData asks the presenter for templates, and showContent rebuilds the rows, storing
 * each row view in viewMaps under "_" plus its position. Tapping a row, or checking its box,
 * records selectPos and template, and hideAll collapses and unchecks every other row. send needs a
 * selection. The create button opens the editor with request code 100, and a result with that code
 * reloads the list.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.ui._31_textmessage.TemplateAddEditAct;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.contract.MsgSendContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgTemplateFragment extends RxBaseFragment<MsgSendPresenter> implements MsgSendContract.View {

    @BindView(R.id.tvCreateT)
    TextView tvCreateT;
    @BindView(R.id.layCustomer)
    LinearLayout layCustomer;
    /**
     * Holds the last non-null list from showContent; it is cleared and refilled together with the
     * row views.
     */
    private List<MsgTemplate> customerList = new ArrayList<>();
    /**
     * Null until the first showContent, which sizes it to the list. hideAll reads it, and row
     * clicks only exist after addViews has filled it.
     */
    private HashMap<String, View> viewMaps;
    /**
     * -1 means nothing is chosen; send checks this together with template.
     */
    private int selectPos = -1;
    private MsgTemplate template;

    @Override
    public void showContent(List<MsgTemplate> re) {
        // A null result leaves the current rows and selection as they are.
        if (re != null) {
            layCustomer.removeAllViews();
            customerList.clear();
            viewMaps = new HashMap<>(re.size());
            customerList.addAll(re);
            addViews(layCustomer, customerList);
        }
    }

    @Override
    public void afterOp() {
        ShowToast("成功操作");
        getActivity().finish();
    }

    public void send(String memberId) {
        if (selectPos != -1 && template != null) {
            // Sends the template's id, and passes getText, the same value shown as the row title,
            // as the remark.
            presenter.SendSmsToSingleMember(memberId, template.getId(), template.getText());
        } else {
            ShowToast("请选择模板");
        }

    }


    private void addViews(LinearLayout layout, List<MsgTemplate> data) {
        //获取控件
        for (int i = 0; i < data.size(); i++) {
            final int pos = i;
            final List<MsgTemplate> da = data;
            // Inflated with a null parent, so the layout_* attributes on the item's root are not
            // applied.
            View view = getLayoutInflater().inflate(R.layout.template_item, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
            final View cardview = view.findViewById(R.id.cardview);
            final TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            // The title comes from getText and the card body from getTemplate; every card starts
            // hidden.
            tvTitle.setText(da.get(pos).getText());
            tvContent.setText(da.get(pos).getTemplate());
            cardview.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap always selects that row. Tapping the third row, for example, sets
                    // selectPos to 2, collapses every key except "_2", opens its card and checks
                    // its box.
                    selectPos = pos;
                    hideAll(selectPos);
                    cardview.setVisibility(View.VISIBLE);
                    template = data.get(selectPos);
                    cb.setChecked(true);
                }
            });
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking a box that is already checked does nothing here, so the row stays
                    // selected and its card stays open.
                    if (cb.isChecked()) {
                        selectPos = pos;
                        hideAll(selectPos);
                        cardview.setVisibility(View.VISIBLE);
                        template = data.get(selectPos);
                    }
                }
            });
            //保存控件
            viewMaps.put("_" + pos, view);
            //填充
            layout.addView(view);
        }
    }

    // 收起除当前选中项以外的所有模板
    private void hideAll(int cur) {
        // Skips the entry whose key equals "_" + cur, so only the other rows are collapsed and
        // unchecked.
        for (Map.Entry<String, View> entry : viewMaps.entrySet()) {
            String o = entry.getKey();
            if (o.equals("_" + cur)) {
                continue;
            }
            View vv = viewMaps.get(o);
            vv.findViewById(R.id.cardview).setVisibility(View.GONE);
            ((CheckBox) vv.findViewById(R.id.cb)).setChecked(false);
        }

    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        presenter.GetCustomSmsTemplateList();
    }

    @OnClick(R.id.tvCreateT)
    public void onViewClicked() {
        // Request code 100 links this launch to the check in onActivityResult.
        switchToActivityForResult(TemplateAddEditAct.class, null, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on code 100 whatever the resultCode, so even cancelling the editor refreshes the
        // list.
        if (requestCode == 100) {
            presenter.GetCustomSmsTemplateList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template_send;
    }


}
