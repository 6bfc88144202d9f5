package com.draderel.commonmodule.weidget.dateselect;

/**
 * 区县：编号、名称和所属市编号。
 */
public class DistrictModel {
    private int ID;
    private String Name;
    private int CityID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }
}
