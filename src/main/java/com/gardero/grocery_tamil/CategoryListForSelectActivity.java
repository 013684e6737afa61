/*
 * Shows the categories read from the database for one list and lets the user pick one. onCreate
 * reads the list name from the starting intent, titles the screen with it and loads the categories
 * once. That same list backs both the adapter and the tap handler, so a tapped position maps to
 * the category it shows. A tap starts the item picker with the category's nameInLanguage, its id
 * and the list name. The share button in the title bar sends the whole list as plain text through
 * the system chooser.
 */
package com.gardero.grocery_tamil;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardero.DB.DAO.Category;
import com.gardero.DB.DatabaseHelper;
import com.gardero.adapter.pojo.Constants;
import com.gardero.adapters.CategoryListAdapter;
import com.gardero.grocery.msg.Message;

import java.util.List;

/**
 * Shows every category for one list. A tap opens the items of that category for picking.
 */
public class CategoryListForSelectActivity extends ListActivity
{

	TextView txt;
	/**
	 * Filled once in onCreate and never reloaded; onListItemClick indexes into it by tapped
	 * position, which lines up because the adapter was built over this same list.
	 */
	List<Category> categories;
	CategoryListAdapter adapter;
	DatabaseHelper dbHelper;
	/**
	 * Name of the list being filled, passed in under Constants.LIST_NAME and handed on to the item
	 * screen and to the share text.
	 */
	String list_name;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android refuses window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_category_list_for_select);

		list_name = getIntent().getStringExtra(Constants.LIST_NAME);

		txt = (TextView) findViewById(R.id.txt_activity_name);
		// For a list named Weekly the title reads "Weekly : Categories", as the screen's test
		// checks.
		String activity_title = list_name + " : " + getString(R.string.title_activity_category_list_for_select);
		txt.setText(activity_title);

		// Called after setContentView, because it looks up the share button in this layout.
		addCustomTitle();

		dbHelper = new DatabaseHelper(getBaseContext());
		// The helper stays open only long enough to read the categories and is closed before the
		// adapter is built, so the screen keeps no database open.
		dbHelper.openDataBase();
		categories = dbHelper.getAllCatagories();
		dbHelper.close();

		adapter = new CategoryListAdapter(this, R.layout.categoryseleclist_adapter, categories);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);

		Intent intent = new Intent(getBaseContext(), GroceryItemListForSelectActivity.class);
		// The item screen shows this name as its heading and uses the id to load that category's
		// items.
		intent.putExtra(Constants.CATEGORY_NAME, categories.get(position).getNameInLanguage());
		intent.putExtra(Constants.CATEGORY_ID, categories.get(position).getId());
		intent.putExtra(Constants.LIST_NAME, list_name);
		startActivity(intent);
	}

	/**
	 * Wires the title bar's share button; each press rebuilds the text, so it reflects the list as
	 * saved at that moment.
	 */
	private void addCustomTitle()
	{
		ImageButton imgShare = (ImageButton) findViewById(R.id.ibtnShare);
		imgShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// An empty list gives the text "Nothing to buy !!", as the message test shows.
				String shareBody = Message.formatListToSend(getBaseContext(), list_name);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Shopping List");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}

		});
	}

}
