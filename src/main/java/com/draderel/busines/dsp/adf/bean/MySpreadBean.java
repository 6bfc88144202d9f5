/*
 * A row with a guid, logo, names, distance and three commission values, all eight being plain
 * String fields with pass-through accessors. Compared with the add-listing row, it has no
 * advertise or store id, title or selection flag.
 */
package com.draderel.busines.dsp.adf.bean;

public class MySpreadBean {
    /**
     * The only identifier in this type; nothing checks that it is non-null or unique.
     */
    private String guid;
    private String businessLogo;

    private String businessName;
    private String chainStoreName;
    private String distance;
    /**
     * Commission values stay exactly as the text they were set with. No rounding, currency or
     * minimum rule is applied here, even for usedMinimumCommission.
     */
    private String sendoutCommission;
    private String usedCommission;
    private String usedMinimumCommission;


    public String getUsedMinimumCommission() {
        return usedMinimumCommission;
    }

    public void setUsedMinimumCommission(String usedMinimumCommission) {
        this.usedMinimumCommission = usedMinimumCommission;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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
}
