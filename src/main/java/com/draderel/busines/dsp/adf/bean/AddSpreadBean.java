/*
 * Describes one listing row: identifiers, business and store names, a distance, three commission
 * values as text, a title and a selection flag. Getters and setters only copy fields, so
 * formatting, parsing and range checks are left to callers.
 */
package com.draderel.busines.dsp.adf.bean;

public class AddSpreadBean {
    /**
     * The three identifiers are independent strings; nothing here ties them together or checks
     * that they are set.
     */
    private String guid;
    private String advertiseGuid;
    private String chainstoreGuid;
    private String businessLogo;
    private String businessName;
    private String chainStoreName;
    /**
     * Distance and the commission fields are text, so comparing them without parsing first is a
     * string comparison: for example "10" sorts before "9".
     */
    private String distance;
    private String sendoutCommission;
    private String usedCommission;
    private String usedMinimumCommission;

    private String advertiseTitle;

    /**
     * Mutable selection flag, false by default; it is a primitive, unlike the other fields, so it
     * is never null.
     */
    private boolean selected;


    /**
     * This getter is separated from its setter, which sits further down, but both act on the same
     * usedMinimumCommission field.
     */
    public String getUsedMinimumCommission() {
        return usedMinimumCommission;
    }

    public String getAdvertiseTitle() {
        return advertiseTitle;
    }

    public void setAdvertiseTitle(String advertiseTitle) {
        this.advertiseTitle = advertiseTitle;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUsedMinimumCommission(String usedMinimumCommission) {
        this.usedMinimumCommission = usedMinimumCommission;
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }

    public void setAdvertiseGuid(String advertiseGuid) {
        this.advertiseGuid = advertiseGuid;
    }

    public String getChainstoreGuid() {
        return chainstoreGuid;
    }

    public void setChainstoreGuid(String chainstoreGuid) {
        this.chainstoreGuid = chainstoreGuid;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getChainStoreName() {
        return chainStoreName;
    }

    public void setChainStoreName(String chainStoreName) {
        this.chainStoreName = chainStoreName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSendoutCommission() {
        return sendoutCommission;
    }

    public void setSendoutCommission(String sendoutCommission) {
        this.sendoutCommission = sendoutCommission;
    }

    public String getUsedCommission() {
        return usedCommission;
    }

    public void setUsedCommission(String usedCommission) {
        this.usedCommission = usedCommission;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
