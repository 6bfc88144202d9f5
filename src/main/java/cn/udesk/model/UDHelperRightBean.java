package cn.udesk.model;

/**
 * A help-center entry of the customer-service stand-in, ordered by UDHelperRightComparator on its section_id.
 */
public class UDHelperRightBean {

    private int section_id;

    public int getSection_id() {
        return section_id;
    }
}
