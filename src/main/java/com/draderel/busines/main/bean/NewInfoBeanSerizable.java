/*
 * Copies the agreement and store values of a MainBean.NewInfoBean into a Serializable object and
 * turns them back into a new NewInfoBean on request. The constructor reads the source's getters
 * once, and getInfoBean builds a fresh bean through its no-argument constructor and setters, so
 * the two objects share no state after the copy. This gives the Parcelable bean a form that Java
 * serialization can write.
 */
package com.draderel.busines.main.bean;

import java.io.Serializable;

/**
 * Every field is a String or boolean, so default serialization covers them all; with no
 * serialVersionUID declared, changing the field list changes the derived id and makes earlier
 * written copies unreadable.
 */
public class NewInfoBeanSerizable implements Serializable {
    /**
     * Reads each value from infoBean at construction time only; passing null throws
     * NullPointerException on the first getter call, and later changes to infoBean are not seen
     * here.
     */
    public NewInfoBeanSerizable(MainBean.NewInfoBean infoBean) {
        // The source exposes the flag as isIsagree(), while this class exposes it as isagree().
        this.isagree = infoBean.isIsagree();
        this.agreementurl = infoBean.getAgreementurl();
        this.businesslogo = infoBean.getBusinesslogo();
        this.chainstorename = infoBean.getChainstorename();
        this.industrycode = infoBean.getIndustrycode();
        this.chainstoreprovinceid = infoBean.getChainstoreprovinceid();
        this.chainstorecityid = infoBean.getChainstorecityid();
        this.chainstorecountyid = infoBean.getChainstorecountyid();
        this.chainstoreaddress = infoBean.getChainstoreaddress();
        this.chainstorelatitude = infoBean.getChainstorelatitude();
        this.chainstorelongitude = infoBean.getChainstorelongitude();
        this.chainstoreimage = infoBean.getChainstoreimage();
        this.chainstorecontact = infoBean.getChainstorecontact();
        this.chainstoretel = infoBean.getChainstoretel();
        this.chainstoredescription = infoBean.getChainstoredescription();
    }
    /**
     * Declared after the constructor, which Java allows since fields are set up before any
     * constructor body runs.
     */
    private boolean isagree;
    private String agreementurl;
    private String businesslogo;
    private String chainstorename;
    private String industrycode;
    private String chainstoreprovinceid;
    private String chainstorecityid;
    private String chainstorecountyid;
    private String chainstoreaddress;
    private String chainstorelatitude;
    private String chainstorelongitude;
    private String chainstoreimage;
    private String chainstorecontact;
    private String chainstoretel;
    private String chainstoredescription;

    /**
     * Each call returns a new NewInfoBean filled from the current field values, so two calls give
     * distinct objects with equal contents and changing one does not affect this object.
     */
    public MainBean.NewInfoBean getInfoBean() {
        MainBean.NewInfoBean infoBean = new MainBean.NewInfoBean();
        infoBean.setIsagree(isagree);
        infoBean.setAgreementurl(agreementurl);
        infoBean.setBusinesslogo(businesslogo);
        infoBean.setChainstorename(chainstorename);
        infoBean.setIndustrycode(industrycode);
        infoBean.setChainstoreprovinceid(chainstoreprovinceid);
        infoBean.setChainstorecityid(chainstorecityid);
        infoBean.setChainstorecountyid(chainstorecountyid);
        infoBean.setChainstoreaddress(chainstoreaddress);
        infoBean.setChainstorelatitude(chainstorelatitude);
        infoBean.setChainstorelongitude(chainstorelongitude);
        infoBean.setChainstoreimage(chainstoreimage);
        infoBean.setChainstorecontact(chainstorecontact);
        infoBean.setChainstoretel(chainstoretel);
        infoBean.setChainstoredescription(chainstoredescription);
        return infoBean;
    }

    /**
     * Named isagree() rather than isIsagree(), so bean-style tools derive the property name from
     * this spelling, not from the field name.
     */
    public boolean isagree() {
        return isagree;
    }

    public void setIsagree(boolean isagree) {
        this.isagree = isagree;
    }

    public String getAgreementurl() {
        return agreementurl;
    }

    public void setAgreementurl(String agreementurl) {
        this.agreementurl = agreementurl;
    }

    public String getBusinesslogo() {
        return businesslogo;
    }

    public void setBusinesslogo(String businesslogo) {
        this.businesslogo = businesslogo;
    }

    public String getChainstorename() {
        return chainstorename;
    }

    public void setChainstorename(String chainstorename) {
        this.chainstorename = chainstorename;
    }

    public String getIndustrycode() {
        return industrycode;
    }

    public void setIndustrycode(String industrycode) {
        this.industrycode = industrycode;
    }

    public String getChainstoreprovinceid() {
        return chainstoreprovinceid;
    }

    public void setChainstoreprovinceid(String chainstoreprovinceid) {
        this.chainstoreprovinceid = chainstoreprovinceid;
    }

    public String getChainstorecityid() {
        return chainstorecityid;
    }

    public void setChainstorecityid(String chainstorecityid) {
        this.chainstorecityid = chainstorecityid;
    }

    public String getChainstorecountyid() {
        return chainstorecountyid;
    }

    public void setChainstorecountyid(String chainstorecountyid) {
        this.chainstorecountyid = chainstorecountyid;
    }

    public String getChainstoreaddress() {
        return chainstoreaddress;
    }

    public void setChainstoreaddress(String chainstoreaddress) {
        this.chainstoreaddress = chainstoreaddress;
    }

    public String getChainstorelatitude() {
        return chainstorelatitude;
    }

    public void setChainstorelatitude(String chainstorelatitude) {
        this.chainstorelatitude = chainstorelatitude;
    }

    public String getChainstorelongitude() {
        return chainstorelongitude;
    }

    public void setChainstorelongitude(String chainstorelongitude) {
        this.chainstorelongitude = chainstorelongitude;
    }

    public String getChainstoreimage() {
        return chainstoreimage;
    }

    public void setChainstoreimage(String chainstoreimage) {
        this.chainstoreimage = chainstoreimage;
    }

    public String getChainstorecontact() {
        return chainstorecontact;
    }

    public void setChainstorecontact(String chainstorecontact) {
        this.chainstorecontact = chainstorecontact;
    }

    public String getChainstoretel() {
        return chainstoretel;
    }

    public void setChainstoretel(String chainstoretel) {
        this.chainstoretel = chainstoretel;
    }

    public String getChainstoredescription() {
        return chainstoredescription;
    }

    public void setChainstoredescription(String chainstoredescription) {
        this.chainstoredescription = chainstoredescription;
    }
}
