package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

import java.util.List;

/**
 * Answer of CloudDevice/GetQrcodeInfo: the device's dynamic QR code per page ("a", "b") and the
 * fixed codes grouped by business type.
 */
public class DeviceBindQrCodeInfoBean {
    private List<dynamicQrcodeBean> dynamicQrcode;
    private List<QrCodeTypeBean> qrcodeType;

    public List<dynamicQrcodeBean> getDynamicQrcode() {
        return dynamicQrcode;
    }

    public List<QrCodeTypeBean> getQrcodeType() {
        return qrcodeType;
    }

    public static class dynamicQrcodeBean {
        private String page;
        private String shortUrl;

        public String getPage() {
            return page;
        }

        public String getShortUrl() {
            return shortUrl;
        }
    }

    public static class QrCodeTypeBean {
        private String key;
        private String name;
        private List<CodeBean> data;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<CodeBean> getData() {
            return data;
        }

        public static class CodeBean {
            private String description;
            private String qrcodeUrl;

            public String getDescription() {
                return description;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }
        }
    }
}
