/*
 * Lets the user pick one custom SMS template from a single-choice list and send it to every
 * member. onResume asks the presenter for the list each time the screen comes back into view, so a
 * template created in TemplateAddEditAct shows up on return. showContent rebuilds the rows,
 * addViews wires each row, and hideAll keeps only one row expanded and checked. The chosen index
 * and template are shared between the row listeners and the send button, and afterOp closes the
 * screen once the presenter reports success.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.contract.MsgSendAllContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendAllPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgSendAllAct extends RxBaseAct<MsgSendAllPresenter> implements MsgSendAllContract.View {
    @BindView(R.id.layCustomer)
    LinearLayout layCustomer;
    @BindView(R.id.tvCreateT)
    TextView tvCreateT;


    private List<MsgTemplate> customerList = new ArrayList<>();

    /**
     * Maps keys "_0", "_1", ... to the inflated row at that index. It is created afresh in
     * showContent just before addViews fills it, so it stays null until the first non-null list
     * arrives.
     */
    private HashMap<String, View> viewMaps;

    /**
     * -1 means no row is chosen; any other value is an index into customerList.
     */
    private int selectPos = -1;

    private MsgTemplate template;


    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.GetCustomSmsTemplateList();
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("自定义短信", "发送");

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {


                // Both are checked because the row views are rebuilt on reload, which clears
                // selectPos and template until a row is selected again.
                if (selectPos == -1 || template == null) {
                    ShowToast("请选择模板");
                    return;
                }

                // Sends both the id and the template text of the current selection.
                mPresenter.SendSmsToAllMember(template.getId(), template.getTemplate());
            }
        });

    }

    @Override
    public void afterOp() {
        ShowToast("成功操作");
        finish();
    }

    @Override
    public void showContent(List<MsgTemplate> list) {
        if (list != null) {
            layCustomer.removeAllViews();
            customerList.clear();
            // Replaced rather than cleared and sized to the new list, so keys from a longer
            // earlier list never survive into the rebuilt one.
            viewMaps = new HashMap<>(list.size());
            customerList.addAll(list);
            selectPos = -1;
            template = null;

            addViews(layCustomer, customerList);
        }
    }


    private void addViews(LinearLayout layout, final List<MsgTemplate> data) {
        for (int i = 0; i < data.size(); i++) {
            final int pos = i;
            MsgTemplate template = data.get(i);
            // Inflated with no parent and attached by the addView call at the end of the loop.
            final View view = getLayoutInflater().inflate(R.layout.template_item, null);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            final CheckBox cb = view.findViewById(R.id.cb);
            final View cardview = view.findViewById(R.id.cardview);
            TextView tvContent = view.findViewById(R.id.tvContent);

            tvTitle.setText(template.getText());
            tvContent.setText(template.getTemplate());

            // Every row starts collapsed; only the selected row shows its card.
            cardview.setVisibility(View.GONE);

            // Tapping anywhere on the row selects it. hideAll runs first so that every other row
            // is collapsed and unchecked, then this card is expanded and its box checked, which
            // leaves exactly one row open.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPos = pos;

                    hideAll(selectPos);
                    cardview.setVisibility(View.VISIBLE);
                    MsgSendAllAct.this.template = data.get(selectPos);

                    cb.setChecked(true);
                }
            });

            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only checking selects a row. Unchecking the box does nothing here, so
                    // selectPos and template keep the last choice.
                    if (cb.isChecked()) {
                        selectPos = pos;

                        hideAll(selectPos);
                        cardview.setVisibility(View.VISIBLE);
                        MsgSendAllAct.this.template = data.get(selectPos);
                    }
                }
            });

            // This key format must match the one hideAll rebuilds from the selected index.
            viewMaps.put("_" + i, view);
            layout.addView(view);

        }
    }

    /**
     * Walks every stored row and collapses and unchecks each one except the key "_" + selected.
     * For example, with four rows and selected 2, rows "_0", "_1" and "_3" are reset, while "_2"
     * is left for the caller to expand.
     */
    private void hideAll(int selected) {
        Iterator it = viewMaps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, View> entry = (Map.Entry) it.next();
            String key = entry.getKey();
            if (key.equals("_" + selected)) {
                continue;
            }
            View view = viewMaps.get(key);
            view.findViewById(R.id.cardview).setVisibility(View.GONE);
            CheckBox cb = view.findViewById(R.id.cb);
            cb.setChecked(false);
        }
    }


    @OnClick(R.id.tvCreateT)
    public void onViewClicked() {
        // Opens the create screen; onResume reloads the list when the user comes back.
        switchToActivity(context, TemplateAddEditAct.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_all;
    }


}
