/*
 * Holds the point-promotion settings of a rule as strings plus a nullable edit flag. It does no
 * conversion, so whoever uses the rates, limits and bonus values must parse them.
 */
package com.draderel.busines.marking.bean;

public class PointPromotionRuleEntity {
    /**
     * 是否使用积分支付现金
     */
    private String ispointconsume;
    /**
     * 最多可使用积分值
     */
    private String pointperyuan;
    /**
     * 消费积分比例
     */
    private String pointrate;
    /**
     * 可支付最大比例
     */
    private String paidmoneymaxrate;
    /**
     * 赠送积分
     */
    private String bonuspoints;
    /**
     * 判断当前规则是否可编辑
     */
    private Boolean isRuleCanEdit;

    public String getIspointconsume() {
        return ispointconsume;
    }

    public void setIspointconsume(String ispointconsume) {
        this.ispointconsume = ispointconsume;
    }

    public String getPointperyuan() {
        return pointperyuan;
    }

    public void setPointperyuan(String pointperyuan) {
        this.pointperyuan = pointperyuan;
    }

    public String getPointrate() {
        return pointrate;
    }

    public void setPointrate(String pointrate) {
        this.pointrate = pointrate;
    }

    public String getPaidmoneymaxrate() {
        return paidmoneymaxrate;
    }

    public void setPaidmoneymaxrate(String paidmoneymaxrate) {
        this.paidmoneymaxrate = paidmoneymaxrate;
    }

    public String getBonuspoints() {
        return bonuspoints;
    }

    public void setBonuspoints(String bonuspoints) {
        this.bonuspoints = bonuspoints;
    }

    /**
     * Returns the boxed Boolean as stored, which is null until setRuleCanEdit is called. Unboxing
     * it into a boolean, as in an if condition, throws NullPointerException in that case.
     */
    public Boolean getRuleCanEdit() {
        return isRuleCanEdit;
    }

    public void setRuleCanEdit(Boolean ruleCanEdit) {
        isRuleCanEdit = ruleCanEdit;
    }
}
