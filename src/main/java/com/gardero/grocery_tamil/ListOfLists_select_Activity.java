/*
 * Shows the user's saved lists for picking one to edit, lets the user create a new list, and
 * shares a list as plain text. onCreate loads the lists from DatabaseHelper into listNames and
 * hands that same List object to the adapter, so the create dialog can reload it in place and
 * refresh the adapter. Row clicks come back through onClick, which reads the row position and the
 * list from the clicked view's tags and opens CategoryListForSelectActivity with that list's id
 * and name. The share button in the custom title rereads the lists from the database on each
 * click.
 */
package com.gardero.grocery_tamil;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.gardero.adapters.ListOfLists_select_Adapter;
import com.gardero.grocery.msg.Message;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class ListOfLists_select_Activity extends ListActivity implements
		OnClickListener {

	/*
	 * Ad Related Details
	 */
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/*
	 * Variable declarations
	 */
	ImageButton createNewList;
	ListOfLists_select_Adapter adapter;
	TextView message;
    /**
     * Built at field initialisation with this activity as its context; onResume and onPause
     * forward to it, and a StartApp ad is shown through it after a list is shared directly.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    TextView txt;
	/**
	 * Static, so it is shared by all instances and overwritten by each onCreate; the create dialog
	 * below reads DashboardActivity.screen_size, not this field.
	 */
	public static String screen_size;

	DatabaseHelper DBHelper;
	/**
	 * Raw List of ListDetails; the adapter displays this same object, so the list on screen only
	 * changes if it is changed in place (clear/addAll) and notifyDataSetChanged is called.
	 */
	List listNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android does not allow window features to be
		// requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.list_of_lists_select);

		/*
		 * Action Bar
		 */
		txt = (TextView) findViewById(R.id.txt_activity_name);
		txt.setText(R.string.title_activity_list_of_lists_select);
		// Runs after setContentView because it looks up the share button in the layout set there.
		addCustomTitle();

		/*
		 * Mapping the variables
		 */
		createNewList = (ImageButton) findViewById(R.id.addNewList);
		message = (TextView) findViewById(R.id.txtMsg);
		DBHelper = new DatabaseHelper(this);

		/*
		 * Checking the screen size
		 */
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			screen_size = "large";
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			screen_size = "normal";
		} else {
			screen_size = "small";
		}

		/*
		 * Handling New List Creation
		 */
		createNewList.setOnClickListener(new OnClickListener() {

			// Fields of the anonymous listener, reassigned on every tap, so each tap builds a
			// fresh dialog and the Done and Cancel handlers act on the dialog built last.
			Dialog nameDialog;
			EditText listName;
			Button done, cancel;

			public void onClick(View v) {
				nameDialog = new Dialog(v.getContext());
				nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				nameDialog.setContentView(R.layout.dialog_new_list);
				listName = (EditText) nameDialog
						.findViewById(R.id.editText_ListName);
				done = (Button) nameDialog.findViewById(R.id.btnDone);
				cancel = (Button) nameDialog.findViewById(R.id.btnCancel);
				done.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						/*
						 * Check if the users hasn't entered any List Name
						 */
						if (listName.getText().length() != 0) {

							// Spaces, dots, #, % and $ become underscores, and the same string is
							// later passed to createTable as a table name; for example "Veg &
							// Fruit 2.0" becomes "Veg_&_Fruit_2_0".
							String name = listName.getText()
									.toString().replace(' ', '_')
									.replace('.', '_').replace('#', '_')
									.replace('%', '_').replace('$', '_');
							ListDetails details = new ListDetails();
							boolean flag_exist = false;

							/*
							 * Checking whether the List exist with same name or
							 * not
							 */
							for (int i = 0; i < listNames.size(); i++) {
								if (((ListDetails) listNames.get(i))
										.getListName().equalsIgnoreCase(
												name)) {
									flag_exist = true;
								}
							}

							/*
							 * Creating the List and storing in the DB
							 */
							if (!flag_exist) {
								// createList records the name in the lists data, and createTable
								// then makes a table with the same name, so both use the sanitised
								// string.
								details.setListName(name);
								DBHelper.openDataBase();
								DBHelper.createList(details);
								DBHelper.createTable(name);

								/*
								 * Updating the List Page with the newly added
								 * List
								 */
								// Reloaded in place, so the new entry carries the list_id it was stored with.
								listNames.clear();
								listNames.addAll(DBHelper.getUserLists());
								adapter.notifyDataSetChanged();
								message.setText("");

								// The keyboard is hidden using the focused view's window token
								// before the dialog is cancelled; the same steps run on every exit
								// path of Done and Cancel.
								InputMethodManager imm = (InputMethodManager) nameDialog
										.getWindow().getContext()
										.getSystemService(
												Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(nameDialog
										.getCurrentFocus().getWindowToken(), 0);
								nameDialog.cancel();
							} else {
								InputMethodManager imm = (InputMethodManager) nameDialog
										.getWindow().getContext()
										.getSystemService(
												Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(nameDialog
										.getCurrentFocus().getWindowToken(), 0);
								nameDialog.cancel();
							}
						} else {
							InputMethodManager imm = (InputMethodManager) nameDialog
									.getWindow().getContext()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(nameDialog
									.getCurrentFocus().getWindowToken(), 0);
							nameDialog.cancel();
						}
					}
				});

				cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						InputMethodManager imm = (InputMethodManager) nameDialog
								.getWindow()
								.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(nameDialog
								.getCurrentFocus().getWindowToken(), 0);
						nameDialog.cancel();
					}
				});
				// Gravity is written into the dialog window's attributes before show(): the dialog
				// sits at the top on small screens and is centred on all others.
				Window window = nameDialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				if (DashboardActivity.screen_size.equals("small")) {
					wlp.gravity = Gravity.TOP;
				} else {
					wlp.gravity = Gravity.CENTER;
				}
				window.setAttributes(wlp);
				nameDialog.show();
			}
		});

		// The database is opened only for this read and closed straight after; the returned list
		// is kept in listNames for both the adapter and the create dialog.
		DBHelper.openDataBase();
		listNames = DBHelper.getUserLists();
		DBHelper.close();

		/*
		 * Checking whether the User has Lists or not
		 */
		if (listNames.size() == 0)
			message.setText("You have no Lists");

		/*
		 * Setting the List of existing lists to the List Page
		 */
		adapter = new ListOfLists_select_Adapter(this,
				R.layout.categoryseleclist_adapter, listNames, message);
		setListAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the options menu stays empty.
		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

	}

	@Override
	public void onClick(View v) {

		// The clicked view must carry its row position under R.id.positionID and the backing list
		// under R.id.listNames; a missing position tag fails when it is unboxed to int.
		int pos = (Integer) v.getTag(R.id.positionID);
		List listNames = (List) v.getTag(R.id.listNames);

		Intent intent = new Intent(v.getContext(),
				CategoryListForSelectActivity.class);
		intent.putExtra("list_id",
				((ListDetails) listNames.get(pos)).getList_id());
		intent.putExtra("list_name",
				((ListDetails) listNames.get(pos)).getListName());
		v.getContext().startActivity(intent);
	}

	/*
	 * Adding custom Title
	 */
	private void addCustomTitle() {
		ImageButton imgShare = (ImageButton) findViewById(R.id.ibtnShare);

		/*
		 * Handling Sharing the list
		 */
		imgShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Each tap builds a new dialog and rereads the lists, so a list created a moment
				// ago is included.
				Dialog listDialog = new Dialog(v.getContext());
				listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				listDialog.setContentView(R.layout.dialog_select_list);
				ListView list_share = (ListView) listDialog
						.findViewById(R.id.share_list);

				/*
				 * Getting List of users list to display in dialog
				 */
				DBHelper.openDataBase();
				List names = new ArrayList();
				// The lists are reloaded from the database into a local list; the listNames field
				// stays the list the adapter shows.
				List listNames = DBHelper.getUserLists();
				DBHelper.close();

				/*
				 * Checking whether the user has lists/not
				 */
				if (listNames.size() != 0) {
					// Only the names are copied out; the share text is built from the name alone
					// by Message.formatListToSend.
					for (int i = 0; i < listNames.size(); i++) {
						names.add(((ListDetails) listNames.get(i))
								.getListName());
					}

					ArrayAdapter namesAdapter = new ArrayAdapter(
							v.getContext(),
							android.R.layout.simple_list_item_1, names);
					list_share.setAdapter(namesAdapter);

					/*
					 * Checking the user has multiple list or not
					 */
					if (names.size() > 1) {
						// With two or more lists the user picks one in the dialog; with exactly
						// one it is shared at once without the dialog, and a StartApp ad is then
						// shown and the next one loaded.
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

				/*
				 * Handling List Selection click
				 */
				list_share.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						// position indexes names, which is in the same order as the rows of the
						// dialog's adapter.
						String table = names.get(position).toString();

						/*
						 * Sharing the List via Intent Service
						 */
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
	 * this runs, which is why the lifecycle methods test it for null.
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
        // StartApp is paused after super.onPause, whereas the AdView is paused before it.
        startAppAd.onPause();
	}
}
