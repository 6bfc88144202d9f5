/*
 * Shows the result of a checkout that arrives in the launching intent, bound to
 * OilCheckoutResultViewModel through data binding. On first display it fills the ViewModel's bean
 * and detail lists and prints automatically when a print URL is present. Afterwards the
 * ViewModel's finish and print LiveData drive navigation and manual reprinting.
 */
package com.draderel.busines.licenseplatepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.draderel.busines.hardwarefactory.HardwareManager;
import com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.easystore.databinding.ActivityOilCheckoutResultBinding;

public class OilCheckoutResultActivity extends BaseActivity {
    private ActivityOilCheckoutResultBinding dataBinding;
    private OilCheckoutResultViewModel viewModel;

    @Override
    protected void findViews() {

    }

    @Override
    protected int getContentViewId() {
        // The binding root is added to mcontentView here, and the ViewModel is created here too,
        // because initGetData and initObserve both read viewModel.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_oil_checkout_result, mcontentView, false);
        mcontentView.addView(dataBinding.getRoot());
        viewModel = new ViewModelProvider(this).get(OilCheckoutResultViewModel.class);
        dataBinding.setLifecycleOwner(this);
        dataBinding.setVm(viewModel);
        return 0;
    }

    @Override
    protected void initGetData() {
        // The ViewModel outlives a configuration change, so when it already holds a bean, the
        // lists are not filled twice and the automatic print is not repeated.
        if (viewModel.checkOutResultBean.get() != null) {
            return;
        }
        final Bundle resultBundle = getIntent().getBundleExtra("intent_bundle");
        final CheckOutResultBean checkOutResultBean = resultBundle.getParcelable("checkOutResult");
        viewModel.checkOutResultBean.set(checkOutResultBean);
        final CheckOutResultBean.PayDetailsBean payDetailsBean = checkOutResultBean.getPayDetails();
        if (payDetailsBean != null) {
            // Both lists are filled only when pay details exist; otherwise they stay empty.
            viewModel.itemList1.addAll(payDetailsBean.getItem1());
            viewModel.itemList2.addAll(payDetailsBean.getItem2());
        }
        if (!TextUtils.isEmpty(checkOutResultBean.getPrintUrl())) {
            // false marks this as the automatic print; a user-requested print passes true.
            print(false, checkOutResultBean.getPrintUrl());
        }
    }

    @Override
    protected void init() {
        initObserve();
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("收款结果", "");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Back from the topbar goes to MainAct, while finish from the ViewModel goes to
                // LicensePlateOilChooseAct.
                switchToActivity(context, MainAct.class);
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    private void initObserve() {
        viewModel.finish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                    finish();
                }
            }
        });

        viewModel.print.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    print(true, viewModel.checkOutResultBean.get().getPrintUrl());
                }
            }
        });
    }

    /**
     * Opens the activity class that HardwareManager gives as the print mode, passing the URL and
     * whether the user asked for the print.
     */
    private void print(boolean isManual, String printUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", printUrl);
        bundle.putBoolean("isManual", isManual);
        switchToActivity(context, HardwareManager.getInstance().getPrintMode(), bundle);
    }
}
