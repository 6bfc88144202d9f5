/*
 * Serializable data holder for two lists of TypeBean entries, one under balance and one under
 * cash. Each entry carries descriptive and download fields plus two local flags, select and
 * downloaded. The class has no logic: every member is a plain getter or setter over its field.
 */
package com.draderel.busines.setting.bean;

import java.io.Serializable;
import java.util.List;

public class SystemTypeBean implements Serializable{
    /**
     * Kept apart from cash only by which accessor pair is used; both lists hold the same entry
     * type and either may be null until set.
     */
    private List<TypeBean> balance;

    public List<TypeBean> getBalance() {
        return balance;
    }

    public void setBalance(List<TypeBean> balance) {
        this.balance = balance;
    }

    public List<TypeBean> getCash() {
        return cash;
    }

    public void setCash(List<TypeBean> cash) {
        this.cash = cash;
    }

    /**
     * Declared after its accessors; the order of declaration has no effect on behavior.
     */
    private List<TypeBean> cash;

    /**
     * Static nested, so an entry holds no reference to an enclosing SystemTypeBean and can be
     * serialized or passed around on its own.
     */
    public static class TypeBean implements Serializable{

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }



        public boolean isDownloaded() {
            return isDownloaded;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        /**
         * The explicit false matches the language default; isDownloaded below gets the same
         * default without an initializer.
         */
        private boolean isSelect=false;
        private boolean isDownloaded;

        public String getDetails() {
            return Details;
        }

        public void setDetails(String details) {
            Details = details;
        }

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            DownloadUrl = downloadUrl;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(int isEnable) {
            IsEnable = isEnable;
        }

        public String getJarName() {
            return JarName;
        }

        public void setJarName(String jarName) {
            JarName = jarName;
        }

        public String getPlaySoundCondition() {
            return PlaySoundCondition;
        }

        public void setPlaySoundCondition(String playSoundCondition) {
            PlaySoundCondition = playSoundCondition;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        /**
         * Field names start with a capital letter, while the accessors use usual bean names, so
         * anything matching by field name sees the capitalized spelling.
         */
        private String Details;
        private String DownloadUrl;
        private int ID;
        /**
         * Held as an int rather than a boolean; no value is checked or interpreted in this class.
         */
        private int IsEnable;
        private String JarName;
        private String PlaySoundCondition;
        private String TypeName;
    }
}
