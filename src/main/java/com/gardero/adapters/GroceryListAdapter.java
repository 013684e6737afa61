/*
 * Binds each Item of a category to a selectable row with name, quantity and a checkbox, and marks
 * rows whose item already appears in the final list. Clickable views get a new
 * GroceryItemListForSelectActivity listener, plus tags carrying the position, both lists, the
 * select-all checkbox, the table name and this adapter. The holder, pos and row fields are
 * overwritten on every getView call, so getRow returns only the most recently bound row.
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
import com.gardero.grocery_tamil.GroceryItemListForSelectActivity;
import com.gardero.grocery_tamil.R;

import java.util.List;

/* 
 * Adapter to fill the value in listview for select items  of the category  
 * to fill the value in listview with font-styles, checkbox 
 * 
 */
public class GroceryListAdapter extends ArrayAdapter<Item> {
	Context ctx;
	ItemHolder holder;
	List itemData;
	/**
	 * Entries already chosen for the list, as FinalList objects, matched to items by id during
	 * each bind.
	 */
	List finalList;
	Typeface font;
	CheckBox selectAll;
	String table_name;
	int pos;
	View row;

	public GroceryListAdapter(Context context, int textViewResourceId,
			List data, CheckBox _selectAll, String list_name,
			List _finalList) {
		super(context, textViewResourceId, data);
		this.ctx = context;
		this.itemData = data;
		// font style
		this.font = Typeface.createFromAsset(context.getAssets(),
				"custom_TTF.ttf");
		this.selectAll = _selectAll;
		this.table_name = list_name;
		this.finalList = _finalList;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		row = convertView;
		holder = new ItemHolder();
		pos = position;
		// inflate layout
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.groceryselectlist_adapter, parent,
					false);
			holder.itemName = (TextView) row.findViewById(R.id.txtItemName);
			holder.itemName.setTypeface(font);
			holder.qtyValue = (TextView) row.findViewById(R.id.qtyValue);
			holder.status = (CheckBox) row.findViewById(R.id.checkStatus);
			row.setTag(holder);
		} else {
			holder = (ItemHolder) row.getTag();
		}

		// Entries are cast to Item, so the data list must hold Item objects.
		Item item = (Item) itemData.get(position);

		holder.itemName.setTypeface(font);
		holder.itemName.setText(item.getNameInLanguage());
		holder.itemName
				.setOnClickListener(new GroceryItemListForSelectActivity());
		holder.itemName.setTag(R.id.positionID, pos);
		holder.itemName.setTag(R.id.itemsID, itemData);
		holder.itemName.setTag(R.id.fList, finalList);
		holder.itemName.setTag(R.id.adapter, this);
		holder.itemName.setTag(R.id.selectAll, selectAll);
		holder.itemName.setTag(R.id.table_name, table_name);

		// An item's own quantity of "0" shows as blank; the final-list loop below may still
		// replace it.
		if (item.getItemQty().equals("0"))
			holder.qtyValue.setText("");
		else
			holder.qtyValue.setText(item.getItemQty());

		holder.qtyValue.setTag(R.id.positionID, pos);
		holder.qtyValue.setTag(R.id.itemsID, itemData);
		holder.qtyValue.setTag(R.id.fList, finalList);
		holder.qtyValue.setTag(R.id.adapter, this);
		holder.qtyValue.setTag(R.id.selectAll, selectAll);
		holder.qtyValue.setTag(R.id.table_name, table_name);
		// set the click listener to quantity in each row
		holder.qtyValue
				.setOnClickListener(new GroceryItemListForSelectActivity());

		// The checkbox gets no adapter tag, unlike the name and quantity views.
		holder.status.setTag(R.id.positionID, pos);
		holder.status.setTag(R.id.itemsID, itemData);
		holder.status.setTag(R.id.fList, finalList);
		holder.status.setTag(R.id.selectAll, selectAll);
		holder.status.setTag(R.id.table_name, table_name);

		// set the click listener to status checkbox in each row
		holder.status
				.setOnClickListener(new GroceryItemListForSelectActivity());

		// The check state is set from the item's own status in either branch, so a recycled row
		// never keeps the previous entry's state; "TRUE" in any case counts as checked.
		if (item.getStatus().equalsIgnoreCase("true"))
			holder.status.setChecked(true);
		else
			holder.status.setChecked(false);

		// Scans the whole final list for every row. A match by id, ignoring case, checks the box
		// and takes the final list's quantity: an item qty "1" with a final entry of "3" shows
		// "3", and "0" shows blank. If several entries match, the last one wins.
		for (int j = 0; j < finalList.size(); j++) {
			if (item.getItemID().equalsIgnoreCase(
					((FinalList) finalList.get(j)).getItem_id())) {
				holder.status.setChecked(true);

				if (((FinalList) finalList.get(j)).getQty().equals("0"))
					holder.qtyValue.setText("");
				else
					holder.qtyValue.setText(((FinalList) finalList.get(j))
							.getQty());
			}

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
	}
}
