/*
 * Checks the category picker, reached the way a user reaches it: from the launcher through Select,
 * a new list and a tap on its name. categoriesOfNewList is shared with the item picker's tests, so
 * they start from the same screen.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListForSelectActivityTest {

	/** From the launcher to the category screen of a new list. */
	static CategoryListForSelectActivity categoriesOfNewList(String name) {
		ListOfLists_select_Activity lists = Screens.selectScreen();
		Screens.newList(lists, name);
		// Row 0 is the new list, since it is the only one.
		Screens.row(lists.getListView(), 0).findViewById(R.id.name_of_list).performClick();
		return Screens.opened(lists, CategoryListForSelectActivity.class).get();
	}

	@Test
	public void showsEveryCategoryInTamilAndOpensItsItemsForTheList() {
		CategoryListForSelectActivity categories = categoriesOfNewList("Weekly");

		assertEquals("Weekly : Categories", ((TextView) categories.findViewById(R.id.txt_activity_name)).getText().toString());
		// The bundled database holds four categories.
		assertEquals(4, categories.getListView().getCount());
		assertEquals("பழங்கள்", ((TextView) Screens.row(categories.getListView(), 1).findViewById(R.id.category_name)).getText().toString());

		// Position 1 is the fruit category, so the item screen it opens must carry that name, the
		// list's name in its title and the first fruit as row 0.
		shadowOf(categories.getListView()).performItemClick(1);
		GroceryItemListForSelectActivity items = Screens.opened(categories, GroceryItemListForSelectActivity.class).get();
		assertEquals("Weekly : Select Items", ((TextView) items.findViewById(R.id.txt_activity_name)).getText().toString());
		assertEquals("பழங்கள்", ((TextView) items.findViewById(R.id.catName)).getText().toString());
		assertEquals("வாழைப்பழம்", ((TextView) Screens.row(items.getListView(), 0).findViewById(R.id.txtItemName)).getText().toString());
	}
}
