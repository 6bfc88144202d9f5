package com.draderel.busines.licenseplatepayment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.busines.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.easystore.R;

/**
 * 按会员姓名查找加油会员；也可以不选会员直接结账
 */
public class OilNameReadCardFragment extends BaseInjectFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText et = view.findViewById(R.id.et);
        view.findViewById(R.id.tvContinue).setOnClickListener(v -> {
            String trueName = et.getText().toString().trim();
            if (!TextUtils.isEmpty(trueName)) {
                NewLicensePlateReadCardAct activity = (NewLicensePlateReadCardAct) mActivity;
                activity.GetGasMemberListV1(activity.getGoodsItemGuid(), "", "", "", "", trueName);
            } else {
                ShowToast("输入姓名不能为空");
            }
        });
        view.findViewById(R.id.tvNonMemberConfirm).setOnClickListener(v -> ((NewLicensePlateReadCardAct) mActivity).oilFinish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_name_readcard;
    }
}
