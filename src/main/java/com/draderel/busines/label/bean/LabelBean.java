/*
 * Serializable holder for one tag attached to a record: tag and record identifiers, the tag's
 * value, and two integer codes for status and type, each read and written through plain getters
 * and setters.
 */
package com.draderel.busines.label.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private String tagguid;
    private String recordguid;

    private String tagvalue;
    /**
     * Starts at -1 rather than 0, so an instance whose status was never set differs from one whose
     * status was set to 0.
     */
    private int tagstatus=-1;
    private int tagtype;

    public String getTagguid() {
        return tagguid;
    }

    public void setTagguid(String tagguid) {
        this.tagguid = tagguid;
    }

    public String getRecordguid() {
        return recordguid;
    }

    public void setRecordguid(String recordguid) {
        this.recordguid = recordguid;
    }

    public String getTagvalue() {
        return tagvalue;
    }

    public void setTagvalue(String tagvalue) {
        this.tagvalue = tagvalue;
    }

    public int getTagstatus() {
        return tagstatus;
    }

    public void setTagstatus(int tagstatus) {
        this.tagstatus = tagstatus;
    }

    public int getTagtype() {
        return tagtype;
    }

    public void setTagtype(int tagtype) {
        this.tagtype = tagtype;
    }
}
