package com.draderel.busines.dsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An industry with its sub-industries, as user/getUserParameter returns them; kept in a file by FileIndustryData.
 */
public class IndustryData implements Serializable {
    private String code;
    private String name;
    private List<SubIndustryCodeBean> subIndustryCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubIndustryCodeBean> getSubIndustryCode() {
        return subIndustryCode;
    }

    public void setSubIndustryCode(List<SubIndustryCodeBean> subIndustryCode) {
        this.subIndustryCode = subIndustryCode;
    }

    public static class SubIndustryCodeBean implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
