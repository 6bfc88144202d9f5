package com.draderel.busines.dsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The industry list as written to FileUtils.industryObjectFilePath.
 */
public class FileIndustryData implements Serializable {
    private List<IndustryData> data;

    public List<IndustryData> getData() {
        return data;
    }

    public void setData(List<IndustryData> data) {
        this.data = data;
    }

}
