/*
 * Holds one item of a category as read for the select screens.
 * DatabaseHelper.getItemsForThisCategory returns these, and addToList, addToListOnSelectAll and
 * deleteItemFromList take them to put items on a list's table or take them off.
 */
package com.gardero.DB.DAO;

/*To store the attributes of an item of a category*/

public class Item {
	private String status;
	private String itemID;
	/**
	 * The category the item belongs to; items are fetched per category id, e.g. "1" for
	 * vegetables.
	 */
	private String categoryID;
	private String itemName;
	/**
	 * The name the picker rows show, such as the Tamil name of the first fruit.
	 */
	private String nameInLanguage;
	private String unit;
	private String itemQty;

	/*getters and setters*/
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getItemID() {
		return itemID;
	}
	public void setItemID(String itemID) {
		this.itemID = itemID;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getNameInLanguage() {
		return nameInLanguage;
	}
	public void setNameInLanguage(String nameInLanguage) {
		this.nameInLanguage = nameInLanguage;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getItemQty() {
		return itemQty;
	}
	public void setItemQty(String itemQty) {
		this.itemQty = itemQty;
	}

}
