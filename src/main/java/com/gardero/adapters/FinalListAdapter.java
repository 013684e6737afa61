/*
 * Binds each FinalList entry of a shopping list to a row showing name, quantity, price with an
 * optional currency prefix, and a purchased checkbox. Every clickable view in a row gets a new
 * GroceryItemListForShopActivity listener, plus tags carrying the position, the backing list, the
 * select-all checkbox, the table name and this adapter, so the listener can find and update that
 * row's data. The holder, pos and row fields are overwritten on each getView call, so they
 * describe only the most recently bound row, which getRow returns.
 */
package com.gardero.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DAO.Item;
import com.gardero.DB.DatabaseHelper;
import com.gardero.grocery_tamil.GroceryItemListForShopActivity;
import com.gardero.grocery_tamil.R;

import java.util.List;

/* 
 * Adapter to fill the value in listview for final list of items  selected from select list 
 * to fill the value in listview with font-styles, price,quantity, status
 * 
 */

public class FinalListAdapter extends ArrayAdapter<Item> {
	Context ctx;
	ItemHolder holder;
	Typeface font;
	/**
	 * The same list the superclass displays, held raw and cast to FinalList per row.
	 */
	List itemData;
	CheckBox selectAll;
	int pos;
	View row;
	String table_name;
	DatabaseHelper DBHelper;
	String curr_Unit;

	public FinalListAdapter(Context context, int textViewResourceId,
			List data, CheckBox _selectAll, String _table_name,
			String currUnit) {
		super(context, textViewResourceId, data);
		this.ctx = context;
		this.itemData = data;
		// font style
		this.font = Typeface.createFromAsset(context.getAssets(),
				"custom_TTF.ttf");
		this.selectAll = _selectAll;
		this.table_name = _table_name;
		this.curr_Unit = currUnit;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		row = convertView;
		// A fresh holder is built on each call, but it is replaced by the cached one when the row
		// is recycled.
		holder = new ItemHolder();
		pos = position;

		// inflate layout
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.grocery_shop_list_adapter, parent,
					false);

			holder.itemName = (TextView) row
					.findViewById(R.id.txtItemName_shop);
			holder.itemName.setTypeface(font);
			holder.qtyValue = (TextView) row.findViewById(R.id.qtyValue_shop);
			holder.status = (CheckBox) row.findViewById(R.id.checkStatus_shop);
			holder.price = (TextView) row.findViewById(R.id.priceValue_shop);
			row.setTag(holder);
		} else {
			holder = (ItemHolder) row.getTag();
		}

		// Entries are cast to FinalList although the adapter is typed on Item, so the list must
		// hold FinalList objects.
		FinalList entry = (FinalList) itemData.get(position);

		holder.itemName.setText(entry.getItemName());
		holder.itemName.setTypeface(font);
		holder.itemName.setOnClickListener(new GroceryItemListForShopActivity());
		// Tags are keyed by resource ids so that one view can carry several values, which the
		// click listener reads back.
		holder.itemName.setTag(R.id.positionID, pos);
		holder.itemName.setTag(R.id.fList, itemData);
		holder.itemName.setTag(R.id.selectAll, selectAll);
		holder.itemName.setTag(R.id.table_name, table_name);
		holder.itemName.setTag(R.id.adapter, this);

		// A quantity of "0" or the literal "Qty" shows as blank. For example, "2" shows "2", while
		// "0" shows nothing.
		if (entry.getQty().equals("0")||entry.getQty().equals("Qty"))
			holder.qtyValue.setText("");
		else
			holder.qtyValue.setText(entry.getQty());

		// The price shows only when it is neither empty nor the text "null". With curr_Unit "Rs"
		// and price "40", the label reads "Rs 40"; with curr_Unit null it reads "40".
		if (!entry.getPrice().equals("")&&!entry.getPrice().equals("null") ) {
			if(curr_Unit==null)
				holder.price.setText(entry.getPrice());
			else
			holder.price.setText(curr_Unit+" "+entry.getPrice());

		} else {

			holder.price.setText("");
		}

		// Unlike the name view, the quantity, status and price views carry the list under both the
		// itemsID and fList keys, pointing to the same object.
		holder.qtyValue.setTag(R.id.positionID, pos);
		holder.qtyValue.setTag(R.id.itemsID, itemData);
		holder.qtyValue.setTag(R.id.selectAll, selectAll);
		holder.qtyValue.setTag(R.id.table_name, table_name);
		holder.qtyValue.setTag(R.id.fList, itemData);
		holder.qtyValue.setTag(R.id.adapter, this);

		// set the click listener to quantity in each row
		holder.qtyValue
				.setOnClickListener(new GroceryItemListForShopActivity());

		holder.status.setTag(R.id.positionID, pos);
		holder.status.setTag(R.id.itemsID, itemData);
		holder.status.setTag(R.id.selectAll, selectAll);
		holder.status.setTag(R.id.table_name, table_name);
		holder.status.setTag(R.id.fList, itemData);
		holder.status.setTag(R.id.adapter, this);

		// set the click listener to status checkbox in each row
		holder.status.setOnClickListener(new GroceryItemListForShopActivity());

		holder.price.setTag(R.id.positionID, pos);
		holder.price.setTag(R.id.itemsID, itemData);
		holder.price.setTag(R.id.selectAll, selectAll);
		holder.price.setTag(R.id.table_name, table_name);
		holder.price.setTag(R.id.fList, itemData);
		holder.price.setTag(R.id.adapter, this);

		// set the click listener to price in each row
		holder.price.setOnClickListener(new GroceryItemListForShopActivity());

		/*
		 * check status checkbox if the purchase status is marked as true
		 */
		if (entry.getPending().trim().equalsIgnoreCase("true")) {
			holder.status.setChecked(true);
		} else if (entry.getPending().trim().equalsIgnoreCase("false")) {
			// A pending value other than true or false leaves the checkbox untouched, so a
			// recycled row keeps the state set by the entry it last showed.
			holder.status.setChecked(false);
		}

		return row;
	}

	/**
	 * Returns the row from the latest getView call, or null before the first call.
	 */
	public View getRow() {
		return row;
	}

	/**
	 * Caches the child views found at inflation, so recycled rows skip findViewById.
	 */
	static class ItemHolder {
		TextView itemName;
		TextView qty;
		TextView qtyValue;
		CheckBox status;
		TextView price;
	}
}
