/*
 * Groups the widgets of the member detail screen so they can be passed around together: head and
 * sex images, name, guid, point, coupon and count labels, phone and message icons, location and
 * phone inputs, and an area label. The constructor takes the detail View but stores nothing from
 * it. Each widget is filled only through its setter, so every getter returns null until its setter
 * has run.
 */
package com.draderel.busines.membermodule.bean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 会员详情界面的控件
 */
public class MDetialViewBean {

    /**
     * Image widgets are grouped with text labels; whatever code fills this holder decides which
     * views are placed here.
     */
    private ImageView headIma;
    private ImageView sexImage;
    private TextView nameText;
    private TextView guidText;
    private TextView pointText;
    private TextView couponText;
    private TextView countText;
    private ImageView telephoneIma;
    private ImageView messageIma;
    /**
     * The location and phone fields are EditText, so their content can be edited, unlike the
     * TextView labels.
     */
    private EditText locationEdit;
    private EditText telephoneEdit;
    private TextView detialAreaText;
    /**
     * Keeps no reference to the view; fields start null.
     */
    public MDetialViewBean(View view) {
    }
    public ImageView getHeadIma() {
        return headIma;
    }
    public void setHeadIma(ImageView headIma) {
        this.headIma = headIma;
    }
    public ImageView getSexImage() {
        return sexImage;
    }
    public void setSexImage(ImageView sexImage) {
        this.sexImage = sexImage;
    }
    public TextView getNameText() {
        return nameText;
    }
    public void setNameText(TextView nameText) {
        this.nameText = nameText;
    }
    public TextView getGuidText() {
        return guidText;
    }
    public void setGuidText(TextView guidText) {
        this.guidText = guidText;
    }
    public TextView getPointText() {
        return pointText;
    }
    public void setPointText(TextView pointText) {
        this.pointText = pointText;
    }
    public TextView getCouponText() {
        return couponText;
    }
    public void setCouponText(TextView couponText) {
        this.couponText = couponText;
    }
    public TextView getCountText() {
        return countText;
    }
    public void setCountText(TextView countText) {
        this.countText = countText;
    }
    public ImageView getTelephoneIma() {
        return telephoneIma;
    }
    public void setTelephoneIma(ImageView telephoneIma) {
        this.telephoneIma = telephoneIma;
    }
    public ImageView getMessageIma() {
        return messageIma;
    }
    public void setMessageIma(ImageView messageIma) {
        this.messageIma = messageIma;
    }
    public EditText getLocationEdit() {
        return locationEdit;
    }
    public void setLocationEdit(EditText locationEdit) {
        this.locationEdit = locationEdit;
    }
    public EditText getTelephoneEdit() {
        return telephoneEdit;
    }
    public void setTelephoneEdit(EditText telephoneEdit) {
        this.telephoneEdit = telephoneEdit;
    }
    public TextView getDetialAreaText() {
        return detialAreaText;
    }
    public void setDetialAreaText(TextView detialAreaText) {
        this.detialAreaText = detialAreaText;
    }

}
