/*
 * Turns each device-screen action into one DataManager request and hands the result to one view
 * callback. Every method has the same shape. It builds the request, composes
 * RxUtil.rxSchedulerHelper and then a message-result transformer, and subscribes with a
 * CommonSubscriber bound to the view. It then passes that subscriber to addSubscribe from
 * RxPresenter. No state is kept between calls besides the injected DataManager and the view field
 * inherited from RxPresenter.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.BusinessTypeBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceDetail;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceField;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.StaffBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.contract.AddDeviceContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class AddDevicePresenter extends RxPresenter<AddDeviceContract.View> implements AddDeviceContract.Presenter {

    /**
     * Set once by the injected constructor; every request method reads it.
     */
    private DataManager mDataManager;

    @Inject
    public AddDevicePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void GetDeviceField() {
        // subscribeWith returns the CommonSubscriber it was given, so addSubscribe receives the
        // subscriber itself. The field list reaches the view only through onNext.
        addSubscribe(mDataManager.CloudDevice_GetDeviceField()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<DeviceField>>(view, false) {
                    @Override
                    public void onNext(List<DeviceField> deviceFieldList) {
                        view.getField(deviceFieldList);
                    }
                }));
    }

    @Override
    public void add(String json) {
        // Sends the device as a JSON string built by the caller. The text that
        // handleJsonMessageResult yields goes to opRe, the same callback ModifyDevice uses.
        addSubscribe(mDataManager.CloudDevice_AddDevice(json)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String str) {
                        view.opRe(str);
                    }
                }));
    }

    @Override
    public void GetDeviceDetails(String guid) {
        // Loads one device by guid. getDetail receives the DeviceDetail that
        // handleJsonMessageResult yields.
        addSubscribe(mDataManager.CloudDevice_GetDeviceDetails(guid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<DeviceDetail>(view, false) {
                    @Override
                    public void onNext(DeviceDetail detailBean) {
                        view.getDetail(detailBean);
                    }
                }));
    }

    @Override
    public void DeviceTesting(String json) {
        // Uses handleJsonStringMessageResult, as ModifyDevice, delQrCode and
        // DeviceListPresenter.DelDevice do. The test outcome goes to afterTest, apart from the add
        // and modify results.
        addSubscribe(mDataManager.CloudDevice_DeviceTesting(json)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String str) {
                        view.afterTest(str);
                    }
                }));
    }

    @Override
    public void ModifyDevice(String json) {
        // Sends the edited device JSON. Its answer goes to opRe like add's, even though add
        // reaches its String through handleJsonMessageResult instead.
        addSubscribe(mDataManager.CloudDevice_ModifyDevice(json)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String str) {
                        view.opRe(str);
                    }
                }));
    }

    @Override
    public void getStaff() {
        addSubscribe(mDataManager.CloudDevice_GetStaff()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<StaffBean>>(view, false) {
                    @Override
                    public void onNext(List<StaffBean> staffBeanList) {
                        view.setStaff(staffBeanList);
                    }
                }));
    }

    public void getBusinessType() {
        addSubscribe(mDataManager.CloudDevice_GetBusinessType()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<BusinessTypeBean>>(view, false) {
                    @Override
                    public void onNext(List<BusinessTypeBean> businessTypeBeanList) {
                        view.setBusinessType(businessTypeBeanList);
                    }
                }));
    }

    @Override
    public void delQrCode(String device_guid) {
        // Takes the device guid rather than JSON, and reports the message through delResult
        // instead of opRe.
        addSubscribe(mDataManager.CloudDevice_DelQrCode(device_guid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String str) {
                        view.delResult(str);
                    }
                }));
    }
}
