/*
 * Holds the data shown on a main screen in one object: account flags, an unread count, store
 * details, statistics, role and plugin lists, notice, banner and link values, each reachable
 * through a getter and setter pair. Nested static classes model the nested parts, and MainBean
 * keeps one field or list per part. No method computes, checks or combines values; every accessor
 * reads or writes exactly one field. BusinessinfoBean can be written with Java serialization, and
 * NewInfoBean can be written to an Android Parcel, which lets those two parts be passed along
 * without the rest of the object.
 */
package com.draderel.busines.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Until a setter runs, every object and list field here is null, both booleans are false and the
 * int is 0, so a reader must treat null as "not supplied".
 */
public class MainBean {

    /**
     * isadmin and isadministrator are separate flags; setting one never changes the other.
     */
    private boolean isadmin;
    private boolean isadministrator;

    /**
     * Single optional item; null when no activity data was set.
     */
    private Activityinfo activityinfo;
    /**
     * Plain int with no range check, so negative or very large counts are stored as given.
     */
    private int unreadmessage;

    private BusinessinfoBean businessinfo;

    private StatisticinfoBean statisticinfo;

    /**
     * Lists are stored and returned by reference, not copied, so a caller that adds to the
     * returned list changes this bean's contents too.
     */
    private List<UserGroup> usergrouplist;

    private BulletinBean bulletin;

    private CertificateBean certificate;

    private EditionBean edition;

    private List<PluginsinfoBean> pluginsinfo;

    private List<UseraccountlistBean> useraccountlist;

    private NewInfoBean newinfo;
    private List<Banner> bannerlist;
    /**
     * Stored as an opaque string; nothing here checks that it forms a valid address.
     */
    private String billCheckUrl;
    private String activitiyCenter;

    /**
     * Reads the same field as isIsadministrator(), so the two getters always agree.
     */
    public boolean isadministrator() {
        return isadministrator;
    }

    /**
     * The only setter for isadministrator; both getters reflect what is written here.
     */
    public void setIsadministrator(boolean isadministrator) {
        this.isadministrator = isadministrator;
    }

    public int getUnreadmessage() {
        return unreadmessage;
    }

    public void setUnreadmessage(int unreadmessage) {
        this.unreadmessage = unreadmessage;
    }

    public BusinessinfoBean getBusinessinfo() {
        return businessinfo;
    }

    public void setBusinessinfo(BusinessinfoBean businessinfo) {
        this.businessinfo = businessinfo;
    }

    public StatisticinfoBean getStatisticinfo() {
        return statisticinfo;
    }

    public void setStatisticinfo(StatisticinfoBean statisticinfo) {
        this.statisticinfo = statisticinfo;
    }

    /**
     * Returns null rather than an empty list when nothing was set, so callers iterating it need a
     * null check.
     */
    public List<UserGroup> getUsergrouplist() {
        return usergrouplist;
    }

    /**
     * Keeps the caller's list object itself; later changes the caller makes to that list show up
     * here.
     */
    public void setUsergrouplist(List<UserGroup> usergrouplist) {
        this.usergrouplist = usergrouplist;
    }

    public BulletinBean getBulletin() {
        return bulletin;
    }

    public void setBulletin(BulletinBean bulletin) {
        this.bulletin = bulletin;
    }

    public CertificateBean getCertificate() {
        return certificate;
    }

    public void setCertificate(CertificateBean certificate) {
        this.certificate = certificate;
    }

    public EditionBean getEdition() {
        return edition;
    }

    public void setEdition(EditionBean edition) {
        this.edition = edition;
    }

    public List<PluginsinfoBean> getPluginsinfo() {
        return pluginsinfo;
    }

    public void setPluginsinfo(List<PluginsinfoBean> pluginsinfo) {
        this.pluginsinfo = pluginsinfo;
    }

    /**
     * Reads isadmin only; isadministrator is untouched by setIsadmin.
     */
    public boolean isIsadmin() {
        return isadmin;
    }

    public void setIsadmin(boolean isadmin) {
        this.isadmin = isadmin;
    }

    public List<UseraccountlistBean> getUseraccountlist() {
        return useraccountlist;
    }

    public void setUseraccountlist(List<UseraccountlistBean> useraccountlist) {
        this.useraccountlist = useraccountlist;
    }

