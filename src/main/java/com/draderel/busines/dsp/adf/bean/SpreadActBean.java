/*
 * Bundles four identifier strings for one action, with no logic beyond getters and setters; each
 * starts null.
 */
package com.draderel.busines.dsp.adf.bean;

public class SpreadActBean {
    private String guid;
    private String chainstoreGuid;
    private String advertiseGuid;
    /**
     * A separate identifier from chainstoreGuid and advertiseGuid; the class does not derive it
     * from them, so callers must set it themselves.
     */
    private String advertiseSendoutChainstoreGuid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getChainstoreGuid() {
        return chainstoreGuid;
    }

    public void setChainstoreGuid(String chainstoreGuid) {
        this.chainstoreGuid = chainstoreGuid;
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }

    public void setAdvertiseGuid(String advertiseGuid) {
        this.advertiseGuid = advertiseGuid;
    }

    public String getAdvertiseSendoutChainstoreGuid() {
        return advertiseSendoutChainstoreGuid;
    }

    public void setAdvertiseSendoutChainstoreGuid(String advertiseSendoutChainstoreGuid) {
        this.advertiseSendoutChainstoreGuid = advertiseSendoutChainstoreGuid;
    }
}
