/*
 * Holds the detail of a recharge-gift activity as a Parcelable, along with two nested Parcelable
 * types for rule entries and conflicting activities. Setters fill the object. writeToParcel
 * flattens the scalar fields and then both lists in one fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested beans
 * follow the same pattern of writing fields and reading them back in order. The outer lists carry
 * them through writeList and readList.
 */
package com.draderel.busines.marking.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值送详情实体类
 */
public class AddValueDetail implements Parcelable {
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
     * 存入笔数限制
     */
    private int limit;
    /**
     * 活动标识
     */
    private int activityFlag;
    /**
     * 充值面值
     */
    private double rechargeValues;
    /**
     * 累计充值数量
     */
    private int rechargeNumbers;
    /**
     * 累计充值金额
     */
    private String totalMoney;
    /**
     * 活动进化
     */
    private String activityEvolve;
    /**
     * 增加活跃会员
     */
    private String increaseValue;

    /**
     * 一个会员限制
     */
    private String oneMemberLimit;
    /**
     * 积分赠送活跃会员上限
     */
    private String totalMemberLimit;
    /**
     * 积分注意事项/权益说明
     */
    private List<RuleListBean> ruleList;
    /**
     * 本活动与以下进行中的活动存在冲突
     */
    private List<ConflictActivityListBean> conflictActivityList;

