/*
 * Orders UDHelperRightBean entries by ascending section id; entries that share a section compare
 * as equal.
 */
package cn.udesk.model;

import java.util.Comparator;

public class UDHelperRightComparator implements Comparator<UDHelperRightBean> {

    @Override
    public int compare(UDHelperRightBean t1, UDHelperRightBean t2) {
        return t1.getSection_id() - t2.getSection_id();
    }
}
