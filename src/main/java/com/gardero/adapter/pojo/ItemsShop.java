/*
 * Holds an item's name, its done, pending and total values, and a category id, all as strings. The
 * empty constructor leaves every field null for the setters to fill.
 */
package com.gardero.adapter.pojo;

/*POJO class to store items attributes*/

public class ItemsShop {

	private String itemName;
	private String done;
	private String pending;
	private String total;
	private String cat_id;

	/**
	 * Assigns the fields directly rather than through the setters, so nothing added to a setter
	 * runs at construction.
	 */
	public ItemsShop(String item_name, String _done, String _pending,
			String _total, String _catId) {

		this.itemName = item_name;
		this.done = _done;
		this.pending = _pending;
		this.total = _total;
		this.cat_id = _catId;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public ItemsShop() {
	}

	/* getters and setters */
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String _itemName) {
		this.itemName = _itemName;
	}

	public String getDone() {
		return done;
	}

	public void setDone(String done) {
		this.done = done;
	}

	public String getPending() {
		return pending;
	}

	public void setPending(String pending) {
		this.pending = pending;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
