/*
 * Result of creating an activity, made up of the new activity's identifier and whether it
 * conflicts with another activity. isConflict stays false until set.
 */
package com.draderel.busines.marking.bean;

public class CreateResult {
    private boolean isConflict;
    private String activityGuid;

    public boolean isIsConflict() {
        return isConflict;
    }

    public void setIsConflict(boolean isConflict) {
        this.isConflict = isConflict;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }
}
