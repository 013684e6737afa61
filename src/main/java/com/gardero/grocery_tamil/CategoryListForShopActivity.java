/*
 * Shows one row per category that holds items in the shopping list named by the "list_name" extra,
 * with how many items are done, pending and in total. onCreate builds those rows from the
 * database. onResume recounts them, so changes made in the item screen opened by a row click show
 * up on return. The share button sends the list text built by Message. A banner ad and an
 * interstitial ad follow the activity lifecycle.
 */
package com.gardero.grocery_tamil;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardero.DB.DAO.Category;
import com.gardero.DB.DatabaseHelper;
import com.gardero.adapter.pojo.ItemsShop;
import com.gardero.adapters.ShopListAdapter;
import com.gardero.grocery.msg.Message;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CategoryListForShopActivity extends ListActivity
{

	TextView txt;
	Intent intent;
	/**
	 * Raw list of Category objects, cast back to Category on each use.
	 */
	List categories = new ArrayList();
	/**
	 * These rows are shared with the adapter, which reads the same list, so onResume edits these
	 * objects in place and then notifies the adapter.
	 */
	List<ItemsShop> itemShop = new ArrayList<ItemsShop>();
	ShopListAdapter adapter;
	DatabaseHelper dbHelper;
	String table_name;
	// ads
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private StartAppAd startAppAd = new StartAppAd(this);
	String currency;
	ImageView imageV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform only accepts window features
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.activity_category_list_for_shop);
		
		//ads showad function
		showAd(DashboardActivity.screen_size);
		
		// Both extras are read once. table_name is the list table that every count and share query
		// uses, and currency is only passed on to the item screen.
		Intent intent = getIntent();
		table_name = intent.getStringExtra("list_name");
		currency = intent.getStringExtra("currency");
		
		txt = (TextView) findViewById(R.id.txt_activity_name);
		String activity_title = table_name+" : " + getString(R.string.title_activity_category_list_for_shop);
		txt.setText(activity_title);
		
		addCustomTitle();

		dbHelper = new DatabaseHelper(getBaseContext());

		try
		{
			dbHelper.createDataBase();
		}
		catch (IOException e)
		{
			throw new Error("Unable to create database");
		}

		dbHelper.openDataBase();

		categories = dbHelper.getAllCatagories();
		for (int i = 0; i < categories.size(); i++)
		{
			int total = dbHelper.getNoOfItemsForCategory(
					((Category) categories.get(i)).getId(), table_name);
			int pending = dbHelper.getNoOfItemsPending(
					((Category) categories.get(i)).getId(), table_name);
			// Done is derived rather than queried: a category with 5 items, 2 of them pending,
			// shows 3 done.
			int done = total - pending;
			
			// Categories with no items in this list get no row. Because onResume only refreshes
			// existing rows, a category that gains items later appears only when the activity is
			// created again.
			if(total!=0)
				itemShop.add(new ItemsShop(((Category) categories.get(i))
					.getNameInLanguage(), String.valueOf(done), String.valueOf(pending), String.valueOf(total), ((Category) categories.get(i)).getId()));
		}
		
		adapter = new ShopListAdapter(this, R.layout.groceryselectlist_adapter, itemShop);
		setListAdapter(adapter);
		
		// The connection is closed once the rows are built; onResume opens it again for each
		// refresh.
		dbHelper.close();
		
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		//resume ads
		if (adView != null)
		{
			adView.resume();
		}
		
		startAppAd.onResume();
		
		// onResume also runs right after onCreate, so the first display is counted twice. Later
		// calls pick up items changed in the item screen. A row whose count falls to zero stays
		// shown with zeros.
		dbHelper.openDataBase();
		for (int i = 0; i < itemShop.size(); i++)
		{
			String cat_id = itemShop.get(i).getCat_id();

			int total = dbHelper.getNoOfItemsForCategory(cat_id, table_name);
			int pending = dbHelper.getNoOfItemsPending(cat_id, table_name);
			int done = total - pending;
			itemShop.get(i).setTotal(String.valueOf(total));
			itemShop.get(i).setPending(String.valueOf(pending));
			itemShop.get(i).setDone(String.valueOf(done));
		}
		dbHelper.close();
		// Redraws the rows from the updated objects.
		adapter.notifyDataSetChanged();		
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		
		Intent intent = new Intent(getBaseContext(), GroceryItemListForShopActivity.class);
		// Adding String value to intent
		intent.putExtra("category_name", itemShop.get(position).getItemName());
		intent.putExtra("category_ID", itemShop.get(position).getCat_id());
		intent.putExtra("list_name", table_name);
		intent.putExtra("currency", currency);
		startActivity(intent);
	}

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
				// The share text is rebuilt from the database on each tap, so it reflects the
				// current state of the list.
				String shareBody = Message.formatListToSend(getBaseContext(), table_name);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Shopping List");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				
				// Shows the interstitial after the chooser is started, then loads another one for
				// the next tap.
				startAppAd.showAd();
				startAppAd.loadAd(); 

			}

		});
	}
	
	private void showAd(String size)
	{

		// Create the AdView, add it to the layout and load a request.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
	}

	@Override
	protected void onDestroy()
	{
		// Each lifecycle callback forwards to the banner, so it pauses, resumes and is destroyed
		// along with the activity.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if (adView != null)
			adView.pause();

		super.onPause();
		startAppAd.onPause();
	}
	// end of ads

}
