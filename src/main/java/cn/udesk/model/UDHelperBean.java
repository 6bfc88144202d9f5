package cn.udesk.model;

/**
 * A help-center answer of the customer-service stand-in; its contents are ordered by
 * UDHelperBeanComparator (category, then section, then id).
 */
public class UDHelperBean {

    public static class ContentsBean {

        private int id;
        private int category_id;
        private int section_id;

        public int getId() {
            return id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getSection_id() {
            return section_id;
        }
    }
}
