/*
 * Orders help items by ascending id; a negative result puts t1 first.
 */
package cn.udesk.model;

import java.util.Comparator;

public class UDHelperItemComparator implements Comparator<UDHelperItemBean> {

    @Override
    public int compare(UDHelperItemBean t1, UDHelperItemBean t2) {
        return t1.getId() - t2.getId();
    }
}
