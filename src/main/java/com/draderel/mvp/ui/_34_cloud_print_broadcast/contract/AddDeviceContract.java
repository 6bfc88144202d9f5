/*
 * Pairs the presenter and view interfaces of a screen that adds, loads, tests and edits one
 * device. Each presenter call starts one request, and AddDevicePresenter routes its answer to one
 * view callback: GetDeviceField to getField, GetDeviceDetails to getDetail, DeviceTesting to
 * afterTest, getStaff to setStaff and delQrCode to delResult.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.BusinessTypeBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceDetail;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceField;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.StaffBean;

import java.util.List;

public interface AddDeviceContract {
    interface Presenter extends BasePresenter<View> {

        void GetDeviceField();

        void add(String json);

        void GetDeviceDetails(String guid);

        void DeviceTesting(String json);

        void ModifyDevice(String json);

        void getStaff();

        void delQrCode(String device_guid);
    }

    interface View extends BaseView {
        void getField(List<DeviceField> fieldList);

        /**
         * Receives the result text of both add and ModifyDevice, so the callback alone does not
         * say which of the two finished.
         */
        void opRe(String result);

        void getDetail(DeviceDetail detailBean);

        void afterTest(String result);

        void setBusinessType(List<BusinessTypeBean> beanList);

        void setStaff(List<StaffBean> staffs);

        void delResult(String msg);
    }
}
