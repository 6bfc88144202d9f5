package com.draderel.commonmodule.weidget.dateselect;

import java.util.ArrayList;
import java.util.List;

/**
 * 市：编号、名称、所属省编号和下属的区县。
 */
public class CityModel {
    private int ID;
    private String Name;
    private int ProvinceID;
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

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

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int provinceID) {
        ProvinceID = provinceID;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
