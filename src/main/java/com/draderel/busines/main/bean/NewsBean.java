package com.draderel.busines.main.bean;

import java.util.List;

/**
 * A page of MessageCenter/GetMessageList: the number of pages and the messages grouped by the day
 * they were sent.
 */
public class NewsBean {
    private int page_count;
    private List<SourceBeanX> source;

    public int getPage_count() {
        return page_count;
    }

    public List<SourceBeanX> getSource() {
        return source;
    }

    public static class SourceBeanX {
        private String send_time;
        private List<SourceBean> source;

        public String getSend_time() {
            return send_time;
        }

        public List<SourceBean> getSource() {
            return source;
        }

        public static class SourceBean {
            private String guid;
            private String title;
            private String url;
            private String date;
            private boolean is_read;

            public String getGuid() {
                return guid;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public boolean isIs_read() {
                return is_read;
            }

            public void setIs_read(boolean is_read) {
                this.is_read = is_read;
            }
        }
    }
}
