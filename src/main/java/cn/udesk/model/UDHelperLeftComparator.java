/*
 * Orders UDHelperLeftBean entries by ascending category id; entries with equal ids compare as
 * equal.
 */
package cn.udesk.model;

import java.util.Comparator;

public class UDHelperLeftComparator implements Comparator<UDHelperLeftBean> {

    @Override
    public int compare(UDHelperLeftBean t1, UDHelperLeftBean t2) {
        return t1.getCategory_id() - t2.getCategory_id();
    }
}
