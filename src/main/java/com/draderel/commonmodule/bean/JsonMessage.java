package com.draderel.commonmodule.bean;

/**
 * The envelope of every answer of the merchant's server:
 * {"success": true, "message": "...", "data": ..., "pageCount": "3"}.
 * data is the payload (a bean, a list or a string), pageCount the number of pages of a paged list.
 */
public class JsonMessage<T> {
    private boolean success;
    private String message;
    private T data;
    private String pageCount;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toString() {
        return "JsonMessage{success=" + success + ", message='" + message + "', data=" + data
                + ", pageCount='" + pageCount + "'}";
    }
}
