/*
 * Pairs a presenter that loads or deletes devices with a view that gets the whole DeviceInfo
 * through showContent and each deletion's message through opRe.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceInfo;

public interface DeviceListContract {
    interface Presenter extends BasePresenter<View> {
        void GetDevices();

        void DelDevice(String guid);
    }

    interface View extends BaseView {
        void showContent(DeviceInfo deviceInfo);

        void opRe(String result);
    }
}
