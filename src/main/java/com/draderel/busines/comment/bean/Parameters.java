package com.draderel.busines.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论参数 (Comment/GetCommentParam): reviews on or off, the review tags, the minimum length of a
 * review and the coupon that rewards one. Parcelable, because the review list hands it to the
 * settings screen.
 */
public class Parameters implements Parcelable {
    private boolean isOpenComment;
    private int minLength;
    private String sendCouponGuid;
    private String sendCouponName;
    private List<TaglistBean> taglist = new ArrayList<>();

    public boolean isOpenComment() {
        return isOpenComment;
    }

    public boolean isIsOpenComment() {
        return isOpenComment;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getSendCouponGuid() {
        return sendCouponGuid;
    }

    public void setSendCouponGuid(String sendCouponGuid) {
        this.sendCouponGuid = sendCouponGuid;
    }

    public String getSendCouponName() {
        return sendCouponName;
    }

    public void setSendCouponName(String sendCouponName) {
        this.sendCouponName = sendCouponName;
    }

    public List<TaglistBean> getTaglist() {
        return taglist;
    }

    /** A review tag (a topic reviews are written under). */
    public static class TaglistBean implements Parcelable {
        private String tagGuid;
        private String name;

        public TaglistBean() {
        }

        protected TaglistBean(Parcel in) {
            tagGuid = in.readString();
            name = in.readString();
        }

        public String getTagGuid() {
            return tagGuid;
        }

        public void setTagGuid(String tagGuid) {
            this.tagGuid = tagGuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagGuid);
            dest.writeString(name);
        }

        public static final Creator<TaglistBean> CREATOR = new Creator<TaglistBean>() {
            @Override
            public TaglistBean createFromParcel(Parcel in) {
                return new TaglistBean(in);
            }

            @Override
            public TaglistBean[] newArray(int size) {
                return new TaglistBean[size];
            }
        };
    }

    public Parameters() {
    }

    protected Parameters(Parcel in) {
        isOpenComment = in.readByte() != 0;
        minLength = in.readInt();
        sendCouponGuid = in.readString();
        sendCouponName = in.readString();
        taglist = in.createTypedArrayList(TaglistBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOpenComment ? 1 : 0));
        dest.writeInt(minLength);
        dest.writeString(sendCouponGuid);
        dest.writeString(sendCouponName);
        dest.writeTypedList(taglist);
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel in) {
            return new Parameters(in);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };
}
