/*
 * Holds one deduct-type activity entry: the activity and rule guids, two integer type codes, an
 * availability flag, a conflict description, an activity description and a selection flag. It is a
 * plain mutable holder with a default constructor and no change notification. Anything that
 * displays isSelect or isAvailable must be refreshed by its caller after a setter runs.
 */
package com.draderel.busines.licenseplatepayment.bean;

public class ConsumeDeductResListBean {

    private String activityGuid;
    private String activityRuleGuid;
    /**
     * Both integer codes are kept exactly as received; no value is checked or mapped here.
     */
    private int consumeLimitType;
    private int activityConsumeDeductType;
    private boolean isAvailable;
    private String conflictDesc;
    private String activityDesc;
    private boolean isSelect;

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String ActivityGuid) {
        this.activityGuid = ActivityGuid;
    }

    public String getActivityRuleGuid() {
        return activityRuleGuid;
    }

    public void setActivityRuleGuid(String ActivityRuleGuid) {
        this.activityRuleGuid = ActivityRuleGuid;
    }

    public int getConsumeLimitType() {
        return consumeLimitType;
    }

    public void setConsumeLimitType(int ConsumeLimitType) {
        this.consumeLimitType = ConsumeLimitType;
    }

    public int getActivityConsumeDeductType() {
        return activityConsumeDeductType;
    }

    public void setActivityConsumeDeductType(int ActivityConsumeDeductType) {
        this.activityConsumeDeductType = ActivityConsumeDeductType;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getConflictDesc() {
        return conflictDesc;
    }

    public void setConflictDesc(String ConflictDesc) {
        this.conflictDesc = ConflictDesc;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }
}
