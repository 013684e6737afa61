/*
 * Checks the screen where items of one category are ticked onto a list, always the vegetables of
 * the list Weekly. Rows are reached through the category picker, and edits go through the same
 * taps and quantity dialog a user sees. Each result is checked against the list's table and
 * against the rows once they are drawn again. The tests cover ticking, quantities, select all and
 * reset, a reopened screen that must reflect saved items, and a category with no items.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroceryItemListForSelectActivityTest {

	private static GroceryItemListForSelectActivity vegetables(CategoryListForSelectActivity categories) {
		// Position 0 is category 1, which is why onList reads category "1".
		shadowOf(categories.getListView()).performItemClick(0);
		return Screens.opened(categories, GroceryItemListForSelectActivity.class).get();
	}

	private static List<FinalList> onList(GroceryItemListForSelectActivity items) {
		// A fresh helper on each call, so the result is what was saved, not what the screen holds.
		return new DatabaseHelper(items).readListForThisCategory("1", "Weekly");
	}

	private static void setQuantity(View row, String quantity) {
		row.findViewById(R.id.qtyValue).performClick();
		Dialog dialog = Screens.dialog();
		// The dialog shows the item's unit, kg for the first vegetable, which is what the stored
		// quantity gets appended.
		assertEquals("kg", ((TextView) dialog.findViewById(R.id.unit)).getText().toString());
		((EditText) dialog.findViewById(R.id.editTextQty)).setText(quantity);
		dialog.findViewById(R.id.btnDone).performClick();
	}

	/** Checks that every row shows what the list's table holds, once the list is drawn again. */
	private static void assertRowsShowTheList(GroceryItemListForSelectActivity items) {
		List<FinalList> saved = onList(items);
		ListView list = items.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			View row = Screens.redrawnRow(list, i);
			String qty = "";
			boolean ticked = false;
			// Row i is expected to show item id i + 1, so this relies on category 1's ids running
			// 1, 2, 3 in row order.
			for (FinalList entry : saved)
				if (entry.getItem_id().equals(String.valueOf(i + 1))) {
					ticked = true;
					// A stored quantity of "0" means none was set, and the row then shows it
					// blank.
					qty = entry.getQty().equals("0") ? "" : entry.getQty();
				}
			assertEquals("row " + i, ticked, ((CheckBox) row.findViewById(R.id.checkStatus)).isChecked());
			assertEquals("row " + i, qty, ((TextView) row.findViewById(R.id.qtyValue)).getText().toString());
		}
	}

	@Test
	public void ticksSetsQuantityUnticksSelectsAllAndResets() {
		GroceryItemListForSelectActivity items = vegetables(CategoryListForSelectActivityTest.categoriesOfNewList("Weekly"));
		ListView list = items.getListView();
		// An array, so the observer's anonymous class can increase the count.
		int[] changes = { 0 };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		Screens.redrawnRow(list, 0);
		// redrawnRow calls notifyDataSetChanged once; a higher count would mean that binding a row
		// announces a change itself.
		assertEquals("binding the rows announces no change of its own", 1, changes[0]);

		Screens.row(list, 0).findViewById(R.id.checkStatus).performClick();
		assertEquals("1", onList(items).get(0).getItem_id());
		// Ticking stores the item with quantity "0", meaning no quantity yet.
		assertEquals("0", onList(items).get(0).getQty());

		setQuantity(Screens.row(list, 0), "3");
		// The number typed is saved with the item's unit appended.
		assertEquals("3 kg", onList(items).get(0).getQty());
		assertEquals("3 kg", ((TextView) Screens.row(list, 0).findViewById(R.id.qtyValue)).getText().toString());

		Screens.row(list, 0).findViewById(R.id.checkStatus).performClick();
		// Unticking deletes the row from the list's table rather than marking it.
		assertEquals(0, onList(items).size());

		CheckBox selectAll = items.findViewById(R.id.chkSelectAll);
		selectAll.performClick();
		assertEquals(3, onList(items).size());
		assertRowsShowTheList(items);

		// Reset empties the list for this category and clears the select-all box.
		items.findViewById(R.id.btnReset).performClick();
		assertEquals(0, onList(items).size());
		assertFalse(selectAll.isChecked());
		assertRowsShowTheList(items);
	}

	@Test
	public void rowsFollowTheListOnAScreenReopenedForItemsAlreadyOnIt() {
		CategoryListForSelectActivity categories = CategoryListForSelectActivityTest.categoriesOfNewList("Weekly");
		GroceryItemListForSelectActivity first = vegetables(categories);
		// Setting a quantity on an unticked row puts that item on the list as well; the second
		// screen below must find both.
		setQuantity(Screens.row(first.getListView(), 0), "2");
		setQuantity(Screens.row(first.getListView(), 1), "1");

		// A second item screen opened on the same category, as after going back and in again.
		GroceryItemListForSelectActivity items = vegetables(categories);
		assertRowsShowTheList(items);
		assertEquals("2 kg", ((TextView) Screens.row(items.getListView(), 0).findViewById(R.id.qtyValue)).getText().toString());
		// Clearing the quantity keeps the item on the list, since unticking it next still leaves
		// the second item.
		setQuantity(Screens.row(items.getListView(), 0), "");
		assertRowsShowTheList(items);

		Screens.row(items.getListView(), 0).findViewById(R.id.checkStatus).performClick();
		assertEquals(1, onList(items).size());
		assertRowsShowTheList(items);

		CheckBox selectAll = items.findViewById(R.id.chkSelectAll);
		selectAll.performClick();
		assertTrue(selectAll.isChecked());
		assertRowsShowTheList(items);
		// A second press on select all takes every item of the category off the list.
		selectAll.performClick();
		assertEquals(0, onList(items).size());
		assertRowsShowTheList(items);

		// Reset with select all ticked still empties the list.
		selectAll.performClick();
		items.findViewById(R.id.btnReset).performClick();
		assertEquals(0, onList(items).size());
		assertRowsShowTheList(items);
	}

	@Test
	public void resetAndSelectAllWorkOnACategoryWithNoItems() {
		CategoryListForSelectActivity categories = CategoryListForSelectActivityTest.categoriesOfNewList("Weekly");
		// Deletes category 1's items straight from the items table, so the screen opens with no
		// rows.
		new DatabaseHelper(categories).getWritableDatabase().delete("items", "cat_id = ?", new String[] { "1" });
		GroceryItemListForSelectActivity items = vegetables(categories);
		assertEquals(0, items.getListView().getCount());

		// Neither button may fail on zero rows, and nothing ends up on the list.
		items.findViewById(R.id.btnReset).performClick();
		items.findViewById(R.id.chkSelectAll).performClick();
		items.findViewById(R.id.chkSelectAll).performClick();
		assertEquals(0, onList(items).size());
	}
}
