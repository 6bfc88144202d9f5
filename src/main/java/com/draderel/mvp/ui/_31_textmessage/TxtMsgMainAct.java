/*
 * Drives the SMS marketing home screen: initGetData asks the presenter for a count, and the
 * presenter hands it back through showContent, which writes it into tvNum. The top bar's right
 * button opens one popup menu, built at the end of widgetListener, whose entries dismiss it and
 * open TemplateMainAct, MsgListAct or TxtMsgFEQAct. Taps on tvConnect and the three layout rows
 * open other screens, and the two rows that lead to BirthGiftAct are told apart by an "id" extra.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.busines.setting.MyCustomeServiceAct;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._31_textmessage.contract.TxtMainContract;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgMainPresenter;

/**
 * 短信首页
 */
public class TxtMsgMainAct extends RxBaseAct<MsgMainPresenter> implements TxtMainContract.View {


    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvConnect)
    TextView tvConnect;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    /**
     * Created once in initpopDoaloge and reused for every tap of the right button.
     */
    private PopDialoge popDialoge;
    private View popview;

    @Override
    protected void initInject() {
        getActComponent().injectMainAct(this);
    }

    @Override
    protected void initGetData() {
        // The result comes back asynchronously through showContent and is not returned here.
        mPresenter.GetBusinessSmsCount();
    }


    @Override
    protected void widgetListener() {
        topbar.setTitle("短信营销", "···");
        topbar.setRightTextBold();
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                TxtMsgMainAct.this.finish();
            }

            @Override
            public void onrightClick() {
                // The listener is attached before initpopDoaloge runs at the end of this method,
                // so this check makes a tap that lands before the popup exists do nothing.
                if (popDialoge!=null){
                    popDialoge.show();
                }
            }
        });
        initpopDoaloge();
    }

    @OnClick({R.id.tvConnect, R.id.lay1, R.id.lay2, R.id.lay3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConnect:
                switchToActivity(TxtMsgMainAct.this, MyCustomeServiceAct.class);
                break;
            case R.id.lay1:
                // lay1 and lay2 open the same BirthGiftAct, and the "id" string, "1" or "2", is
                // the only thing that tells it which row was tapped.
                Bundle b1 =new Bundle();
                b1.putString("id","1");
                switchToActivity(TxtMsgMainAct.this, BirthGiftAct.class,b1);
                break;
            case R.id.lay2:
                Bundle b2 =new Bundle();
                b2.putString("id","2");
                switchToActivity(TxtMsgMainAct.this, BirthGiftAct.class,b2);
                break;
            case R.id.lay3:
                switchToActivity(TxtMsgMainAct.this, MsgSendAllAct.class);
                break;
        }
    }

    private void initpopDoaloge() {
        // The layout must contain tv1, tv2, tv3 and tvCancel; if one is missing, findViewById
        // returns null and setting its listener throws.
        popDialoge = new PopDialoge(TxtMsgMainAct.this, R.layout.txtmsg_more_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        popview.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before switching, so the popup is not still showing when the user
                // comes back to this screen.
                popDialoge.dismiss();
                switchToActivity(context,TemplateMainAct.class);
            }
        });

        popview.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                switchToActivity(context,MsgListAct.class);
            }
        });

        popview.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                switchToActivity(context,TxtMsgFEQAct.class);
            }
        });

        popview.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });

    }

    @Override
    public void showContent(String rec) {
        // Shows the string exactly as received, with no formatting.
        tvNum.setText(rec);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_txt_msg_main;
    }
}
