package com.draderel.mvp.ui._31_textmessage.bean;

import java.util.List;

/**
 * A send task: its template, the days and time it sends at, and the templates to pick from.
 */
public class TaskDetail {
    private String templateId;
    private String days;
    private String time;
    private List<MsgTemplate> list;

    public String getTemplateId() {
        return templateId;
    }

    public String getDays() {
        return days;
    }

    public String getTime() {
        return time;
    }

    public List<MsgTemplate> getList() {
        return list;
    }
}
