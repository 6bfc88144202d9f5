package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

/**
 * A cloud print/broadcast device in the list.
 */
public class DeviceBean {
    private String device_guid;
    private String img_url;
    private String device_name;
    private String remark;
    private int is_account;
    private String user_accounts;
    private int is_staff;
    private String staffs;

    public String getDevice_guid() {
        return device_guid;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getRemark() {
        return remark;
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
}
