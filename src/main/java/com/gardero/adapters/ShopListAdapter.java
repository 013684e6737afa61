/*
 * Binds each ItemsShop in the list to a row inflated from shoplist_adapter, showing the name in a
 * custom font plus its total, pending and done counts as text. getView reuses recycled rows
 * through an ItemHolder stored as the row's tag, so the view lookups run only when a row is first
 * inflated.
 */
package com.gardero.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardero.adapter.pojo.ItemsShop;
import com.gardero.grocery_tamil.R;

import java.util.List;

public class ShopListAdapter extends ArrayAdapter<ItemsShop> {
	Context ctx;
	View row;
	ItemHolder holder;
	List itemData;
	Typeface font;
	
	public ShopListAdapter(Context context, int textViewResourceId, List data) {
		super(context, textViewResourceId, data);
		this.ctx=context;
		this.itemData=data;	
		// The font is loaded from assets once per adapter, so every row shares one Typeface and
		// the file is not read for each row.
		font=Typeface.createFromAsset(context.getAssets(), "custom_TTF.ttf");		
		}

	public View getView(int position,View convertView,ViewGroup parent){
		row= convertView;
		holder=new ItemHolder();
		
		if (null == row)
		{
			LayoutInflater inflater = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			row = inflater.inflate(R.layout.shoplist_adapter, parent, false);
			
			holder.name = (TextView)row.findViewById(R.id.textNameView);
			holder.name.setTypeface(font);			
			holder.total = (TextView)row.findViewById(R.id.textTotal);
			holder.pending = (TextView)row.findViewById(R.id.textPending);
			holder.done = (TextView)row.findViewById(R.id.textDone);
			
			// Storing the holder as the tag lets a recycled convertView skip the findViewById
			// calls in the else branch below.
			row.setTag(holder);
		}
		else
		{
			holder = (ItemHolder) row.getTag();
		}
		
		ItemsShop itemShop =(ItemsShop)itemData.get(position);
		holder.name.setText(itemShop.getItemName());
		holder.name.setTypeface(font);
		holder.total.setText(itemShop.getTotal());
		holder.pending.setText(itemShop.getPending());
		holder.done.setText(itemShop.getDone());
		
		return row;
	
	}
	
	/**
	 * Returns whichever row view the latest getView call produced, or null before any call.
	 */
	public View getRow(){
		return row;
	}
	
	static class ItemHolder
	{
		TextView name ;
		TextView total ;
		TextView pending ;
		TextView done ;
		
	}
}
