/*
 * The presenter either fetches the advertisement picture list or deletes one advertisement by
 * guid. The view receives the list or a bare completion signal.
 */
package com.draderel.mvp.ui._33_qd11_ad.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADPicBean;

import java.util.List;

public interface ADPicListContract {

    interface Presenter extends BasePresenter<View> {
        void GetAppQD11AdvertiseList();
        void DeleteAppQD11Advertise(String advertiseGuid);
    }

    interface View extends BaseView {
        void showContent(List<ADPicBean> picList);

        void showResult();
    }

}
