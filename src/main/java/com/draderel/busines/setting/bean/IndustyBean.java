package com.draderel.busines.setting.bean;

/**
 * One industry entry read from the Industry.xml asset.
 */
public class IndustyBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
