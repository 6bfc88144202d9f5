/*
 * Carries the details of a recharge activity (stores, member groups, time, limits, recharge
 * totals) along with a list of its rules and a list of conflicting activities. The whole tree is
 * Parcelable, so it can be passed through a Parcel. Each class writes its fields in writeToParcel
 * and reads them back in its Parcel constructor. Parcel data is positional, so each pair must keep
 * the same order and types. Android rebuilds each type through its CREATOR field.
 */
package com.draderel.busines.marking.beam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddValueDetail implements Parcelable {

    private String name;
    private String chainStores;
    private String memberGroups;
    private String activityTime;
    private int limit;
    private int activityFlag;
    /**
     * This is the only amount held as a double. The other money-like fields are strings and are
     * parcelled as strings.
     */
    private double rechargeValues;
    private int rechargeNumbers;
    private String totalMoney;
    private String activityEvolve;
    private String increaseValue;
    private String oneMemberLimit;
    private String totalMemberLimit;
    /**
     * Both lists are parcelled element by element with writeList and come back as ArrayList
     * instances.
     */
    private List<RuleListBean> ruleList;
    private List<ConflictActivityListBean> conflictActivityList;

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
     * Returns 0 because no parcelled field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads: four strings, two ints, a double,
     * an int, five strings, then the two lists. Adding a field on only one side shifts every later
     * read. For example, a new string written after name would be read back as chainStores.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.chainStores);
        dest.writeString(this.memberGroups);
        dest.writeString(this.activityTime);
        dest.writeInt(this.limit);
        dest.writeInt(this.activityFlag);
        dest.writeDouble(this.rechargeValues);
        dest.writeInt(this.rechargeNumbers);
        dest.writeString(this.totalMoney);
        dest.writeString(this.activityEvolve);
        dest.writeString(this.increaseValue);
        dest.writeString(this.oneMemberLimit);
        dest.writeString(this.totalMemberLimit);
        // writeList stores each Parcelable element with its class name, which readList resolves
        // through the class loader it is given. A null list is written with length -1 and reads
        // back as an empty list, not null.
        dest.writeList(this.ruleList);
        dest.writeList(this.conflictActivityList);
    }

    /**
     * Leaves every string and list null and every number zero.
     */
    public AddValueDetail() {
    }

    /**
     * Must mirror writeToParcel field for field. It is protected, so code outside the package
     * creates instances from a Parcel through CREATOR.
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
        // Each list is allocated before readList runs, because readList appends into an existing
        // list rather than creating one.
        this.ruleList = new ArrayList<>();
        in.readList(this.ruleList, RuleListBean.class.getClassLoader());
        this.conflictActivityList = new ArrayList<>();
        in.readList(this.conflictActivityList, ConflictActivityListBean.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Parcelable.Creator<AddValueDetail> CREATOR = new Parcelable.Creator<AddValueDetail>() {
        @Override
        public AddValueDetail createFromParcel(Parcel source) {
            return new AddValueDetail(source);
        }

        @Override
        public AddValueDetail[] newArray(int size) {
            return new AddValueDetail[size];
        }
    };

    /**
     * One rule of the activity: a name and its details, parcelled as two strings in that order.
     */
    public static class RuleListBean implements Parcelable {

        private String ruleName;
        private String ruleDetails;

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

        /**
         * Writes ruleName, then ruleDetails, which must match the read order in the Parcel
         * constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ruleName);
            dest.writeString(this.ruleDetails);
        }

        public RuleListBean() {
        }

        protected RuleListBean(Parcel in) {
            this.ruleName = in.readString();
            this.ruleDetails = in.readString();
        }

        /**
         * Looked up by name like the outer CREATOR; when the outer ruleList is read, readList
         * finds it through RuleListBean's class loader.
         */
        public static final Creator<RuleListBean> CREATOR = new Creator<RuleListBean>() {
            @Override
            public RuleListBean createFromParcel(Parcel source) {
                return new RuleListBean(source);
            }

            @Override
            public RuleListBean[] newArray(int size) {
                return new RuleListBean[size];
            }
        };
    }

    /**
     * One activity that conflicts with this one: its guid, priority level and name, all strings,
     * parcelled in that order.
     */
    public static class ConflictActivityListBean implements Parcelable {

        private String conflictActivityGuid;
        private String priorityLevel;
        private String conflictActivityName;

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes guid, then priority level, then name, which must match the read order in the
         * Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.conflictActivityGuid);
            dest.writeString(this.priorityLevel);
            dest.writeString(this.conflictActivityName);
        }

        public ConflictActivityListBean() {
        }

        protected ConflictActivityListBean(Parcel in) {
            this.conflictActivityGuid = in.readString();
            this.priorityLevel = in.readString();
            this.conflictActivityName = in.readString();
        }

        /**
         * Reached through ConflictActivityListBean's class loader when the outer
         * conflictActivityList is read.
         */
        public static final Creator<ConflictActivityListBean> CREATOR = new Creator<ConflictActivityListBean>() {
            @Override
            public ConflictActivityListBean createFromParcel(Parcel source) {
                return new ConflictActivityListBean(source);
            }

            @Override
            public ConflictActivityListBean[] newArray(int size) {
                return new ConflictActivityListBean[size];
            }
        };
    }
}
