/*
 * Renders each Category as one list row showing its name in language, drawn with a custom typeface
 * loaded from assets. A row is inflated only when the list view passes none, and its TextView is
 * cached as the row tag so later binds skip the lookup.
 */
package com.gardero.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardero.DB.DAO.Category;
import com.gardero.grocery_tamil.R;

import java.util.List;

/* 
 * Adapter to fill the value in listview for the category  to select items
 * to fill the value in listview with font-styles
 * 
 */

public class CategoryListAdapter extends ArrayAdapter<Category> {
	List<Category> data_items;
	Context ctx;
	Typeface font;

	public CategoryListAdapter(Context context, int textViewResourceId,
			List<Category> data) {
		// The superclass is given the same list reference, so the row count it reports follows
		// data_items.
		super(context, textViewResourceId, data);
		this.data_items = data;
		this.ctx = context;
		// font style
		this.font = Typeface.createFromAsset(context.getAssets(),
				"custom_TTF.ttf");
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		TextView cat_Name;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// passing the well-defined UI to adapter
			convertView = inflater.inflate(R.layout.categoryseleclist_adapter,
					parent, false);
			cat_Name = (TextView) convertView.findViewById(R.id.category_name);
			cat_Name.setTypeface(font);
			convertView.setTag(cat_Name);
		} else {

			// The tag is cast straight to TextView, so a recycled row must be one this adapter
			// inflated.
			cat_Name = (TextView) convertView.getTag();
		}

		Category category = data_items.get(position);
		// The font was already set when the row was inflated; setting it again on each bind
		// changes nothing.
		cat_Name.setTypeface(font);
		cat_Name.setText(category.getNameInLanguage());

		return convertView;
	}

}
