package com.draderel.busines.dsp.bean;

import java.util.List;

//佣金明细 一页
public class CommissionBean {
    private int total;
    private List<CommissionDetListBean> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommissionDetListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CommissionDetListBean> datas) {
        this.datas = datas;
    }

}
