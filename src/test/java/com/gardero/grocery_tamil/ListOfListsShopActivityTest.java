/*
 * Checks the screen that lists the user's lists for shopping. It sets a list's location through
 * its dialog, chooses the currency from a dropdown, and opens a list so that its name, location
 * and currency travel to the progress screen. The list itself is made through the database before
 * the Shop button is pressed.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.gardero.DB.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListOfListsShopActivityTest {

	@Test
	public void savesLocationAndCurrencyAndOpensAListWithThem() {
		DashboardActivity dashboard = Screens.launch();
		Screens.makeList("Weekly");
		dashboard.findViewById(R.id.shopBtn).performClick();
		ListOfLists_shop_Activity lists = Screens.opened(dashboard, ListOfLists_shop_Activity.class).get();
		View row = Screens.row(lists.getListView(), 0);
		assertEquals("Weekly", ((TextView) row.findViewById(R.id.name_of_list_shop)).getText().toString());

		row.findViewById(R.id.txtLocation).performClick();
		Dialog dialog = Screens.dialog();
		AutoCompleteTextView location = dialog.findViewById(R.id.autoCompleteLocation);
		// The location dialog offers fixed suggestions, and "D Mart" is the fourth.
		assertEquals("D Mart", location.getAdapter().getItem(3));
		location.setText("D Mart");
		dialog.findViewById(R.id.btnDone).performClick();
		assertEquals("D Mart", ((TextView) Screens.row(lists.getListView(), 0).findViewById(R.id.txtLocation)).getText().toString());
		// The location is saved on the list's row in the user-lists table, as well as shown on the
		// screen.
		assertEquals("D Mart", new DatabaseHelper(lists).getUserLists().get(0).getLocation());

		AutoCompleteTextView currency = lists.findViewById(R.id.acTextView);
		currency.showDropDown();
		// Runs the pending main-thread work so the dropdown popup is built before an item in it is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// The popup is reached through the view's private mPopup field; position 2 is "$".
		ReflectionHelpers.<ListPopupWindow>getField(currency, "mPopup").performItemClick(2);
		assertEquals("$", currency.getText().toString());
		// The choice is kept in the settings preferences under the key currency.
		assertEquals("$", lists.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("currency", null));

		// Opening the list carries the saved location and currency as extras.
		Screens.row(lists.getListView(), 0).findViewById(R.id.name_of_list_shop).performClick();
		Intent opened = Screens.opened(lists, CategoryListForShopActivity.class).getIntent();
		assertEquals("Weekly", opened.getStringExtra("list_name"));
		assertEquals("D Mart", opened.getStringExtra("location"));
		assertEquals("$", opened.getStringExtra("currency"));
	}
}
