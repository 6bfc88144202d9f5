/*
 * Holds one primary category (an int id, a display name and a list of secondary categories), each
 * secondary being its own id and name pair. It has plain getters and setters with no validation or
 * defaults beyond Java's.
 */
package com.draderel.mvp.ui._32_wechat_coupon.bean;

import java.util.List;

public class CardCategory {

    private int primary_category_id;
    private String category_name;
    /**
     * This stays null until setSecondary_category is called, so callers that iterate it must check
     * for null first.
     */
    private List<SecondaryCategoryBean> secondary_category;

    public int getPrimary_category_id() {
        return primary_category_id;
    }

    public void setPrimary_category_id(int primary_category_id) {
        this.primary_category_id = primary_category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<SecondaryCategoryBean> getSecondary_category() {
        return secondary_category;
    }

    public void setSecondary_category(List<SecondaryCategoryBean> secondary_category) {
        this.secondary_category = secondary_category;
    }

    /**
     * Static nested, so it can be created without an enclosing CardCategory instance. Its id field
     * uses the same name as Submerchant's secondary_category_id.
     */
    public static class SecondaryCategoryBean {

        private int secondary_category_id;
        private String category_name;

        public int getSecondary_category_id() {
            return secondary_category_id;
        }

        public void setSecondary_category_id(int secondary_category_id) {
            this.secondary_category_id = secondary_category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
