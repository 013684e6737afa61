/*
 * Holds one item's label, quantity, quantity value and status as plain strings. The constructor
 * routes every argument through its setter, so a rule later added to a setter would also apply at
 * construction.
 */
package com.gardero.adapter.pojo;

/*POJO class to store items attributes*/

public class Item
{

	private String itemLable;
	private String qty;
	private String qtyValue;
	private String status;

	public Item(String itemlable, String qty, String qtyValue, String status)
	{

		setItemLable(itemlable);
		setQty(qty);
		setQtyValue(qtyValue);
		setStatus(status);
	}

	public String getItemLable()
	{
		return itemLable;
	}

	public void setItemLable(String item_lable)
	{
		this.itemLable = item_lable;
	}

	public String getQty()
	{
		return qty;
	}

	public void setQty(String qty)
	{
		this.qty = qty;
	}

	public String getQtyValue()
	{
		return qtyValue;
	}

	public void setQtyValue(String qtyValue)
	{
		this.qtyValue = qtyValue;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
