/*
 * Lists every saved list by name and location, with a remove button and a tappable location.
 * Remove drops the list's table and its record through DatabaseHelper, then deletes the entry from
 * data_items and refreshes the view. Tapping the location opens a dialog with an autocomplete
 * field of store names. Done with non-empty text writes the location to the database, updates the
 * entry and refreshes, while Done with empty text and Cancel only hide the keyboard and close the
 * dialog. Each listener works on the position captured when its row was bound.
 */
package com.gardero.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardero.DB.DAO.ListDetails;
import com.gardero.DB.DatabaseHelper;
import com.gardero.grocery_tamil.DashboardActivity;
import com.gardero.grocery_tamil.ListOfLists_shop_Activity;
import com.gardero.grocery_tamil.R;

import java.util.ArrayList;
import java.util.List;

/* 
 * Adapter to fill the value in listview for  all created lists
 * to fill the value in listview with font-styles, list to hold the values of all created list, remove the button
 * 
 */

public class ListOfLists_shop_adapter extends ArrayAdapter<ListDetails> {
	List<ListDetails> data_items;
	Context ctx;
	Typeface font;
	ItemHolder holder;
	
	

	public ListOfLists_shop_adapter(Context context, int textViewResourceId,
			List<ListDetails> data) {
		super(context, textViewResourceId, data);
		this.data_items = data;
		this.ctx = context;
		// font style
		this.font = Typeface.createFromAsset(context.getAssets(),
				"custom_TTF.ttf");
	
	}

	/**
	 * position is final so the listeners below keep the position this row was bound for.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is made each call but replaced by the tag on recycled rows; since holder
		// is a field, afterwards it refers to the last bound row.
		holder = new ItemHolder();

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// passing the well-defined UI to adapter
			convertView = inflater.inflate(
					R.layout.list_of_lists_shop_adapter, parent, false);
			holder.list_name = (TextView) convertView
					.findViewById(R.id.name_of_list_shop);
			holder.remove = (ImageButton) convertView
					.findViewById(R.id.imgRemove_shop);
			holder.location_name = (TextView)convertView
					.findViewById(R.id.txtLocation);
			
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		holder.list_name.setText(this.data_items.get(position).getListName());
		// Position and list are tagged on the name view for the ListOfLists_shop_Activity listener
		// attached below.
		holder.list_name.setTag(R.id.positionID, position);
		holder.list_name.setTag(R.id.listNames, data_items);
		
		holder.list_name.setOnClickListener(new ListOfLists_shop_Activity());
		// The location view travels as a tag, so the name's click handler can reach this row's
		// location.
		holder.list_name.setTag(R.id.txtLocationName, holder.location_name);
		
		holder.location_name.setText(data_items.get(position).getLocation());
		
	
		holder.remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list name doubles as its table name. The table is dropped and the user-lists
				// record deleted before the entry leaves data_items, and the database is closed
				// before the view refreshes.
				String table_name = data_items.get(position).getListName();
				DatabaseHelper dbHelper = new DatabaseHelper(v.getContext());
				dbHelper.openDataBase();
				dbHelper.dropTable(table_name);
				dbHelper.deleteFromUserLists(table_name);
				dbHelper.close();
				// The superclass holds the same list, so removing here removes the row from the
				// display; notifyDataSetChanged then rebinds rows so each captured position
				// matches its entry again.
				data_items.remove(position);
				notifyDataSetChanged();
			}
		});

		holder.location_name.setOnClickListener(new View.OnClickListener() {
			
			// Each row's location listener owns its own suggestion list.
			private List<String> locations=new ArrayList<String>();
			
			@Override
			public void onClick(View v) {
				// Filled afresh on each tap, so the names are listed once.
				locations.clear();
				locations.add("More");
				locations.add("Reliance");
				locations.add("Star Bazzar");
				locations.add("D Mart");
				
				final Dialog locationDialog = new Dialog(v.getContext());
				locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				locationDialog.setContentView(R.layout.dialog_location);

				Window window = locationDialog.getWindow();

				WindowManager.LayoutParams wlp = window.getAttributes();

				// DashboardActivity.screen_size is read as a static string: "small" pins the
				// dialog to the top of the screen, and any other value centres it.
				if (DashboardActivity.screen_size.equals("small"))
					wlp.gravity = Gravity.TOP;
				else
					wlp.gravity = Gravity.CENTER;

				window.setAttributes(wlp);

				
				Button done = (Button) locationDialog
						.findViewById(R.id.btnDone);
				Button cancel = (Button) locationDialog
						.findViewById(R.id.btnCancel);
				final AutoCompleteTextView location_name=(AutoCompleteTextView) locationDialog.findViewById(R.id.autoCompleteLocation);
				// The suggestions come from the locations list filled above, so a new store name
				// is offered only if it is added there.
				ArrayAdapter<String> autoCompleteAdapter =						new ArrayAdapter<String>(
								v.getContext(),
								android.R.layout.simple_dropdown_item_1line,
								locations);

						location_name.setAdapter(autoCompleteAdapter);
				
				
				// The button listeners are attached after show; they run only on a later tap, so
				// attaching them after show is enough.
				locationDialog.show();
				
				done.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						String loc_name=location_name.getText().toString();
						// For example, typing "D Mart" updates the database row for this list name
						// and the in-memory entry, so the new location shows without reloading the
						// lists.
						if(!(loc_name.length()==0)){
							DatabaseHelper dbHelper = new DatabaseHelper(v.getContext());
							dbHelper.openDataBase();
							dbHelper.updateLocation(loc_name,data_items.get(position).getListName());
							dbHelper.close();
							data_items.get(position).setLocation(loc_name);
							notifyDataSetChanged();
							// The keyboard is hidden using the focused view's window token before
							// the dialog is cancelled, so it does not stay open over the list.
							InputMethodManager imm = (InputMethodManager) locationDialog.getWindow().getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(locationDialog.getCurrentFocus().getWindowToken(), 0);
							locationDialog.cancel();

						}
						else{
							InputMethodManager imm = (InputMethodManager) locationDialog.getWindow().getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(locationDialog.getCurrentFocus().getWindowToken(), 0);
							locationDialog.cancel();
						}
					}
				});
				
				// Cancel leaves the database and data_items untouched and only closes the dialog
				// and keyboard.
				cancel.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										InputMethodManager imm = (InputMethodManager) locationDialog.getWindow().getContext()
												.getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(locationDialog.getCurrentFocus().getWindowToken(), 0);
										locationDialog.cancel();
									}
								});
				
				
			}
		});

		return convertView;
	}

	/**
	 * Caches the name, remove and location views found at inflation, so recycled rows skip
	 * findViewById.
	 */
	static class ItemHolder {
		TextView list_name;
		ImageButton remove;
		TextView location_name;
	}

}
