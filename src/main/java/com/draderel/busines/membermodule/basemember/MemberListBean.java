package com.draderel.busines.membermodule.basemember;

import com.draderel.busines.membermodule.bean.MemberEntity;

import java.util.List;

/**
 * One page of Member/GetMemberListPaged: the members of the page, the number of pages (total)
 * and the number of members found (totalmember).
 */
public class MemberListBean {
    private List<MemberEntity> list;
    private int total;
    private int totalmember;

    public List<MemberEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalmember() {
        return totalmember;
    }
}
