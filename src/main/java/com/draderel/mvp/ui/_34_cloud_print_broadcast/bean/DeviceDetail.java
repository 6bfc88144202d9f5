package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

import java.util.List;

/**
 * A device's details: names, who it announces for, its fields and bound QR codes.
 */
public class DeviceDetail {
    private String guid;
    private String name;
    private String alias;
    private int is_account;
    private String user_accounts;
    private int is_staff;
    private String staffs;
    private int is_business_type;
    private String business_type;
    private boolean is_support_qrcode;
    private List<FieldsBean> fields;
    private List<qrcodesBean> qrcodes;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public int getIs_account() {
        return is_account;
    }

    public String getUser_accounts() {
        return user_accounts;
    }

    public int getIs_staff() {
        return is_staff;
    }

    public String getStaffs() {
        return staffs;
    }

    public int getIs_business_type() {
        return is_business_type;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public boolean isIs_support_qrcode() {
        return is_support_qrcode;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public List<qrcodesBean> getQrcodes() {
        return qrcodes;
    }

    /**
     * A field of the device and its value.
     */
    public static class FieldsBean {
        private String fieldName;
        private String fieldDesc;
        private String fieldValue;
        private boolean isAllowModify;

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldDesc() {
            return fieldDesc;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public boolean isIsAllowModify() {
            return isAllowModify;
        }
    }

    /**
     * A QR code bound to the device.
     */
    public static class qrcodesBean {
        private String guid;
        private String page;
        private String pageDesc;
        private String business_type;
        private String business_type_name;
        private String long_url;
        private String short_url;
        private String updated_time;

        public String getGuid() {
            return guid;
        }

        public String getPage() {
            return page;
        }

        public String getPageDesc() {
            return pageDesc;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public String getBusiness_type_name() {
            return business_type_name;
        }

        public String getLong_url() {
            return long_url;
        }

        public String getShort_url() {
            return short_url;
        }

        public String getUpdated_time() {
            return updated_time;
        }
    }
}
