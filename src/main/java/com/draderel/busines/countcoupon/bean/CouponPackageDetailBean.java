package com.draderel.busines.countcoupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon package as CouponPackage/GetCouponPackage returns it: name, price, description, image
 * and the count coupons it holds (iteminfo).
 */
public class CouponPackageDetailBean implements Parcelable {
    private String guid;
    private String name;
    private String totalprice;
    private String lineprice;
    private String description;
    private String imagepath;
    private String uploadpath;
    private List<IteminfoBean> iteminfo = new ArrayList<>();

    public CouponPackageDetailBean() {
    }

    protected CouponPackageDetailBean(Parcel in) {
        guid = in.readString();
        name = in.readString();
        totalprice = in.readString();
        lineprice = in.readString();
        description = in.readString();
        imagepath = in.readString();
        uploadpath = in.readString();
        iteminfo = in.createTypedArrayList(IteminfoBean.CREATOR);
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setLineprice(String lineprice) {
        this.lineprice = lineprice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setUploadpath(String uploadpath) {
        this.uploadpath = uploadpath;
    }

    public List<IteminfoBean> getIteminfo() {
        return iteminfo;
    }

    public void setIteminfo(List<IteminfoBean> iteminfo) {
        this.iteminfo = iteminfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeString(totalprice);
        dest.writeString(lineprice);
        dest.writeString(description);
        dest.writeString(imagepath);
        dest.writeString(uploadpath);
        dest.writeTypedList(iteminfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponPackageDetailBean> CREATOR = new Creator<CouponPackageDetailBean>() {
        @Override
        public CouponPackageDetailBean createFromParcel(Parcel in) {
            return new CouponPackageDetailBean(in);
        }

        @Override
        public CouponPackageDetailBean[] newArray(int size) {
            return new CouponPackageDetailBean[size];
        }
    };

    /** One count coupon of the package: which coupon, how many, and its title and validity. */
    public static class IteminfoBean implements Parcelable {
        private String couponguid;
        private String number;
        private String durationtime;
        private String title;

        public IteminfoBean() {
        }

        protected IteminfoBean(Parcel in) {
            couponguid = in.readString();
            number = in.readString();
            durationtime = in.readString();
            title = in.readString();
        }

        public String getCouponguid() {
            return couponguid;
        }

        public void setCouponguid(String couponguid) {
            this.couponguid = couponguid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDurationtime() {
            return durationtime;
        }

        public void setDurationtime(String durationtime) {
            this.durationtime = durationtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponguid);
            dest.writeString(number);
            dest.writeString(durationtime);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IteminfoBean> CREATOR = new Creator<IteminfoBean>() {
            @Override
            public IteminfoBean createFromParcel(Parcel in) {
                return new IteminfoBean(in);
            }

            @Override
            public IteminfoBean[] newArray(int size) {
                return new IteminfoBean[size];
            }
        };
    }
}
