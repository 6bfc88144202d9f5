/*
 * Carries two lists of Condition entries, one for operators and one for periods, both null until
 * set.
 */
package com.draderel.busines.setting.bean;

import com.draderel.busines.main.bean.Condition;

import java.util.List;

/**
 * 交班助手
 */
public class ShiftNoteConditionBean {

    private List<Condition> operatorList;
    private List<Condition> periodList;

    /**
     * Returns the stored list itself, so changes made by a caller also change this bean.
     */
    public List<Condition> getOperatorList() {
        return operatorList;
    }

    public void setOperatorList(List<Condition> operatorList) {
        this.operatorList = operatorList;
    }

    public List<Condition> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(List<Condition> periodList) {
        this.periodList = periodList;
    }

}
