package com.gardero.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardero.DB.DAO.ListDetails;
import com.gardero.DB.DatabaseHelper;
import com.gardero.grocery_tamil.ListOfLists_select_Activity;
import com.gardero.grocery_tamil.R;

import java.util.List;

/* 
 * Adapter to fill the value in listview for  all created lists
 * to fill the value in listview with font-styles, list to hold the values of all created list without any list
 * 
 */

public class ListOfLists_select_Adapter extends ArrayAdapter<ListDetails> {
	List<ListDetails> data_items;
	Context ctx;
	Typeface font;
	ItemHolder holder;
	TextView message_txt;

	public ListOfLists_select_Adapter(Context context, int textViewResourceId,
			List<ListDetails> data,TextView _message_txt) {
		super(context, textViewResourceId, data);
		this.data_items = data;
		this.ctx = context;
		// font style
		this.font = Typeface.createFromAsset(context.getAssets(),
				"custom_TTF.ttf");
		this.message_txt=_message_txt;
	}

	/**
	 * position is final so the remove listener keeps the position this row was bound for.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ItemHolder();

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// passing the well-defined UI to adapter
			convertView = inflater.inflate(
					R.layout.list_of_lists_select_adapter, parent, false);
			holder.list_name = (TextView) convertView
					.findViewById(R.id.name_of_list);
			holder.remove = (ImageButton) convertView
					.findViewById(R.id.imgRemove);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		holder.list_name.setText(this.data_items.get(position).getListName());
		holder.list_name.setTag(R.id.positionID, position);
		// The click handler reads the list under listNames and picks the entry by positionID.
		holder.list_name.setTag(R.id.listNames, data_items);
		holder.list_name.setOnClickListener(new ListOfLists_select_Activity());
		// A new listener is set on every bind, so a recycled row never keeps an old position.
		holder.remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list name doubles as the table name. The table is dropped and its entry
				// removed from the user lists before the in-memory entry goes.
				String table_name = data_items.get(position).getListName();
				DatabaseHelper dbHelper = new DatabaseHelper(v.getContext());
				dbHelper.openDataBase();
				dbHelper.dropTable(table_name);
				dbHelper.deleteFromUserLists(table_name);
				dbHelper.close();
				// This removes from the same list ArrayAdapter holds, so the row count follows.
				// The message is set only on reaching zero and is never cleared here.
				data_items.remove(position);
				if(data_items.size()==0)
					message_txt.setText("You have no lists");
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	static class ItemHolder {
		TextView list_name;
		ImageButton remove;
	}

}
