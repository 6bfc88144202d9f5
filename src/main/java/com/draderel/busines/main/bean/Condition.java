package com.draderel.busines.main.bean;

/**
 * One choice of a filter list: the name shown and the value sent to the server.
 */
public class Condition {
    private String KeyName;
    private String Value;

    public Condition() {
    }

    public Condition(String keyName, String value) {
        KeyName = keyName;
        Value = value;
    }

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String keyName) {
        KeyName = keyName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
