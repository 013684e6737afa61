/*
 * Entry screen that works out a screen-size label kept in a static field for other screens to
 * read, makes sure the database exists, and routes its two buttons to the list screens for picking
 * items and for shopping. Its share button reads the user's lists and shares one as text built by
 * Message. It asks which list through a dialog only when more than one exists. The helper is
 * opened only around the list query.
 */
package com.gardero.grocery_tamil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.DB.DAO.ListDetails;
import com.gardero.DB.DatabaseHelper;
import com.gardero.grocery.msg.Message;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends Activity {
	TextView txt;
	ImageButton selectBtn, shopBtn;
	DatabaseHelper databaseHelper; 

	/**
	 * These are static so other activities can read them after this one has run; they hold nothing
	 * until onCreate sets them.
	 */
	public static String screen_size, packagename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform only accepts window features
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//ads init
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true); 
		//ads splash and slider
		StartAppAd.showSplash(this, savedInstanceState);		
		StartAppAd.showSlider(this); 

		setContentView(R.layout.activity_dashboard);

		// Masks out the size bits of screenLayout. Only large and normal get their own label, so
		// small, extra-large and undefined sizes all end up as "small".
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			screen_size = "large";
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			screen_size = "normal";
		} else {
			screen_size = "small";
		}

		txt = (TextView) findViewById(R.id.txt_activity_name);
		txt.setText(R.string.title_activity_dashboard);

		packagename = getPackageName();

		databaseHelper = new DatabaseHelper(this);

		try {
			// This only creates the database; it stays closed until the share button opens it, and
			// the other screens open their own helpers.
			databaseHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		selectBtn = (ImageButton) findViewById(R.id.selectBtn);
		shopBtn = (ImageButton) findViewById(R.id.shopBtn);
		

		addCustomTitle();
		selectBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DashboardActivity.this,
						ListOfLists_select_Activity.class);
				startActivity(intent);
			}

		});

		shopBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DashboardActivity.this,
						ListOfLists_shop_Activity.class);
				startActivity(intent);
			}

		});
	}

	private void addCustomTitle() {

		ImageButton imgShare = (ImageButton) findViewById(R.id.ibtnShare);
		imgShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog listDialog = new Dialog(v.getContext());
				listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				listDialog.setContentView(R.layout.dialog_select_list);
				ListView list_share = (ListView) listDialog
						.findViewById(R.id.share_list);

				// The connection is held just long enough to read the list names; the dialog and
				// share path below use only the copied names.
				databaseHelper.openDataBase();
				final ArrayList names = new ArrayList();
				final List<ListDetails> listNames = databaseHelper
						.getUserLists();
				databaseHelper.close();

				if (listNames.size() != 0) {
					for (int i = 0; i < listNames.size(); i++) {
						names.add((listNames.get(i).getListName()));
					}

					ArrayAdapter namesAdapter = new ArrayAdapter(
							v.getContext(),
							android.R.layout.simple_list_item_1, names);
					list_share.setAdapter(namesAdapter);

					// With exactly one list, the dialog is skipped and that list is shared at once
					// through index 0; with two or more, the user picks one from the dialog.
					if (names.size() > 1)
						listDialog.show();
					else {

						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						String shareBody = Message.formatListToSend(
								getBaseContext(), names.get(0).toString());
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Shopping List");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharingIntent,
								"Share via"));
					}
				} else {
					// No lists means there is nothing to format, so only a short toast is shown.
					Toast.makeText(getApplicationContext(),
							"Nothing to share", Toast.LENGTH_SHORT).show();
				}

				// The click listener is attached on every share tap, but it only fires when the
				// dialog was shown, which happens only when there are at least two lists.
				list_share
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View v, int position, long id) {

								// The clicked position matches names because the adapter was
								// built from that list.
								String table = names.get(position).toString();

								Intent sharingIntent = new Intent(
										Intent.ACTION_SEND);
								sharingIntent.setType("text/plain");
								String shareBody = Message
										.formatListToSend(getBaseContext(),
												table);
								sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
										"Shopping List");
								sharingIntent.putExtra(Intent.EXTRA_TEXT,
										shareBody);
								startActivity(Intent.createChooser(
										sharingIntent, "Share via"));
								
								
								// Closes the picker once the chooser has been started for the
								// chosen list.
								listDialog.cancel();
							}

						});

			}

		});
	}

}
