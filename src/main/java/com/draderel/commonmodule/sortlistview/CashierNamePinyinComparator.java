/*
 * Orders cashiers by the full name string: a name exactly equal to "@" goes before others, one
 * equal to "#" goes after them, and all other names fall back to String.compareTo.
 */
package com.draderel.commonmodule.sortlistview;

import com.draderel.busines.cashier.bean.CashierListBean;

import java.util.Comparator;

public class CashierNamePinyinComparator implements Comparator<CashierListBean.CashierBean> {

    public int compare(CashierListBean.CashierBean o1, CashierListBean.CashierBean o2) {
        if (o1.getName().equals("@")
                || o2.getName().equals("#")) {
            return -1;
        } else if (o1.getName().equals("#")
                || o2.getName().equals("@")) {
            return 1;
        } else {
            return o1.getName().compareTo(o2.getName());
        }
    }

}
