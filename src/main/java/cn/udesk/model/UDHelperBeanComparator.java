/*
 * Orders content entries in ascending order by category id, then by section id, then by entry id,
 * so entries group by category and then by section.
 */
package cn.udesk.model;

import java.util.Comparator;

public class UDHelperBeanComparator implements Comparator<UDHelperBean.ContentsBean> {

    @Override
    public int compare(UDHelperBean.ContentsBean t1, UDHelperBean.ContentsBean t2) {
        if (t1.getCategory_id() == t2.getCategory_id()) {
            if (t1.getSection_id() == t2.getSection_id()) {
                return t1.getId() - t2.getId();
            } else {
                // For example, category 2 section 3 sorts before category 2 section 5, whatever
                // their ids.
                return t1.getSection_id() - t2.getSection_id();
            }
        }
        return t1.getCategory_id() - t2.getCategory_id();
    }
}
