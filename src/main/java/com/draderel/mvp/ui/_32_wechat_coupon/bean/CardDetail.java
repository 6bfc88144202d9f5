/*
 * Describes a card's look and content: guid, background image and colour, logo, brand name, a
 * centre entry, member notes, three plain entries and a type. It can be passed between Android
 * components as a Parcel. Every nested bean is Parcelable too. writeToParcel writes the strings
 * and the nested beans in one fixed sequence, and the Parcel constructor reads them back in
 * exactly that sequence. Adding, removing or reordering a field therefore means editing both
 * methods together, or values land in the wrong fields.
 */
package com.draderel.mvp.ui._32_wechat_coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDetail implements Parcelable {

    private String guid;
    private String background_image_url;
    private String background_color;
    private String logo_url;
    private String brand_name;
    private CenterEntryBean center_entry;
    private MemberCardDetailBean member_card_detail;
    /**
     * The three entries share one type and are told apart only by their position in the parcel, 1
     * then 2 then 3.
     */
    private EntryBean entry1;
    private EntryBean entry2;
    private EntryBean entry3;
    private String type;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public CenterEntryBean getCenter_entry() {
        return center_entry;
    }

    public void setCenter_entry(CenterEntryBean center_entry) {
        this.center_entry = center_entry;
    }

    public MemberCardDetailBean getMember_card_detail() {
        return member_card_detail;
    }

    public void setMember_card_detail(MemberCardDetailBean member_card_detail) {
        this.member_card_detail = member_card_detail;
    }

    public EntryBean getEntry1() {
        return entry1;
    }

    public void setEntry1(EntryBean entry1) {
        this.entry1 = entry1;
    }

    public EntryBean getEntry2() {
        return entry2;
    }

    public void setEntry2(EntryBean entry2) {
        this.entry2 = entry2;
    }

    public EntryBean getEntry3() {
        return entry3;
    }

    public void setEntry3(EntryBean entry3) {
        this.entry3 = entry3;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * CenterEntryBean repeats EntryBean's name, tips and url and adds a swipe-card flag. It is a
     * separate class, not a subclass, so changes to one are not inherited by the other.
     */
    public static class CenterEntryBean implements Parcelable {

        private boolean is_swipe_card;
        private String url;
        private String tips;
        private String name;

        public boolean isIs_swipe_card() {
            return is_swipe_card;
        }

        public void setIs_swipe_card(boolean is_swipe_card) {
            this.is_swipe_card = is_swipe_card;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * The no-argument constructor is for building the bean setter by setter. The protected
         * Parcel constructor below is what CREATOR uses.
         */
        public CenterEntryBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as a single byte, 1 for true and 0 for false. The reader
            // treats any nonzero byte as true.
            dest.writeByte(this.is_swipe_card ? (byte) 1 : (byte) 0);
            // The order here is url, name, tips, which is not the declaration order url, tips,
            // name. The Parcel constructor reads in this same order, and changing only one side
            // would swap name and tips.
            dest.writeString(this.url);
            dest.writeString(this.name);
            dest.writeString(this.tips);
        }

        protected CenterEntryBean(Parcel in) {
            this.is_swipe_card = in.readByte() != 0;
            this.url = in.readString();
            this.name = in.readString();
            this.tips = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild the object from a Parcel. newArray
         * only allocates a null-filled array of the requested size.
         */
        public static final Creator<CenterEntryBean> CREATOR = new Creator<CenterEntryBean>() {
            @Override
            public CenterEntryBean createFromParcel(Parcel source) {
                return new CenterEntryBean(source);
            }

            @Override
            public CenterEntryBean[] newArray(int size) {
                return new CenterEntryBean[size];
            }
        };
    }

    public static class MemberCardDetailBean implements Parcelable {

        private String member_right_note;
        private String use_note;
        private String customer_service_phone;

        public String getMember_right_note() {
            return member_right_note;
        }

        public void setMember_right_note(String member_right_note) {
            this.member_right_note = member_right_note;
        }

        public String getUse_note() {
            return use_note;
        }

        public void setUse_note(String use_note) {
            this.use_note = use_note;
        }

        public String getCustomer_service_phone() {
            return customer_service_phone;
        }

        public void setCustomer_service_phone(String customer_service_phone) {
            this.customer_service_phone = customer_service_phone;
        }

        public MemberCardDetailBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings go in and come back in this order. Any of them may be null, since
            // writeString and readString carry nulls.
            dest.writeString(this.member_right_note);
            dest.writeString(this.use_note);
            dest.writeString(this.customer_service_phone);
        }

        protected MemberCardDetailBean(Parcel in) {
            this.member_right_note = in.readString();
            this.use_note = in.readString();
            this.customer_service_phone = in.readString();
        }

        public static final Creator<MemberCardDetailBean> CREATOR = new Creator<MemberCardDetailBean>() {
            @Override
            public MemberCardDetailBean createFromParcel(Parcel source) {
                return new MemberCardDetailBean(source);
            }

            @Override
            public MemberCardDetailBean[] newArray(int size) {
                return new MemberCardDetailBean[size];
            }
        };
    }

    /**
     * EntryBean is the shared type for entry1, entry2 and entry3 of the outer card.
     */
    public static class EntryBean implements Parcelable {

        private String name;
        private String tips;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public EntryBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order name, tips, url must stay identical to the read order in the Parcel
            // constructor below.
            dest.writeString(this.name);
            dest.writeString(this.tips);
            dest.writeString(this.url);
        }

        protected EntryBean(Parcel in) {
            this.name = in.readString();
            this.tips = in.readString();
            this.url = in.readString();
        }

        public static final Creator<EntryBean> CREATOR = new Creator<EntryBean>() {
            @Override
            public EntryBean createFromParcel(Parcel source) {
                return new EntryBean(source);
            }

            @Override
            public EntryBean[] newArray(int size) {
                return new EntryBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.background_image_url);
        dest.writeString(this.background_color);
        dest.writeString(this.logo_url);
        dest.writeString(this.brand_name);
        // writeParcelable records each nested object's class name before its contents, or a null
        // marker when the field is null. A missing entry therefore comes back as null instead of
        // failing.
        dest.writeParcelable(this.center_entry, flags);
        dest.writeParcelable(this.member_card_detail, flags);
        dest.writeParcelable(this.entry1, flags);
        dest.writeParcelable(this.entry2, flags);
        dest.writeParcelable(this.entry3, flags);
        // type is written after all nested beans, so the constructor must also read it last.
        dest.writeString(this.type);
    }

    /**
     * The empty constructor lets code fill the card through setters. The Parcel constructor is
     * reserved for CREATOR.
     */
    public CardDetail() {
    }

    protected CardDetail(Parcel in) {
        this.guid = in.readString();
        this.background_image_url = in.readString();
        this.background_color = in.readString();
        this.logo_url = in.readString();
        this.brand_name = in.readString();
        // Each nested read passes its class's loader so the class name written by writeParcelable
        // can be resolved. The sequence mirrors writeToParcel step by step.
        this.center_entry = in.readParcelable(CenterEntryBean.class.getClassLoader());
        this.member_card_detail = in.readParcelable(MemberCardDetailBean.class.getClassLoader());
        this.entry1 = in.readParcelable(EntryBean.class.getClassLoader());
        this.entry2 = in.readParcelable(EntryBean.class.getClassLoader());
        this.entry3 = in.readParcelable(EntryBean.class.getClassLoader());
        this.type = in.readString();
    }

    /**
     * This outer CREATOR rebuilds the whole card, which in turn rebuilds each nested bean through
     * the nested CREATORs found via the loaders above.
     */
    public static final Parcelable.Creator<CardDetail> CREATOR = new Parcelable.Creator<CardDetail>() {
        @Override
        public CardDetail createFromParcel(Parcel source) {
            return new CardDetail(source);
        }

        @Override
        public CardDetail[] newArray(int size) {
            return new CardDetail[size];
        }
    };
}
