package com.draderel.busines.setting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of CloudDevice/GetUserDevice: the merchant's cloud printers and the address of the
 * test page they print.
 */
public class CloudPrintBean {

    private String testPrintUrl;
    private List<DevicesBean> devices;

    public String getTestPrintUrl() {
        return testPrintUrl;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    /**
     * One cloud printer: its terminal identity, the platform it is reached through (1 or 2) and
     * whether the user picked it for printing. Stored to a file by CloudDeviceSerizable.
     */
    public static class DevicesBean implements Serializable {

        private String termIdentity;
        private int platform;
        private boolean select;

        public DevicesBean(String termIdentity, int platform, boolean select) {
            this.termIdentity = termIdentity;
            this.platform = platform;
            this.select = select;
        }

        public String getTermIdentity() {
            return termIdentity;
        }

        public int getPlatform() {
            return platform;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public String toString() {
            return "DevicesBean{termIdentity='" + termIdentity + "', platform=" + platform + ", select=" + select + "}";
        }
    }
}
