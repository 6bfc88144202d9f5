/*
 * Result of creating an activity: whether it conflicts, and the new activity's guid. isIsConflict
 * and setIsConflict form a bean property named isConflict.
 */
package com.draderel.busines.marking.beam;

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
