package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：加载框的显示状态和提示文字
 */
public class DialogBean {
    private boolean show;
    private String message;

    public DialogBean(boolean show) {
        this.show = show;
    }

    public DialogBean(boolean show, String message) {
        this.show = show;
        this.message = message;
    }

    public boolean isShow() {
        return show;
    }

    public String getMsg() {
        return message;
    }
}
