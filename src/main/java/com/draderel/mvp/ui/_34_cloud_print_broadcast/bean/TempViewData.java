package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

import android.view.View;

/**
 * One generated input row of the add-device form and the field it fills.
 */
public class TempViewData {
    private View view;
    private DeviceField.FieldsBean bean;

    public TempViewData(View view, DeviceField.FieldsBean bean) {
        this.view = view;
        this.bean = bean;
    }

    public View getView() {
        return view;
    }

    public DeviceField.FieldsBean getBean() {
        return bean;
    }
}
