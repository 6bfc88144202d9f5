package com.draderel.busines.licenseplatepayment.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.draderel.easystore.BR;

/**
 * 功能说明：结账页的一种支付方式；选中状态、名称和金额变化时通知绑定的视图
 */
public class PayWayBean extends BaseObservable {
    private String name;
    private int logo;
    private PayWayEnum payWay;
    private boolean check;
    private String money = "0";

    public PayWayBean(String name, int logo, PayWayEnum payWay) {
        this.name = name;
        this.logo = logo;
        this.payWay = payWay;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public int getLogo() {
        return logo;
    }

    public PayWayEnum getPayWay() {
        return payWay;
    }

    @Bindable
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
        notifyPropertyChanged(BR.check);
    }

    @Bindable
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        notifyPropertyChanged(BR.money);
    }
}
