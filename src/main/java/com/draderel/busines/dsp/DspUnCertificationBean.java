package com.draderel.busines.dsp;

//流量主认证 (posted to UserManage/ConsummateAgreement)
public class DspUnCertificationBean {
    private String provinceid;
    private String cityid;
    private String countyid;
    private String latitude;
    private String longitude;
    private String address;
    private String industrycode;
    private boolean isagree;

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndustrycode() {
        return industrycode;
    }

    public void setIndustrycode(String industrycode) {
        this.industrycode = industrycode;
    }

    public boolean isIsagree() {
        return isagree;
    }

    public void setIsagree(boolean isagree) {
        this.isagree = isagree;
    }

}
