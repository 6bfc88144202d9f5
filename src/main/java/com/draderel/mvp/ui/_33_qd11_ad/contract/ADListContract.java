/*
 * Pairs the presenter's device-list request with the view callback that receives the resulting
 * list of ADBean items.
 */
package com.draderel.mvp.ui._33_qd11_ad.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADBean;

import java.util.List;

public interface ADListContract {

    interface Presenter extends BasePresenter<View> {
        void GetAppQD11DeviceList();
    }

    interface View extends BaseView {
        void showContent(List<ADBean> deviceList);
    }

}
