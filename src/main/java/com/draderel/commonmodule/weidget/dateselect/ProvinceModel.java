package com.draderel.commonmodule.weidget.dateselect;

import java.util.ArrayList;
import java.util.List;

/**
 * 省：编号、名称和下属的市。
 */
public class ProvinceModel {
    private int ID;
    private String Name;
    private List<CityModel> cityList = new ArrayList<CityModel>();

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

    public List<CityModel> getCityList() {
        return cityList;
    }
}
