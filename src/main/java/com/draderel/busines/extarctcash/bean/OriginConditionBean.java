package com.draderel.busines.extarctcash.bean;

import java.util.List;

/**
 * The statement filters as Mps/GetBillCheckConditionNew answers them: the date choices (map) and
 * the merchants, each a key (shown) and a value (sent back).
 */
public class OriginConditionBean {
    private List<MapBean> map;
    private List<MerchantInfoListBean> merchantInfoList;

    public List<MapBean> getMap() {
        return map;
    }

    public List<MerchantInfoListBean> getMerchantInfoList() {
        return merchantInfoList;
    }

    public static class MapBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class MerchantInfoListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
