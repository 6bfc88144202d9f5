/*
 * Carries a balance as text, a boolean flag and a name; the flag starts false and the strings
 * start null.
 */
package com.draderel.busines.dsp.adf.bean;

public class AdFlowExtractCashBean {
    private String balance;
    /**
     * The accessors isBindingWx and setBindingWx expose this field as a bean property named
     * bindingWx.
     */
    private boolean isBindingWx;
    private String weiXinName;

    public String getWeiXinName() {
        return weiXinName;
    }

    public void setWeiXinName(String weiXinName) {
        this.weiXinName = weiXinName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isBindingWx() {
        return isBindingWx;
    }

    public void setBindingWx(boolean bindingWx) {
        isBindingWx = bindingWx;
    }
}
