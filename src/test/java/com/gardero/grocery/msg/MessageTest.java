/*
 * Checks the plain-text form of a list that the share buttons send. Each test launches the
 * dashboard so the database is in place, then creates an empty table for the list Weekly. The text
 * is built from what that table holds and from the currency in
 * ListOfLists_shop_Activity.curr_shopping.
 */
package com.gardero.grocery.msg;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DatabaseHelper;
import com.gardero.grocery_tamil.DashboardActivity;
import com.gardero.grocery_tamil.ListOfLists_shop_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	private Application app;
	private DatabaseHelper db;

	@Before
	public void startWithAnEmptyList() {
		Robolectric.buildActivity(DashboardActivity.class).setup();
		app = RuntimeEnvironment.getApplication();
		db = new DatabaseHelper(app);
		db.openDataBase();
		db.createTable("Weekly");
	}

	@Test
	public void givesHeadersOfFilledCategoriesQuantitiesAndPricesWithTheCurrency() {
		// One item each from categories 1 and 3; category 2 stays empty and gets no header.
		db.addToList(db.getItemsForThisCategory("1").get(0), "Weekly");
		db.addToList(db.getItemsForThisCategory("3").get(0), "Weekly");
		FinalList tomato = db.readListForThisCategory("1", "Weekly").get(0);
		// An empty quantity leaves the item's line as just its name.
		tomato.setQty("");
		db.updateItemInLIST_TABLE(tomato, "Weekly");
		FinalList rice = db.readListForThisCategory("3", "Weekly").get(0);
		rice.setQty("2 kg");
		rice.setPrice("40");
		db.updateItemInLIST_TABLE(rice, "Weekly");

		// The currency is a static field that outlives a test, so it is set explicitly here. With
		// null the price is printed bare; with "₹" it is prefixed, giving "Price: ₹ 40".
		ListOfLists_shop_Activity.curr_shopping = null;
		assertEquals("Vegetables \nTomato\nGrains \nRice Qty: 2 kg / Price: 40\n", Message.formatListToSend(app, "Weekly"));
		ListOfLists_shop_Activity.curr_shopping = "₹";
		assertEquals("Vegetables \nTomato\nGrains \nRice Qty: 2 kg / Price: ₹ 40\n", Message.formatListToSend(app, "Weekly"));
	}

	@Test
	public void anEmptyListHasNothingToBuy() {
		assertEquals("Nothing to buy !!", Message.formatListToSend(app, "Weekly"));
	}
}
