/*
 * Holds one sold line item for the return screens as a plain mutable data holder: identifiers and
 * names of the goods item and its SKU, price and paid amount as strings, quantities as doubles,
 * and flags for special price, already returned and selection. Every field is read and written
 * only through its own getter and setter, with no checks, so null strings and any numeric value
 * are stored exactly as given.
 */
package com.draderel.busines.billmangement.bean;

public class ReturnInfoBean {

	private String consumeNoteItemGuid;      //--单品成交项目Guid
	private String barcode;     //--条码
	private String goodsItemName;      //--商品项目名称
	private String goodsItemGuid;      //--商品项目Guid
	/**
	 * Exposed through isIsBargain and setIsBargain, not isBargain, so any caller must use those
	 * exact accessor names.
	 */
	private boolean isBargain;      //--是否特价
	/**
	 * Kept as a String rather than a number, so a caller must parse it before doing arithmetic;
	 * the same holds for paidMoney.
	 */
	private String oldPrice;      //--原价（商品项目售价或者原来特价）

	/**
	 * Doubles allow fractional quantities; nothing in this class keeps cutNumber within number or
	 * either of them above zero.
	 */
	private double number;      //--退货数量
	private double cutNumber;      //--退款数量
	private String paidMoney;      //--实际付款金额
	/**
	 * Read and written through isIsReturnd and setIsReturnd; it starts as false, like the other
	 * boolean flags.
	 */
	private boolean isReturnd;      //--是否已退货
	private String goodsItemSkuGuid;//商品项目规格Guid
	private String goodsItemSkuDesc;//商品项目规格描述

	public String getTasteDesc() {
		return tasteDesc;
	}

	public void setTasteDesc(String tasteDesc) {
		this.tasteDesc = tasteDesc;
	}

	/**
	 * Declared after its accessors, which Java allows because methods may use a field declared
	 * anywhere in the class.
	 */
	private String tasteDesc;//商品项目做法描述

	/**
	 * Selection flag with no meaning beyond this object; it starts false and changes only through
	 * setSelect.
	 */
	private boolean isSelect;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public String getConsumeNoteItemGuid() {
		return consumeNoteItemGuid;
	}

	public void setConsumeNoteItemGuid(String consumeNoteItemGuid) {
		this.consumeNoteItemGuid = consumeNoteItemGuid;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getGoodsItemName() {
		return goodsItemName;
	}

	public void setGoodsItemName(String goodsItemName) {
		this.goodsItemName = goodsItemName;
	}

	public String getGoodsItemGuid() {
		return goodsItemGuid;
	}

	public void setGoodsItemGuid(String goodsItemGuid) {
		this.goodsItemGuid = goodsItemGuid;
	}

	public boolean isIsBargain() {
		return isBargain;
	}

	public void setIsBargain(boolean isBargain) {
		this.isBargain = isBargain;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public double getNumber() {
		return number;
	}

	public void setNumber(double number) {
		this.number = number;
	}

	public double getCutNumber() {
		return cutNumber;
	}

	public void setCutNumber(double cutNumber) {
		this.cutNumber = cutNumber;
	}

	public String getPaidMoney() {
		return paidMoney;
	}

	public void setPaidMoney(String paidMoney) {
		this.paidMoney = paidMoney;
	}

	public boolean isIsReturnd() {
		return isReturnd;
	}

	public void setIsReturnd(boolean isReturnd) {
		this.isReturnd = isReturnd;
	}

	public String getGoodsItemSkuGuid() {
		return goodsItemSkuGuid;
	}

	public void setGoodsItemSkuGuid(String goodsItemSkuGuid) {
		this.goodsItemSkuGuid = goodsItemSkuGuid;
	}

	public String getGoodsItemSkuDesc() {
		return goodsItemSkuDesc;
	}

	//商品项目规格描述
	public void setGoodsItemSkuDesc(String goodsItemSkuDesc) {
		this.goodsItemSkuDesc = goodsItemSkuDesc;
	}
}
