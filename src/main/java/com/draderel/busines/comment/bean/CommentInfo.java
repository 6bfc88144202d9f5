package com.draderel.busines.comment.bean;

import java.util.List;

/**
 * One page of Comment/GetCommentInfo: the count of reviews per star (startdata), the reviews of
 * the page (commentnoteList) and the number of pages (totalpage).
 */
public class CommentInfo {
    private List<StartdataBean> startdata;
    private List<CommentnoteListBean> commentnoteList;
    private int totalpage;

    public List<StartdataBean> getStartdata() {
        return startdata;
    }

    public List<CommentnoteListBean> getCommentnoteList() {
        return commentnoteList;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /** How many reviews (sumStar) gave a number of stars (level, 1 to 5). */
    public static class StartdataBean {
        private int level;
        private int sumStar;

        public int getLevel() {
            return level;
        }

        public int getSumStar() {
            return sumStar;
        }
    }

    /** One review: who wrote it on which bill, its stars, text and the merchant's reply. */
    public static class CommentnoteListBean {
        private String guid;
        private String memberGuid;
        private String memberName;
        private String billNumber;
        private int level;
        private String content;
        private String replay;
        private String commentTime;

        public String getGuid() {
            return guid;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public int getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public String getReplay() {
            return replay;
        }

        public void setReplay(String replay) {
            this.replay = replay;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}
