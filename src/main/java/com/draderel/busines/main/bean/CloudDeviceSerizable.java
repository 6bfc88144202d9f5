/*
 * Wraps a list of cloud printer devices so it can be passed as a Serializable.
 */
package com.draderel.busines.main.bean;

import com.draderel.busines.setting.bean.CloudPrintBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudDeviceSerizable implements Serializable {

    private List<CloudPrintBean.DevicesBean> list = new ArrayList<>();
    /**
     * Builds new device objects from each non-null entry's terminal identity, platform and
     * selected flag, rather than keeping the given list. Null or empty input leaves the list
     * empty. Serializing this object also requires DevicesBean to be serializable.
     */
    public CloudDeviceSerizable(List<CloudPrintBean.DevicesBean> list) {
        if(list==null || list.size()==0) return ;
        for (CloudPrintBean.DevicesBean bean : list) {
            if(bean!=null)
                this.list.add(new CloudPrintBean.DevicesBean(bean.getTermIdentity(),bean.getPlatform(),bean.isSelect()));
        }
    }

    public List<CloudPrintBean.DevicesBean> getList() {
        return list;
    }

    /**
     * Replaces the list with the one given, without copying it.
     */
    public void setList(List<CloudPrintBean.DevicesBean> list) {
        this.list = list;
    }
}
