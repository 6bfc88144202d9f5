package cn.udesk.model;

/**
 * A help-center entry of the customer-service stand-in, ordered by UDHelperLeftComparator on its category_id.
 */
public class UDHelperLeftBean {

    private int category_id;

    public int getCategory_id() {
        return category_id;
    }
}