    /**
     * No-argument constructor leaves every field at its Java default, null for references and 0
     * for the int and double fields, so the object can be filled through setters. The Parcel
     * constructor further down is the other way to build one.
     */
    public AddValueDetail() {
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

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public double getRechargeValues() {
        return rechargeValues;
    }

    public void setRechargeValues(double rechargeValues) {
        this.rechargeValues = rechargeValues;
    }

    public int getRechargeNumbers() {
        return rechargeNumbers;
    }

    public void setRechargeNumbers(int rechargeNumbers) {
        this.rechargeNumbers = rechargeNumbers;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getActivityEvolve() {
        return activityEvolve;
    }

    public void setActivityEvolve(String activityEvolve) {
        this.activityEvolve = activityEvolve;
    }

    public String getIncreaseValue() {
        return increaseValue;
    }

    public void setIncreaseValue(String increaseValue) {
        this.increaseValue = increaseValue;
    }

    public String getOneMemberLimit() {
        return oneMemberLimit;
    }

    public void setOneMemberLimit(String oneMemberLimit) {
        this.oneMemberLimit = oneMemberLimit;
    }

    public String getTotalMemberLimit() {
        return totalMemberLimit;
    }

    public void setTotalMemberLimit(String totalMemberLimit) {
        this.totalMemberLimit = totalMemberLimit;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleListBean> ruleList) {
        this.ruleList = ruleList;
    }

    public List<ConflictActivityListBean> getConflictActivityList() {
        return conflictActivityList;
    }

    public void setConflictActivityList(List<ConflictActivityListBean> conflictActivityList) {
        this.conflictActivityList = conflictActivityList;
    }

    /**
     * One entry of conflictActivityList, flattened as three strings. It must be a value Parcel can
     * write because the outer writeList writes each element through Parcel's generic value
     * writing.
     */
    public static class ConflictActivityListBean implements Parcelable {
        /**
         * Parcelable requires this public static CREATOR. createFromParcel delegates to the
         * protected Parcel constructor, and newArray only allocates an array of the given size
         * with null slots.
         */
        public static final Creator<ConflictActivityListBean> CREATOR = new Creator<ConflictActivityListBean>() {
            @Override
            public ConflictActivityListBean createFromParcel(Parcel in) {
                return new ConflictActivityListBean(in);
            }

            @Override
            public ConflictActivityListBean[] newArray(int size) {
                return new ConflictActivityListBean[size];
            }
        };
        /**
         * conflictActivityGuid : 9c2b819a27aa44e10127aa4c446f0023
         * priorityLevel : 高
         * conflictActivityName : 作废活动[假]
         */

        private String conflictActivityGuid;
        private String priorityLevel;
        private String conflictActivityName;

        public ConflictActivityListBean() {
        }

        public String getConflictActivityGuid() {
            return conflictActivityGuid;
        }

        public void setConflictActivityGuid(String conflictActivityGuid) {
            this.conflictActivityGuid = conflictActivityGuid;
        }

        public String getPriorityLevel() {
            return priorityLevel;
        }

        public void setPriorityLevel(String priorityLevel) {
            this.priorityLevel = priorityLevel;
        }

        public String getConflictActivityName() {
            return conflictActivityName;
        }

        public void setConflictActivityName(String conflictActivityName) {
            this.conflictActivityName = conflictActivityName;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is guid, then priority level, then name. The Parcel constructor
            // below reads the same three strings in the same order, so swapping either side would
            // put values into the wrong fields.
            dest.writeString(this.conflictActivityGuid);
            dest.writeString(this.priorityLevel);
            dest.writeString(this.conflictActivityName);
        }

        /**
         * Rebuilds an entry from a Parcel positioned at data written by writeToParcel. Each
         * readString consumes the next string, and a field written as null comes back as null.
         */
        protected ConflictActivityListBean(Parcel in) {
            this.conflictActivityGuid = in.readString();
            this.priorityLevel = in.readString();
            this.conflictActivityName = in.readString();
        }
    }

    /**
     * One entry of ruleList, a rule name and its details, parceled as two strings in that order.
     */
    public static class RuleListBean implements Parcelable {
        public static final Creator<RuleListBean> CREATOR = new Creator<RuleListBean>() {
            @Override
            public RuleListBean createFromParcel(Parcel in) {
                return new RuleListBean(in);
            }

            @Override
            public RuleListBean[] newArray(int size) {
                return new RuleListBean[size];
            }
        };

        private String ruleName;

        private String ruleDetails;

        public RuleListBean() {
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getRuleDetails() {
            return ruleDetails;
        }

        public void setRuleDetails(String ruleDetails) {
            this.ruleDetails = ruleDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // ruleName goes first and ruleDetails second, matching the two reads in the Parcel
            // constructor.
            dest.writeString(this.ruleName);
            dest.writeString(this.ruleDetails);
        }

        protected RuleListBean(Parcel in) {
            this.ruleName = in.readString();
            this.ruleDetails = in.readString();
        }
    }
    /**
     * The Creator Android uses to rebuild an AddValueDetail from a Parcel. createFromParcel hands
     * the whole Parcel to the protected constructor.
     */
    public static final Creator<AddValueDetail> CREATOR = new Creator<AddValueDetail>() {
        @Override
        public AddValueDetail createFromParcel(Parcel in) {
            return new AddValueDetail(in);
        }

        @Override
        public AddValueDetail[] newArray(int size) {
            return new AddValueDetail[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // The sequence below is the parcel layout. The protected Parcel constructor reads the
            // same fields in the same order and with the same types, so adding, removing or
            // reordering a field has to be done in both places at once.
            dest.writeString(this.name);
            dest.writeString(this.chainStores);
            dest.writeString(this.memberGroups);
            dest.writeString(this.activityTime);
            // limit and activityFlag are written as ints and rechargeValues as a double. Reading
            // any of them with a different type would shift every later read.
            dest.writeInt(this.limit);
            dest.writeInt(this.activityFlag);
            dest.writeDouble(this.rechargeValues);
            dest.writeInt(this.rechargeNumbers);
            dest.writeString(this.totalMoney);
            dest.writeString(this.activityEvolve);
            dest.writeString(this.increaseValue);
            dest.writeString(this.oneMemberLimit);
            dest.writeString(this.totalMemberLimit);
            // writeList stores each element together with its class name, so the lists may only
            // contain values Parcel can write. A null list is written as a length of -1.
            dest.writeList(this.ruleList);
            dest.writeList(this.conflictActivityList);

    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. It is protected and is
     * reached through CREATOR.
     */
    protected AddValueDetail(Parcel in) {
        this.name = in.readString();
        this.chainStores = in.readString();
        this.memberGroups = in.readString();
        this.activityTime = in.readString();
        this.limit = in.readInt();
        this.activityFlag = in.readInt();
        this.rechargeValues = in.readDouble();
        this.rechargeNumbers = in.readInt();
        this.totalMoney = in.readString();
        this.activityEvolve = in.readString();
        this.increaseValue = in.readString();
        this.oneMemberLimit = in.readString();
        this.totalMemberLimit = in.readString();
        // The list is created first because readList appends into an existing list rather than
        // returning a new one. When the written list was null nothing is appended, so the field
        // ends up as an empty list instead of null.
        this.ruleList = new ArrayList<RuleListBean>();
        // The nested class's class loader is passed so Parcel can resolve the class name stored
        // with each element back to RuleListBean.
        in.readList(this.ruleList, RuleListBean.class.getClassLoader());
        this.conflictActivityList = new ArrayList<ConflictActivityListBean>();
        in.readList(this.conflictActivityList, ConflictActivityListBean.class.getClassLoader());
    }


}
