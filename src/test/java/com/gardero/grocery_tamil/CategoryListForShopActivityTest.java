/*
 * Checks the shopping-progress screen, which shows for each category how many items on a list are
 * bought, pending and in total. shopping builds the list straight through the database, then walks
 * from the launcher through Shop to the list's row. It returns the controller so a test can drive
 * the screen's lifecycle.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoryListForShopActivityTest {

	/** From the launcher through the shop screen to the shopping progress of a list made of the given categories. */
	static ActivityController<CategoryListForShopActivity> shopping(String name, String... categoryIds) {
		DashboardActivity dashboard = Screens.launch();
		// Putting whole categories on the list makes every count predictable: three items per
		// category in these tests.
		Screens.makeList(name, categoryIds);
		dashboard.findViewById(R.id.shopBtn).performClick();
		ListOfLists_shop_Activity lists = Screens.opened(dashboard, ListOfLists_shop_Activity.class).get();
		Screens.row(lists.getListView(), 0).findViewById(R.id.name_of_list_shop).performClick();
		return Screens.opened(lists, CategoryListForShopActivity.class);
	}

	/**
	 * Compares a row's four text fields with the expected category name and its done, pending and
	 * total counts.
	 */
	private static void assertCounts(View row, String category, String done, String pending, String total) {
		assertEquals(category, ((TextView) row.findViewById(R.id.textNameView)).getText().toString());
		assertEquals(done, ((TextView) row.findViewById(R.id.textDone)).getText().toString());
		assertEquals(pending, ((TextView) row.findViewById(R.id.textPending)).getText().toString());
		assertEquals(total, ((TextView) row.findViewById(R.id.textTotal)).getText().toString());
	}

	@Test
	public void countsEachCategoryOnTheListAndRecountsOnReturn() {
		ActivityController<CategoryListForShopActivity> shop = shopping("Weekly", "1", "3");
		CategoryListForShopActivity progress = shop.get();
		assertEquals("Weekly : Shopping", ((TextView) progress.findViewById(R.id.txt_activity_name)).getText().toString());
		ListView list = progress.getListView();
		// Only the two categories on the list get rows, not all four.
		assertEquals(2, list.getCount());
		assertCounts(Screens.row(list, 1), "தானியங்கள்", "0", "3", "3");

		shadowOf(list).performItemClick(1);
		// Paused as a real switch to another screen would pause it, so that the resume below makes
		// the screen count again.
		shop.pause();
		GroceryItemListForShopActivity grains = Screens.opened(progress, GroceryItemListForShopActivity.class).get();
		// Ticking an item marks it bought in the list's table.
		Screens.row(grains.getListView(), 0).findViewById(R.id.checkStatus_shop).performClick();
		shop.resume();

		// After resume the grains row reads one done and two pending, while the vegetables row is
		// unchanged.
		assertCounts(Screens.row(list, 0), "காய்கறிகள்", "0", "3", "3");
		assertCounts(Screens.row(list, 1), "தானியங்கள்", "1", "2", "3");
	}
}
