package com.draderel.busines.mainact.bean;

/**
 * One tile of a grid menu: its label, a local icon or a remote logo, and the key or url it opens.
 */
public class GridViewItemBean {
    private int resourceId;
    private String name;
    private String keyName;
    private String url;
    private String logo;

    public GridViewItemBean() {
    }

    public GridViewItemBean(int resourceId, String name) {
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
