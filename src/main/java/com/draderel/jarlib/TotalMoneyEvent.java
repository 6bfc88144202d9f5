package com.draderel.jarlib;

/**
 * EventBus event from the customer-display/scale link: an amount, or a connection state word
 * (cfd_connect, cfd_disconnect).
 */
public class TotalMoneyEvent {
    private final String money;

    public TotalMoneyEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
