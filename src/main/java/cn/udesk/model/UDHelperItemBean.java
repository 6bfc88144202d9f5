package cn.udesk.model;

/**
 * A help-center entry of the customer-service stand-in, ordered by UDHelperItemComparator on its id.
 */
public class UDHelperItemBean {

    private int id;

    public int getId() {
        return id;
    }
}
