package com.draderel.busines.login.bean;

/**
 * Data of Plugins/GetUserPermission: the user's permission XML after a plugin change.
 */
public class UserPermissionEntity {
    private String permission;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
