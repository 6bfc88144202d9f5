package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

import java.util.List;

/**
 * A device model that can be added, with the fields it asks for.
 */
public class DeviceField {
    private int device_type;
    private String device_name;
    private List<String> device_model;
    private String url;
    private List<FieldsBean> fields;

    public int getDevice_type() {
        return device_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public List<String> getDevice_model() {
        return device_model;
    }

    public String getUrl() {
        return url;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    /**
     * A field the device asks for.
     */
    public static class FieldsBean {
        private String fieldDesc;
        private String fieldName;

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldDesc() {
            return fieldDesc;
        }
    }
}
