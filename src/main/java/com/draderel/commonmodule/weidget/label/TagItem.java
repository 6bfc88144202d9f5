/*
 * Serializable holder for one tag: its text, a custom-edit flag, an index, a separate value and
 * the TextView that shows it, each reached through a plain getter and setter.
 */
package com.draderel.commonmodule.weidget.label;

import android.widget.TextView;

import java.io.Serializable;

public class TagItem implements Serializable {
    private String tagText;
    private boolean tagCustomEdit;
    private int idx;
    private TextView mView;
    /**
     * Kept apart from tagText, so the text shown and the value stored for a tag can differ.
     */
    private String value;

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isTagCustomEdit() {
        return tagCustomEdit;
    }

    public void setTagCustomEdit(boolean tagCustomEdit) {
        this.tagCustomEdit = tagCustomEdit;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public TextView getmView() {
        return mView;
    }

    public void setmView(TextView mView) {
        this.mView = mView;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
