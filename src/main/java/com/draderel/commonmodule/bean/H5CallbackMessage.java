package com.draderel.commonmodule.bean;

/**
 * The answer handed back to a web page's JavaScript call: {"success":..,"message":..,"data":..}.
 */
public class H5CallbackMessage {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
