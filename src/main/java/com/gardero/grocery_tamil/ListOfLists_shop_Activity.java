/*
 * Shows the user's lists for choosing one to shop from, alongside a currency field whose choice is
 * saved in the "settings" preferences. onCreate loads the lists once from DatabaseHelper and gives
 * them to the adapter. A row click lands in onClick, which reads the row position, the list and a
 * location view from the clicked view's tags and opens CategoryListForShopActivity with the list
 * id, name, location text and current currency. The share button rereads the lists from the
 * database and shares one as plain text, straight away when only one exists.
 */
package com.gardero.grocery_tamil;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardero.DB.DAO.ListDetails;
import com.gardero.DB.DatabaseHelper;
import com.gardero.adapters.ListOfLists_shop_adapter;
import com.gardero.grocery.msg.Message;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class ListOfLists_shop_Activity extends ListActivity implements
		OnClickListener {

	/*
	 * Ad Related Details
	 */
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/*
	 * Variable declarations
	 */
	ListOfLists_shop_adapter adapter;
	TextView txt;
	public static String screen_size;
    private StartAppAd startAppAd = new StartAppAd(this);

    AutoCompleteTextView curr_input;
	DatabaseHelper DBHelper;
	List<ListDetails> listNames;
	String[] curr_array;
	/**
	 * Fallback used when the preferences hold no saved currency.
	 */
	String ex_currency = "";
	/**
	 * Static, so it holds the currency last loaded or picked by any instance; onClick sends it as
	 * the "currency" extra.
	 */
	public static String curr_shopping;
	String location;
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID","YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.list_of_lists_shop);

		/*
		 * ActionBar
		 */
		txt = (TextView) findViewById(R.id.txt_activity_name);
		txt.setText(R.string.title_activity_list_of_lists_shop);
		addCustomTitle();

		DBHelper = new DatabaseHelper(this);

		/*
		 * Checking the screen size of the device
		 */
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			screen_size = "large";
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			screen_size = "normal";
		} else {
			screen_size = "small";
		}

		/*
		 * Loading the user's Lists
		 */
		DBHelper.openDataBase();
		// Loaded once here; the adapter keeps this List object even when a later share tap points
		// the field at a new list.
		listNames = DBHelper.getUserLists();
		DBHelper.close();

		/*
		 * Currency List
		 */
		curr_array = getResources().getStringArray(R.array.curr_array);
		curr_input = (AutoCompleteTextView) findViewById(R.id.acTextView);

		ArrayAdapter<String> curr_adpter = new ArrayAdapter<String>(
				getApplicationContext(),
				android.R.layout.simple_dropdown_item_1line, curr_array);
		curr_input.setAdapter(curr_adpter);

		/*
		 * Currency Selection
		 */
		pref = getSharedPreferences("settings", MODE_PRIVATE);
		// The saved currency is shown in the field at start; only a pick from the dropdown changes
		// curr_shopping and the stored value, so text typed without picking is neither saved nor
		// sent.
		curr_shopping = pref.getString("currency", ex_currency);
		curr_input.setText(curr_shopping);
		curr_input.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				curr_shopping = (String) parent.getItemAtPosition(position);

				pref = getSharedPreferences("settings", MODE_PRIVATE);
				Editor editor = pref.edit();
				editor.putString("currency", curr_shopping);
				// commit writes synchronously, so the choice is stored before the handler returns.
				editor.commit();
			}
		});

		/*
		 * Display the list of Items
		 */
		adapter = new ListOfLists_shop_adapter(this,
				R.layout.categoryseleclist_adapter, listNames);
		setListAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_of_lists_shop_, menu);
		return true;
	}

	/*
	 * Implementing the ListItem Click Event
	 */
	@Override
	public void onClick(View v) {

		// Position, list and location view all come from the clicked view's tags; the location is
		// sent as the view's current text, turned into a String by appending "".
		int pos = (Integer) v.getTag(R.id.positionID);
		List<ListDetails> listNames = (List) v.getTag(R.id.listNames);
		TextView location = (TextView) v.getTag(R.id.txtLocationName);
		String loc = location.getText() + "";

		/*
		 * Passing the user chosen List to the shopping page
		 */
		Intent intent = new Intent(v.getContext(),
				CategoryListForShopActivity.class);
		intent.putExtra("list_id", listNames.get(pos).getList_id());
		intent.putExtra("list_name", listNames.get(pos).getListName());
		intent.putExtra("location", loc);
		intent.putExtra("currency", curr_shopping);

		v.getContext().startActivity(intent);
	}

	/*
	 * Adding custom Actionbar
	 */
	private void addCustomTitle() {
		ImageButton imgShare = (ImageButton) findViewById(R.id.ibtnShare);

		/*
		 * Handling Sharing List Event
		 */
		imgShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Dialog listDialog = new Dialog(v.getContext());
				listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				listDialog.setContentView(R.layout.dialog_select_list);
				ListView list_share = (ListView) listDialog
						.findViewById(R.id.share_list);

				/*
				 * Getting the list of User's List
				 */
				DBHelper.openDataBase();
				List names = new ArrayList();
				// This reassigns the listNames field to a freshly read list; the screen's adapter
				// still shows the list it was given in onCreate.
				listNames = DBHelper.getUserLists();
				DBHelper.close();

				/*
				 * Checking whether the user has List or not
				 */
				if (listNames.size() != 0) {
					for (int i = 0; i < listNames.size(); i++) {
						names.add(listNames.get(i).getListName());
					}

				ArrayAdapter namesAdapter = new ArrayAdapter(
						v.getContext(),
						android.R.layout.simple_list_item_1, names);
					list_share.setAdapter(namesAdapter);

				/*
				 * Checking the Number if Lists user has
				 */
				if (names.size() > 1) {
					// Two or more lists open the picker dialog; exactly one is shared at once,
					// followed by a StartApp ad and a load of the next.
					listDialog.show();
				} else {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = Message.formatListToSend(
							getBaseContext(), names.get(0).toString());
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Shopping List");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent,
							"Share via"));
                    startAppAd.showAd();
                    startAppAd.loadAd();
                }
				} else {
					Toast.makeText(getApplicationContext(), "Nothing to share",
							Toast.LENGTH_SHORT).show();

				}
				// The listener is attached even when the dialog is not shown; position matches
				// names because the dialog's adapter was built from it.
				list_share.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						/*
						 * Sharing the list as a text via Intent Service
						 */
						String table = names.get(position).toString();
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						String shareBody = Message.formatListToSend(
								getBaseContext(), table);
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Shopping List");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharingIntent,
								"Share via"));
						listDialog.cancel();
					}

				});
			}

		});

	}

	/**
	 * Adds a smart-banner AdView to R.id.adLayout and starts loading it; adView stays null until
	 * this runs, hence the null checks in the lifecycle methods.
	 */
	private void showAd(String size) {
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.
		adView.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
        startAppAd.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
        startAppAd.onPause();
	}
    @Override
    public void onBackPressed()
    {
        // StartApp is told of the back press first, then super.onBackPressed finishes the
        // activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

}