    public NewInfoBean getNewinfo() {
        return newinfo;
    }

    public void setNewinfo(NewInfoBean newinfo) {
        this.newinfo = newinfo;
    }

    public Activityinfo getActivityinfo() {
        return activityinfo;
    }

    public void setActivityinfo(Activityinfo activityinfo) {
        this.activityinfo = activityinfo;
    }

    public List<Banner> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<Banner> bannerlist) {
        this.bannerlist = bannerlist;
    }

    /**
     * Second getter for the isadministrator field, identical in result to isadministrator().
     */
    public boolean isIsadministrator() {
        return isadministrator;
    }

    /**
     * Returns the value under the spelling activitiyCenter; renaming the field or accessor changes
     * the property name any reflective reader sees.
     */
    public String getActivitiyCenter() {
        return activitiyCenter;
    }

    public void setActivitiyCenter(String activitiyCenter) {
        this.activitiyCenter = activitiyCenter;
    }

    public String getBillCheckUrl() {
        return billCheckUrl;
    }

    public void setBillCheckUrl(String billCheckUrl) {
        this.billCheckUrl = billCheckUrl;
    }

    /**
     * Three plain strings grouped as one entry, with a toString for readable output.
     */
    public static class Activityinfo {
        private String title;
        private String imgPath;
        private String url;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Each value is placed inside single quotes, and null is printed as the word null,
            // e.g. title "Sale" and no url give Activityinfo{title='Sale', imgPath='null',
            // url='null'}.
            return "Activityinfo{" +
                    "title='" + title + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Serializable with only String and boolean fields, so default Java serialization can write
     * every field; no serialVersionUID is declared, so the JVM derives one from the class shape
     * and adding, removing or renaming a field makes previously written copies unreadable.
     */
    public static class BusinessinfoBean implements Serializable {
        private String businessname;
        private String account;
        private String businesstel;
        private String businesslogo;
        private String businesscontact;
        private String businessindustryid;
        private String businessaddress;
        private String businessprovinceid;
        private String businesscityid;
        private String businesscountyid;
        private String currentpaymentmode;
        /**
         * Coordinates are kept as strings, so no parsing, range check or rounding happens in this
         * class.
         */
        private String latitude;
        private String longitude;
        private String chainstoreimagepath;
        private String description;
        /**
         * The field is named isDirect but its accessors are isDirect() and setDirect(), so
         * bean-style tools see a property called direct.
         */
        private boolean isDirect;
        private String chainstoreimage;
        private String email;

        private String chainstoreguid;

        private String useraccount;
        private String userTrueName;

        public String getUserTrueName() {
            return userTrueName;
        }

        public void setUserTrueName(String userTrueName) {
            this.userTrueName = userTrueName;
        }

        public String getUseraccount() {
            return useraccount;
        }

        public void setUseraccount(String useraccount) {
            this.useraccount = useraccount;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isDirect() {
            return isDirect;
        }

        /**
         * Assigns without this because the parameter name direct differs from the field name.
         */
        public void setDirect(boolean direct) {
            isDirect = direct;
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

        public String getBusinesstel() {
            return businesstel;
        }

        public void setBusinesstel(String businesstel) {
            this.businesstel = businesstel;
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

        public String getCurrentpaymentmode() {
            return currentpaymentmode;
        }

        public void setCurrentpaymentmode(String currentpaymentmode) {
            this.currentpaymentmode = currentpaymentmode;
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

        public String getChainstoreimagepath() {
            return chainstoreimagepath;
        }

        public void setChainstoreimagepath(String chainstoreimagepath) {
            this.chainstoreimagepath = chainstoreimagepath;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getChainstoreimage() {
            return chainstoreimage;
        }

        public void setChainstoreimage(String chainstoreimage) {
            this.chainstoreimage = chainstoreimage;
        }

        public String getChainstoreguid() {
            return chainstoreguid;
        }

        public void setChainstoreguid(String chainstoreguid) {
            this.chainstoreguid = chainstoreguid;
        }

        @Override
        public String toString() {
            // Each string field listed is wrapped in single quotes in declaration order, e.g.
            // businessname "Shop" with no account set prints businessname='Shop', account='null',
            // and so on.
            return "BusinessinfoBean{" +
                    "businessname='" + businessname + '\'' +
                    ", account='" + account + '\'' +
                    ", businesstel='" + businesstel + '\'' +
                    ", businesslogo='" + businesslogo + '\'' +
                    ", businesscontact='" + businesscontact + '\'' +
                    ", businessindustryid='" + businessindustryid + '\'' +
                    ", businessaddress='" + businessaddress + '\'' +
                    ", businessprovinceid='" + businessprovinceid + '\'' +
                    ", businesscityid='" + businesscityid + '\'' +
                    ", businesscountyid='" + businesscountyid + '\'' +
                    ", currentpaymentmode='" + currentpaymentmode + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", chainstoreimagepath='" + chainstoreimagepath + '\'' +
                    ", description='" + description + '\'' +
                    ", chainstoreimage='" + chainstoreimage + '\'' +
                    '}';
        }
    }

    /**
     * Member counts are ints, while money totals are strings, so no arithmetic or currency
     * rounding happens here and any sum needs the strings parsed first.
     */
    public static class StatisticinfoBean {
        private String dailyTotalPaid;
        /**
         * Stays 0 when unset, which cannot be told apart from a real count of zero.
         */
        private int dailymember;
        private String dailymoney;
        private int weeklymember;
        private String weeklymoney;
        private int monthlymember;
        private String monthlymoney;

        public String getDailyTotalPaid() {
            return dailyTotalPaid;
        }

        public void setDailyTotalPaid(String dailyTotalPaid) {
            this.dailyTotalPaid = dailyTotalPaid;
        }

        public int getDailymember() {
            return dailymember;
        }

        public void setDailymember(int dailymember) {
            this.dailymember = dailymember;
        }

        public String getDailymoney() {
            return dailymoney;
        }

        public void setDailymoney(String dailymoney) {
            this.dailymoney = dailymoney;
        }

        public int getWeeklymember() {
            return weeklymember;
        }

        public void setWeeklymember(int weeklymember) {
            this.weeklymember = weeklymember;
        }

        public String getWeeklymoney() {
            return weeklymoney;
        }

        public void setWeeklymoney(String weeklymoney) {
            this.weeklymoney = weeklymoney;
        }

        public int getMonthlymember() {
            return monthlymember;
        }

        public void setMonthlymember(int monthlymember) {
            this.monthlymember = monthlymember;
        }

        public String getMonthlymoney() {
            return monthlymoney;
        }

        public void setMonthlymoney(String monthlymoney) {
            this.monthlymoney = monthlymoney;
        }
    }

    /**
     * roletype defaults to 0 when never set; the role is otherwise described by two strings.
     */
    public static class UserGroup {
        private int roletype;
        private String roleguid;
        private String rolename;

        public int getRoletype() {
            return roletype;
        }

        public void setRoletype(int roletype) {
            this.roletype = roletype;
        }

        public String getRoleguid() {
            return roleguid;
        }

        public void setRoleguid(String roleguid) {
            this.roleguid = roleguid;
        }

        public String getRolename() {
            return rolename;
        }

        public void setRolename(String rolename) {
            this.rolename = rolename;
        }
    }

    /**
     * Three strings kept together as one notice entry.
     */
    public static class BulletinBean {
        private String guid;
        private String title;
        private String url;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Text plus a flag; canopen stays false unless set.
     */
    public static class CertificateBean {
        private String text;
        private boolean canopen;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isCanopen() {
            return canopen;
        }

        public void setCanopen(boolean canopen) {
            this.canopen = canopen;
        }
    }

    /**
     * isshow defaults to false, so an edition entry with no setter call reads as hidden.
     */
    public static class EditionBean {
        private String text;
        private boolean isshow;
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Four strings per plugin entry; keyname, remoteurl and logo are stored without any check.
     */
    public static class PluginsinfoBean {
        private String title;
        private String keyname;
        private String remoteurl;
        private String logo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyname() {
            return keyname;
        }

        public void setKeyname(String keyname) {
            this.keyname = keyname;
        }

        public String getRemoteurl() {
            return remoteurl;
        }

        public void setRemoteurl(String remoteurl) {
            this.remoteurl = remoteurl;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * Fields start with capital letters (KeyName, Value), unlike the rest of the file, while
     * accessors use the usual getKeyName and getValue form.
     */
    public static class UseraccountlistBean {
        private String KeyName;
        private String Value;

        public String getKeyName() {
            return KeyName;
        }

        /**
         * Assigns without this because the parameter keyName differs in case from the field
         * KeyName.
         */
        public void setKeyName(String keyName) {
            KeyName = keyName;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Parcelable so it can be written to and rebuilt from an Android Parcel; writeToParcel and the
     * Parcel constructor must handle the same fields in the same order, otherwise each read picks
     * up the next field's value.
     */
    public static class NewInfoBean implements Parcelable {
        /**
         * The only non-string field; it travels through the Parcel as one byte.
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

        private String businessname;

        public boolean isIsagree() {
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

        public String getBusinessname() {
            return businessname;
        }

        public void setBusinessname(String businessname) {
            this.businessname = businessname;
        }

        @Override
        public String toString() {
            // Most values are single-quoted, but the three id fields are printed bare, e.g.
            // chainstorename='Shop', chainstorecityid=12.
            return "NewInfoBean{" +
                    "isagree=" + isagree +
                    ", agreementurl='" + agreementurl + '\'' +
                    ", businesslogo='" + businesslogo + '\'' +
                    ", chainstorename='" + chainstorename + '\'' +
                    ", industrycode='" + industrycode + '\'' +
                    ", chainstoreprovinceid=" + chainstoreprovinceid +
                    ", chainstorecityid=" + chainstorecityid +
                    ", chainstorecountyid=" + chainstorecountyid +
                    ", chainstoreaddress='" + chainstoreaddress + '\'' +
                    ", chainstorelatitude='" + chainstorelatitude + '\'' +
                    ", chainstorelongitude='" + chainstorelongitude + '\'' +
                    ", chainstoreimage='" + chainstoreimage + '\'' +
                    ", chainstorecontact='" + chainstorecontact + '\'' +
                    ", chainstoretel='" + chainstoretel + '\'' +
                    ", chainstoredescription='" + chainstoredescription + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        /**
         * flags is not read; the output is one byte followed by 15 strings, and inserting or
         * reordering a write here must be mirrored in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel receives the flag as a byte: true becomes 1 and false becomes 0.
            dest.writeByte(this.isagree ? (byte) 1 : (byte) 0);
            dest.writeString(this.agreementurl);
            dest.writeString(this.businesslogo);
            dest.writeString(this.chainstorename);
            dest.writeString(this.industrycode);
            dest.writeString(this.chainstoreprovinceid);
            dest.writeString(this.chainstorecityid);
            dest.writeString(this.chainstorecountyid);
            dest.writeString(this.chainstoreaddress);
            dest.writeString(this.chainstorelatitude);
            dest.writeString(this.chainstorelongitude);
            dest.writeString(this.chainstoreimage);
            dest.writeString(this.chainstorecontact);
            dest.writeString(this.chainstoretel);
            dest.writeString(this.chainstoredescription);
            dest.writeString(this.businessname);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
         * this is the constructor that builds an empty bean for setters to fill.
         */
        public NewInfoBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote, one byte then 15 strings, so each value
         * lands in the field it came from.
         */
        protected NewInfoBean(Parcel in) {
            // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
            this.isagree = in.readByte() != 0;
            this.agreementurl = in.readString();
            this.businesslogo = in.readString();
            this.chainstorename = in.readString();
            this.industrycode = in.readString();
            this.chainstoreprovinceid = in.readString();
            this.chainstorecityid = in.readString();
            this.chainstorecountyid = in.readString();
            this.chainstoreaddress = in.readString();
            this.chainstorelatitude = in.readString();
            this.chainstorelongitude = in.readString();
            this.chainstoreimage = in.readString();
            this.chainstorecontact = in.readString();
            this.chainstoretel = in.readString();
            this.chainstoredescription = in.readString();
            this.businessname = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR on a Parcelable class to
         * rebuild instances, so this field's name and modifiers must stay as they are.
         */
        public static final Creator<NewInfoBean> CREATOR = new Creator<NewInfoBean>() {
            @Override
            public NewInfoBean createFromParcel(Parcel source) {
                return new NewInfoBean(source);
            }

            @Override
            public NewInfoBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; it does not read
                // the parcel.
                return new NewInfoBean[size];
            }
        };
    }

    /**
     * Three strings per banner entry; banner_img keeps the underscore in both the field and
     * accessor names.
     */
    public static class Banner {
        private String title;
        private String url;
        private String banner_img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }
    }


}
