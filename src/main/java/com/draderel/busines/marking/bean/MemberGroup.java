package com.draderel.busines.marking.bean;

/**
 * A member group as Member/GetMemberGroup lists it; select marks it picked in a campaign's
 * multi-select pop-up.
 */
public class MemberGroup {
    private String guid;
    private String groupName;
    private boolean select;

    public MemberGroup(String guid, String groupName) {
        this.guid = guid;
        this.groupName = groupName;
    }

    public String getGuid() {
        return guid;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
