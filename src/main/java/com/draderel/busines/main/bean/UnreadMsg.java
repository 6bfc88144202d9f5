package com.draderel.busines.main.bean;

/**
 * Answer of MessageCenter/ClickMessage: the number of messages still unread.
 */
public class UnreadMsg {
    private int unreadmessage;

    public int getUnreadmessage() {
        return unreadmessage;
    }
}
