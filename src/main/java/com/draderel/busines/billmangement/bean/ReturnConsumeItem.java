/*
 * Identifies one consumed line to return by its consume-note item and goods item identifiers, with
 * a return quantity. The quantity is a double, so fractional amounts can be held.
 */
package com.draderel.busines.billmangement.bean;

public class ReturnConsumeItem {
    private String consumeNoteItemGuid;
    private String goodsItemGuid;
    private double returnNumber;

    public String getConsumeNoteItemGuid() {
        return consumeNoteItemGuid;
    }

    public void setConsumeNoteItemGuid(String consumeNoteItemGuid) {
        this.consumeNoteItemGuid = consumeNoteItemGuid;
    }

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public double getReturnNumber() {
        return returnNumber;
    }

    public void setReturnNumber(double returnNumber) {
        this.returnNumber = returnNumber;
    }
}
