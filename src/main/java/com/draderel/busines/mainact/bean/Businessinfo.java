/*
 * Serializable record of a business's profile, every field a String, passed between MenuFragment
 * and BusinessInfoAct in a Bundle under the "Businessinfo" key. It only stores and returns values
 * and does no validation or conversion.
 */
package com.draderel.busines.mainact.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes the serialized identity from the class
 * structure, and it changes whenever fields or methods are added or removed.
 */
public class Businessinfo implements Serializable {
    private String currentpaymentmode;
    private String businesstel;
    private String businessname;
    private String account;
    private String businesslogo;
    private String businesscontact;
    /**
     * Industry and region values are String ids; this class does not resolve them to anything
     * else.
     */
    private String businessindustryid;
    private String businessaddress;
    private String businessprovinceid;
    private String businesscityid;
    private String businesscountyid;
    /**
     * Coordinates are kept as Strings, so callers must parse them before any numeric use and must
     * handle null or malformed text.
     */
    private String latitude;
    private String longitude;

    /**
     * chainstoreimage and chainstoreimagepath are separate fields with their own accessors,
     * declared mid-class next to those accessors rather than with the other fields.
     */
    public String getChainstoreimage() {
        return chainstoreimage;
    }

    public void setChainstoreimage(String chainstoreimage) {
        this.chainstoreimage = chainstoreimage;
    }

    private String chainstoreimage;

    /**
     * This pair and getcurrentpaymentmode/setcurrentpaymentmode below read and write the same
     * field, so both namings see the same value.
     */
    public String getCurrentpaymentmode() {
        return currentpaymentmode;
    }

    public void setCurrentpaymentmode(String currentpaymentmode) {
        this.currentpaymentmode = currentpaymentmode;
    }

    public String getChainstoreimagepath() {
        return chainstoreimagepath;
    }

    public void setChainstoreimagepath(String chainstoreimagepath) {
        this.chainstoreimagepath = chainstoreimagepath;
    }

    private String chainstoreimagepath;
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * Lower-case duplicate of the accessor pair above; both operate on currentpaymentmode.
     */
    public String getcurrentpaymentmode() {
        return currentpaymentmode;
    }

    public void setcurrentpaymentmode(String currentpaymentmode) {
        this.currentpaymentmode = currentpaymentmode;
    }

    public String getBusinesstel() {
        return businesstel;
    }

    public void setBusinesstel(String businesstel) {
        this.businesstel = businesstel;
    }

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBusinesslogo() {
        return businesslogo;
    }

    public void setBusinesslogo(String businesslogo) {
        this.businesslogo = businesslogo;
    }

    public String getBusinesscontact() {
        return businesscontact;
    }

    public void setBusinesscontact(String businesscontact) {
        this.businesscontact = businesscontact;
    }

    public String getBusinessindustryid() {
        return businessindustryid;
    }

    public void setBusinessindustryid(String businessindustryid) {
        this.businessindustryid = businessindustryid;
    }

    public String getBusinessaddress() {
        return businessaddress;
    }

    public void setBusinessaddress(String businessaddress) {
        this.businessaddress = businessaddress;
    }

    public String getBusinessprovinceid() {
        return businessprovinceid;
    }

    public void setBusinessprovinceid(String businessprovinceid) {
        this.businessprovinceid = businessprovinceid;
    }

    public String getBusinesscityid() {
        return businesscityid;
    }

    public void setBusinesscityid(String businesscityid) {
        this.businesscityid = businesscityid;
    }

    public String getBusinesscountyid() {
        return businesscountyid;
    }

    public void setBusinesscountyid(String businesscountyid) {
        this.businesscountyid = businesscountyid;
    }
}
