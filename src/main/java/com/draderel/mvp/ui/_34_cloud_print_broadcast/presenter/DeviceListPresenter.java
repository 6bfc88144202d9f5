/*
 * Backs a device list screen with two independent requests. One loads all devices as a single
 * DeviceInfo, and one deletes a device by guid and reports a message. Both run through RxUtil's
 * scheduler and result transformers and register their CommonSubscriber with addSubscribe from
 * RxPresenter.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceInfo;
import com.draderel.mvp.ui._34_cloud_print_broadcast.contract.DeviceListContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

public class DeviceListPresenter extends RxPresenter<DeviceListContract.View>
        implements DeviceListContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public DeviceListPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void GetDevices() {
        // handleJsonMessageResult yields one DeviceInfo, which the view gets whole through
        // showContent rather than item by item.
        addSubscribe(mDataManager.CloudDevice_GetDevices()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<DeviceInfo>(view, false) {
                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        view.showContent(deviceInfo);
                    }
                }));
    }

    @Override
    public void DelDevice(String guid) {
        // Deletes by guid and reports the message through opRe. Nothing here calls GetDevices
        // afterwards, so the shown list is only refreshed if the view asks again.
        addSubscribe(mDataManager.CloudDevice_DelDevice(guid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String str) {
                        view.opRe(str);
                    }
                }));
    }
}
