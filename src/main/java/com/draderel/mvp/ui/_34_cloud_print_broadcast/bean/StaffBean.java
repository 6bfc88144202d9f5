package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

/**
 * A staff member: guid, employee number and name.
 */
public class StaffBean {
    private String guid;
    private String employeeID;
    private String name;

    public String getGuid() {
        return guid;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public String getName() {
        return name;
    }
}
