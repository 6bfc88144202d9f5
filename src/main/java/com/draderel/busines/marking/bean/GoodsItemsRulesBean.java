package com.draderel.busines.marking.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods rule of a fuel campaign as CreateRulesAct hands it back: the recharge value and, per
 * goods item, the price (a reduction per litre or a locked price).
 */
public class GoodsItemsRulesBean implements Parcelable {
    private String chargeValue;
    private List<GoodsItemsBean> goodsItems = new ArrayList<>();

    public GoodsItemsRulesBean() {
    }

    protected GoodsItemsRulesBean(Parcel in) {
        chargeValue = in.readString();
        goodsItems = in.createTypedArrayList(GoodsItemsBean.CREATOR);
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(String chargeValue) {
        this.chargeValue = chargeValue;
    }

    public List<GoodsItemsBean> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
        this.goodsItems = goodsItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeValue);
        dest.writeTypedList(goodsItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsItemsRulesBean> CREATOR = new Creator<GoodsItemsRulesBean>() {
        @Override
        public GoodsItemsRulesBean createFromParcel(Parcel in) {
            return new GoodsItemsRulesBean(in);
        }

        @Override
        public GoodsItemsRulesBean[] newArray(int size) {
            return new GoodsItemsRulesBean[size];
        }
    };

    public static class GoodsItemsBean implements Parcelable {
        private String guid;
        private String name;
        private String price;

        public GoodsItemsBean(String guid, String name) {
            this.guid = guid;
            this.name = name;
        }

        protected GoodsItemsBean(Parcel in) {
            guid = in.readString();
            name = in.readString();
            price = in.readString();
        }

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(guid);
            dest.writeString(name);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GoodsItemsBean> CREATOR = new Creator<GoodsItemsBean>() {
            @Override
            public GoodsItemsBean createFromParcel(Parcel in) {
                return new GoodsItemsBean(in);
            }

            @Override
            public GoodsItemsBean[] newArray(int size) {
                return new GoodsItemsBean[size];
            }
        };
    }
}
