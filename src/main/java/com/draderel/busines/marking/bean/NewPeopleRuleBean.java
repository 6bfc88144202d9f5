/*
 * Carries a new-member rule and its coupon list as a Parcelable, with the nested CouponlistBean
 * parceled as the list's element type. writeToParcel writes the flag, the text and the count, then
 * the list as a typed list. The protected Parcel constructor reads them back in the same order and
 * rebuilds the list through CouponlistBean.CREATOR. Each coupon also carries a selection flag that
 * is parceled with it, so the selection survives a round trip.
 */
package com.draderel.busines.marking.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewPeopleRuleBean implements Parcelable {

    private boolean isneedmember;
    private String guidingword;
    /**
     * couponcount is stored independently of couponlist, and nothing in this class keeps it equal
     * to the list's size.
     */
    private int couponcount;
    private List<CouponlistBean> couponlist;

    public boolean isneedmember() {
        return isneedmember;
    }

    public void setIsneedmember(boolean isneedmember) {
        this.isneedmember = isneedmember;
    }

    public String getGuidingword() {
        return guidingword;
    }

    public void setGuidingword(String guidingword) {
        this.guidingword = guidingword;
    }

    public int getCouponcount() {
        return couponcount;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
    }

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponlistBean> couponlist) {
        this.couponlist = couponlist;
    }

    /**
     * One coupon in couponlist. Besides the coupon fields it keeps isSelect, which writeToParcel
     * writes as a byte so the selection is restored on the other side.
     */
    public static class CouponlistBean implements Parcelable {
        /**
         * guid : A99B2A8DA0A843CDBC7F98030C988F9D
         * title : 测试113的优惠卷
         * coupontype : 3
         * coupontypename : 兑换券
         * couponvalue : 0.000000
         * minconsumevalue : 0.000000
         * couponisavailable : 0
         * content : 啊发发发生法
         * durationdesc : 2018.07.13~2018.07.14
         * canusecount : 0
         * count : 2
         */

        private String guid;
        private String title;
        /**
         * coupontype, couponisavailable, canusecount and count are ints and the two value fields
         * are doubles. The parcel layout therefore mixes types, and every read must use the
         * matching method in the matching position.
         */
        private int coupontype;
        private String coupontypename;
        private double couponvalue;
        private double minconsumevalue;
        private int couponisavailable;
        private String content;
        private String durationdesc;
        private int canusecount;
        private int count;
        /**
         * 标识是否被选中
         */
        private boolean isSelect;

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

        public int getCoupontype() {
            return coupontype;
        }

        public void setCoupontype(int coupontype) {
            this.coupontype = coupontype;
        }

        public String getCoupontypename() {
            return coupontypename;
        }

        public void setCoupontypename(String coupontypename) {
            this.coupontypename = coupontypename;
        }

        public double getCouponvalue() {
            return couponvalue;
        }

        public void setCouponvalue(double couponvalue) {
            this.couponvalue = couponvalue;
        }

        public double getMinconsumevalue() {
            return minconsumevalue;
        }

        public void setMinconsumevalue(double minconsumevalue) {
            this.minconsumevalue = minconsumevalue;
        }

        public int getCouponisavailable() {
            return couponisavailable;
        }

        public void setCouponisavailable(int couponisavailable) {
            this.couponisavailable = couponisavailable;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDurationdesc() {
            return durationdesc;
        }

        public void setDurationdesc(String durationdesc) {
            this.durationdesc = durationdesc;
        }

        public int getCanusecount() {
            return canusecount;
        }

        public void setCanusecount(int canusecount) {
            this.canusecount = canusecount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        /**
         * No-argument constructor leaves the strings null, the numbers 0 and isSelect false.
         */
        public CouponlistBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the layout the Parcel constructor reads. Changing one side
            // without the other shifts every following value, and because ints, doubles, strings
            // and a byte are interleaved, a mismatch can corrupt several fields at once.
            dest.writeString(this.guid);
            dest.writeString(this.title);
            dest.writeInt(this.coupontype);
            dest.writeString(this.coupontypename);
            dest.writeDouble(this.couponvalue);
            dest.writeDouble(this.minconsumevalue);
            dest.writeInt(this.couponisavailable);
            dest.writeString(this.content);
            dest.writeString(this.durationdesc);
            dest.writeInt(this.canusecount);
            dest.writeInt(this.count);
            // The flag is stored as byte 1 for true and 0 for false. The reader treats any nonzero
            // byte as true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected CouponlistBean(Parcel in) {
            this.guid = in.readString();
            this.title = in.readString();
            this.coupontype = in.readInt();
            this.coupontypename = in.readString();
            this.couponvalue = in.readDouble();
            this.minconsumevalue = in.readDouble();
            this.couponisavailable = in.readInt();
            this.content = in.readString();
            this.durationdesc = in.readString();
            this.canusecount = in.readInt();
            this.count = in.readInt();
            this.isSelect = in.readByte() != 0;
        }

        /**
         * The outer class also passes this Creator to createTypedArrayList, so it must rebuild
         * exactly one coupon per call.
         */
        public static final Creator<CouponlistBean> CREATOR = new Creator<CouponlistBean>() {
            @Override
            public CouponlistBean createFromParcel(Parcel source) {
                return new CouponlistBean(source);
            }

            @Override
            public CouponlistBean[] newArray(int size) {
                return new CouponlistBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isneedmember is written as a byte, 1 for true and 0 for false, and is read back with a
        // != 0 check.
        dest.writeByte(this.isneedmember ? (byte) 1 : (byte) 0);
        dest.writeString(this.guidingword);
        dest.writeInt(this.couponcount);
        // writeTypedList writes the list size and then each coupon's own writeToParcel output
        // without class names, so the reader must already know the element type. A null list is
        // written as -1.
        dest.writeTypedList(this.couponlist);
    }

    public NewPeopleRuleBean() {
    }

    /**
     * Reads the fields in writeToParcel's order and is reached through CREATOR.
     */
    protected NewPeopleRuleBean(Parcel in) {
        this.isneedmember = in.readByte() != 0;
        this.guidingword = in.readString();
        this.couponcount = in.readInt();
        // createTypedArrayList rebuilds each element with CouponlistBean.CREATOR and returns null
        // when -1 was written. A null couponlist therefore stays null after the round trip, which
        // differs from an empty list.
        this.couponlist = in.createTypedArrayList(CouponlistBean.CREATOR);
    }

    public static final Parcelable.Creator<NewPeopleRuleBean> CREATOR = new Parcelable.Creator<NewPeopleRuleBean>() {
        @Override
        public NewPeopleRuleBean createFromParcel(Parcel source) {
            return new NewPeopleRuleBean(source);
        }

        @Override
        public NewPeopleRuleBean[] newArray(int size) {
            return new NewPeopleRuleBean[size];
        }
    };
}
