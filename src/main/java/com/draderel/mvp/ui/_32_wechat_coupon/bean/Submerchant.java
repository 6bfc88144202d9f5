/*
 * Carries a merchant record: brand name, status, primary and secondary category ids, a logo, and
 * three documents (protocol, agreement, operator), each held as a url plus a media id. It also has
 * a seal flag, a reason and an end time. The class only stores values through getters and setters.
 * It does no validation, status comparison or date parsing, so status and end_time stay raw
 * strings.
 */
package com.draderel.mvp.ui._32_wechat_coupon.bean;

public class Submerchant {

    private String brand_name;
    /**
     * status is a String, so any check against codes such as ThresholdAct's must compare by value,
     * not by reference.
     */
    private String status;
    /**
     * The category ids are ints, so an unset id reads as 0 rather than null. Both ids use the same
     * names as the fields in CardCategory.
     */
    private int primary_category_id;
    private int secondary_category_id;
    /**
     * Each document is kept twice, once as a url and once as a media id, with independent setters,
     * so updating one does not touch the other.
     */
    private String protocol_url;
    private String logo_url;
    private String agreement_url;
    private String operator_url;
    private String protocol_media_id;
    private String agreement_media_id;
    private String operator_media_id;
    /**
     * The flag defaults to false until setHas_seal is called.
     */
    private boolean has_seal;
    private String reason;
    /**
     * end_time is kept as text with no format imposed by this class.
     */
    private String end_time;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getPrimary_category_id() {
        return primary_category_id;
    }

    public void setPrimary_category_id(int primary_category_id) {
        this.primary_category_id = primary_category_id;
    }

    public int getSecondary_category_id() {
        return secondary_category_id;
    }

    public void setSecondary_category_id(int secondary_category_id) {
        this.secondary_category_id = secondary_category_id;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getOperator_url() {
        return operator_url;
    }

    public void setOperator_url(String operator_url) {
        this.operator_url = operator_url;
    }

    public String getProtocol_media_id() {
        return protocol_media_id;
    }

    public void setProtocol_media_id(String protocol_media_id) {
        this.protocol_media_id = protocol_media_id;
    }

    public String getAgreement_media_id() {
        return agreement_media_id;
    }

    public void setAgreement_media_id(String agreement_media_id) {
        this.agreement_media_id = agreement_media_id;
    }

    public String getOperator_media_id() {
        return operator_media_id;
    }

    public void setOperator_media_id(String operator_media_id) {
        this.operator_media_id = operator_media_id;
    }

    public boolean isHas_seal() {
        return has_seal;
    }

    public void setHas_seal(boolean has_seal) {
        this.has_seal = has_seal;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
