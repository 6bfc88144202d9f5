package com.draderel.busines.setting.bdlocationbean;

import java.io.Serializable;

/**
 * A picked map location handed back from AmapLocationAct to the store-info editor:
 * coordinates as text, the region codes and the area / street texts.
 */
public class AmapLocBean implements Serializable {

    private String longitude;
    private String latitude;
    private String provinceid;
    private String cityid;
    private String countyid;
    private String area;
    private String detialArea;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetialArea() {
        return detialArea;
    }

    public void setDetialArea(String detialArea) {
        this.detialArea = detialArea;
    }
}
