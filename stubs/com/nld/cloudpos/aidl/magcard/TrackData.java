// Stand-in for the Newland NLD cloudpos SDK (com.nld.cloudpos, a vendor SDK not served by any registry):
// the tracks read from a magnetic card. No device exists here, so none is ever read.
package com.nld.cloudpos.aidl.magcard;

public class TrackData {

    private String cardno;
    private String expiryDate;
    private String firstTrackData;
    private String secondTrackData;
    private String thirdTrackData;
    private String formatTrackData;
    private String serviceCode;

    public String getCardno() {
        return cardno;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstTrackData() {
        return firstTrackData;
    }

    public String getSecondTrackData() {
        return secondTrackData;
    }

    public String getThirdTrackData() {
        return thirdTrackData;
    }

    public String getFormatTrackData() {
        return formatTrackData;
    }

    public String getServiceCode() {
        return serviceCode;
    }
}
