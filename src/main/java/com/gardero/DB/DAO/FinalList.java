/*
 * Holds one item as it stands on a user's list, with every value as a string.
 * DatabaseHelper.readListForThisCategory fills it, and updateItemInLIST_TABLE writes edits back to
 * the list's table.
 */
package com.gardero.DB.DAO;

/*To store the attributes of an item on a user's list*/

public class FinalList {
	private String item_id;
	private String category_id;
	private String itemName;
	/**
	 * Reads "0" until a quantity is set; once set it holds the number with the unit appended, e.g.
	 * "3 kg".
	 */
	private String qty;
	/**
	 * Holds "true" or "false" as text; "true" marks an item bought on the shop screens, and a new
	 * item starts as "false".
	 */
	private String pending;
	/**
	 * Null until a price is entered; the number is kept without the currency.
	 */
	private String price;
	private String location;

	/*getters and setters*/
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	public String getPending() {
		return pending;
	}
	public void setPending(String pending) {
		this.pending = pending;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}

}
