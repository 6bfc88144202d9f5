package com.draderel.busines.mainact.bean;

import java.util.List;

/**
 * Groups the merchant info, the summary statistics and the plugin list into a single object.
 */
public class DefaultStatistic {

    private Businessinfo businessinfo;
    private StatisticInfo statisticinfo;
    private List<PluginsinfoBean> pluginsinfo;

    public Businessinfo getBusinessinfo() {
        return businessinfo;
    }

    public void setBusinessinfo(Businessinfo businessinfo) {
        this.businessinfo = businessinfo;
    }

    public StatisticInfo getStatisticinfo() {
        return statisticinfo;
    }

    public void setStatisticinfo(StatisticInfo statisticinfo) {
        this.statisticinfo = statisticinfo;
    }

    public List<PluginsinfoBean> getPluginsinfo() {
        return pluginsinfo;
    }

    public void setPluginsinfo(List<PluginsinfoBean> pluginsinfo) {
        this.pluginsinfo = pluginsinfo;
    }


    /**
     * One plugin entry holding a title, a key name and a remote URL.
     */
    public static class PluginsinfoBean {
        private String title;
        private String keyname;
        private String remoteurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyname() {
            return keyname;
        }

        public void setKeyname(String keyname) {
            this.keyname = keyname;
        }

        public String getRemoteurl() {
            return remoteurl;
        }

        public void setRemoteurl(String remoteurl) {
            this.remoteurl = remoteurl;
        }
    }
}
