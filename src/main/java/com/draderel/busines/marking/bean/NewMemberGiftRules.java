package com.draderel.busines.marking.bean;

/**
 * One new-member gift campaign of Activity/GetNewPeopleRuleActivityList: its name, time range and
 * how many members joined through it.
 */
public class NewMemberGiftRules {
    private String guid;
    private String name;
    private String activityTime;
    private int increaseMember;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public int getIncreaseMember() {
        return increaseMember;
    }
}
