/*
 * Bundles what the member list adapter needs: the entities to show, the image loader, and whether
 * check boxes appear. It holds references only, so changes made to the list after it is set are
 * seen through getList.
 */
package com.draderel.busines.membermodule.bean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 会员适配器需要传的参数
 */
public class MemberAdapterBean {
    // 得到会员的列表
    private List<MemberEntity> list;
    /**
     * Image loader handed on for drawing member images.
     */
    private ImageLoader imageLoader;
    // true-显示复选框,false-隐藏复选框
    private boolean showcheck;

    public List<MemberEntity> getList() {
        return list;
    }

    public void setList(List<MemberEntity> list) {
        this.list = list;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowcheck() {
        return showcheck;
    }

    public void setShowcheck(boolean showcheck) {
        this.showcheck = showcheck;
    }

}
