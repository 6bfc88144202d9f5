/*
 * Holds one record's guid, title, money and operate time, each as a private String.
 */
package com.draderel.busines.dsp.ado.bean;

//佣金明细
public class AdoCommisionDetListBean {
    private String guid;
    private String title;
    private String money;
    private String operateTime;
}
