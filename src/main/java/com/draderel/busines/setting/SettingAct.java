/*
 * Settings hub that shows the current payment mode and the size of the local /dianjia/ folder, and
 * links to the mode chooser, member permissions and cache clearing. The mode label is read from
 * the CurrentPaymentMode preference in initGetData and read again when SetGatherModel returns
 * RESULT_OK, so a change made there shows without reopening this screen. Clearing the cache
 * deletes the folder's contents and sets the label to 0KB without measuring again.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.marking.MemberRightAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.FileUtlis;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.File;

public class SettingAct extends BaseActivity implements View.OnClickListener{

    private RelativeLayout payparameter;
    private TextView paymodelText;
    private RelativeLayout memberPerssiom;
    private RelativeLayout clearRela;
    private TextView caheText;
    private String Tag=SettingAct.class.getSimpleName();
    /**
     * Request code for SetGatherModel, checked in onActivityResult to decide when to refresh the
     * mode label.
     */
    private static final int SETGATHERMODEL=1;
    /**
     * Uses the same /dianjia/ prefix that SetWeachatPersonAct uses for its per-account image file.
     */
    private String filePath= Utils.GetDir("/dianjia/");

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews() {
        payparameter= (RelativeLayout) findViewById(R.id.set_rela_payparameter);
        paymodelText= (TextView) findViewById(R.id.set_text_paymodel);
        memberPerssiom= (RelativeLayout) findViewById(R.id.set_rela_memberperssiom);
        clearRela= (RelativeLayout) findViewById(R.id.set_line_clear);
        caheText= (TextView) findViewById(R.id.cach_size_text);
    }

    @Override
    protected void initGetData() {
        topbar.setTitle("收款设置", "");
        // A preference value other than EnterpriseMode or PersonalMode leaves the label with its
        // layout text.
        if (CacheUtils.getStringpreferenceValue(context,"CurrentPaymentMode").equals("EnterpriseMode")){
            paymodelText.setText("企业模式");
        }else if (CacheUtils.getStringpreferenceValue(context,"CurrentPaymentMode").equals("PersonalMode")){
            paymodelText.setText("个人模式");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("设置","");
        // Measured once here; the only later change is the fixed text set by the clear action.
        String fileSize = FileUtlis.getFormatSize(FileUtlis.getFolderSize(new File(filePath)));
        caheText.setText(fileSize);
    }

    @Override
    protected void widgetListener() {
        payparameter.setOnClickListener(this);
        memberPerssiom.setOnClickListener(this);
        clearRela.setOnClickListener(this);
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
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.set_rela_payparameter:
                switchToActivityForResult(context,SetGatherModel.class,new Bundle(),SETGATHERMODEL);
                break;
            case  R.id.set_rela_memberperssiom:
                switchToActivity(SettingAct.this, MemberRightAct.class);
                break;
            case R.id.set_line_clear:
                // The label is then set to "0KB" directly instead of being measured again.
                FileUtlis.deleteFolderFile(filePath, true);
                ShowToast("清除缓存成功");
                caheText.setText("0KB");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh; a cancelled chooser leaves the label unchanged.
        if(requestCode == SETGATHERMODEL && resultCode == RESULT_OK) {
            if (CacheUtils.getStringpreferenceValue(context,"CurrentPaymentMode").equals("EnterpriseMode")){
                paymodelText.setText("企业模式");
            }else if (CacheUtils.getStringpreferenceValue(context,"CurrentPaymentMode").equals("PersonalMode")){
                paymodelText.setText("个人模式");
            }

        }
    }
}
