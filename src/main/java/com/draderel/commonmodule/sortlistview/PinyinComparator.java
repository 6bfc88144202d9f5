package com.draderel.commonmodule.sortlistview;

import com.draderel.busines.membermodule.bean.MemberEntity;

import java.util.Comparator;

/**
 * Orders members by the first letter of their name's pinyin, "@" first and "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<MemberEntity> {

    public int compare(MemberEntity o1, MemberEntity o2) {
        return Integer.compare(rank(o1.getSortLetters()), rank(o2.getSortLetters())) != 0
                ? Integer.compare(rank(o1.getSortLetters()), rank(o2.getSortLetters()))
                : o1.getSortLetters().compareTo(o2.getSortLetters());
    }

    private static int rank(String letters) {
        return "@".equals(letters) ? 0 : "#".equals(letters) ? 2 : 1;
    }
}
