/*
 * Holds the detail of a new-member gift activity as a Parcelable made entirely of strings. Setters
 * fill the object, and writeToParcel writes the nine strings in a fixed order. The protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.draderel.busines.marking.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新会员送活动的详情实体类
 */
public class NewMemberDetail implements Parcelable {
    /**
     * 名称
     */
    private String name;
    /**
     * 门店
     */
    private String chainStores;
    /**
     * 会员分组
     */
    private String memberGroups;
    /**
     * 活动时间
     */
    private String activityTime;
    /**
     * 活动标识
     */
    private String activityFlag;
    /**
     * 活动进化
     */
    private String activityEvolve;
    /**
     * 增加活跃会员
     */
    private String increaseMember;
    /**
     * 积分赠送活跃会员上限
     */
    private String totalMemberLimit;
    /**
     * 积分注意事项/权益说明
     */
    private String activityGiftRemark;

    /**
     * Leaves every field null. Use the setters or the Parcel constructor to populate it.
     */
    public NewMemberDetail() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChainStores() {
        return chainStores;
    }

    public void setChainStores(String chainStores) {
        this.chainStores = chainStores;
    }

    public String getMemberGroups() {
        return memberGroups;
    }

    public void setMemberGroups(String memberGroups) {
        this.memberGroups = memberGroups;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getActivityGiftRemark() {
        return activityGiftRemark;
    }

    public void setActivityGiftRemark(String activityGiftRemark) {
        this.activityGiftRemark = activityGiftRemark;
    }

    public String getIncreaseMember() {
        return increaseMember;
    }

    public void setIncreaseMember(String increaseMember) {
        this.increaseMember = increaseMember;
    }

    public String getActivityEvolve() {
        return activityEvolve;
    }

    public void setActivityEvolve(String activityEvolve) {
        this.activityEvolve = activityEvolve;
    }

    public String getTotalMemberLimit() {
        return totalMemberLimit;
    }

    public void setTotalMemberLimit(String totalMemberLimit) {
        this.totalMemberLimit = totalMemberLimit;
    }
    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the declaration order: activityGiftRemark is written right
        // after activityFlag, before increaseMember and activityEvolve. The Parcel constructor
        // follows this exact sequence, so any change must be made on both sides. Because all nine
        // values are strings, a mismatch would not fail and would silently swap field contents.
        dest.writeString(this.name);
        dest.writeString(this.chainStores);
        dest.writeString(this.memberGroups);
        dest.writeString(this.activityTime);
        dest.writeString(this.activityFlag);
        dest.writeString(this.activityGiftRemark);
        dest.writeString(this.increaseMember);
        dest.writeString(this.activityEvolve);
        dest.writeString(this.totalMemberLimit);
    }

    /**
     * Reads the nine strings in the order writeToParcel wrote them, and a null string written
     * comes back as null.
     */
    protected NewMemberDetail(Parcel in) {
        this.name = in.readString();
        this.chainStores = in.readString();
        this.memberGroups = in.readString();
        this.activityTime = in.readString();
        this.activityFlag = in.readString();
        this.activityGiftRemark = in.readString();
        this.increaseMember = in.readString();
        this.activityEvolve = in.readString();
        this.totalMemberLimit = in.readString();
    }

    /**
     * Required static Creator. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of null slots.
     */
    public static final Creator<NewMemberDetail> CREATOR = new Creator<NewMemberDetail>() {
        @Override
        public NewMemberDetail createFromParcel(Parcel source) {
            return new NewMemberDetail(source);
        }

        @Override
        public NewMemberDetail[] newArray(int size) {
            return new NewMemberDetail[size];
        }
    };
}
