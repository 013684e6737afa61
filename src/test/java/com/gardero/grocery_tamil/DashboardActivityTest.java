/*
 * Checks the launcher screen: its title, the screen size it records, and the database it copies on
 * start, which holds four categories and no lists. It also checks the two buttons that open the
 * Select and Shop list screens.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gardero.DB.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	@Test
	public void startCopiesTheDatabaseAndOpensSelectAndShop() {
		DashboardActivity dashboard = Screens.launch();

		assertEquals("Grocery List", ((TextView) dashboard.findViewById(R.id.txt_activity_name)).getText().toString());
		// Robolectric's default device configuration has a normal-size screen.
		assertEquals("normal", DashboardActivity.screen_size);
		assertTrue(dashboard.getDatabasePath("groceryDB_tam").exists());
		DatabaseHelper db = new DatabaseHelper(dashboard);
		assertEquals(4, db.getAllCatagories().size());
		assertEquals(0, db.getUserLists().size());

		// Each press must start the expected screen; opened asserts the class named in the started
		// intent.
		dashboard.findViewById(R.id.selectBtn).performClick();
		Screens.opened(dashboard, ListOfLists_select_Activity.class);
		dashboard.findViewById(R.id.shopBtn).performClick();
		Screens.opened(dashboard, ListOfLists_shop_Activity.class);
	}
}
