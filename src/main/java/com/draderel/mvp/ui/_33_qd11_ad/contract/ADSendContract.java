/*
 * The presenter loads spot details for an advertisement guid, saves spots passed as one string, or
 * loads spots for a string of serial codes. The view receives either a detail list or a completion
 * signal.
 */
package com.draderel.mvp.ui._33_qd11_ad.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;

import java.util.List;

public interface ADSendContract {

    interface Presenter extends BasePresenter<View> {
        void GetAppQD11AdvertiseSpotList(String advertiseGuid);
        void SetAppQD11AdvertiseSpot(String spotArr);
        void GetAppQD11SpotListBySnCodes(String snCodeArr, String spotArr);
    }

    interface View extends BaseView {
        void showContent(List<ADDetailBean> detailList);

        void showResult();
    }

}
