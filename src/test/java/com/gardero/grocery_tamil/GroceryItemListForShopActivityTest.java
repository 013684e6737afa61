/*
 * Checks the shopping screen for one category, where items are ticked as bought and given a
 * quantity and a price. The list Weekly holds the three vegetables and is reached through the
 * progress screen. Results are read back from the list's table; pendings joins each item's pending
 * value in table order, e.g. "true false false" after ticking the first.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroceryItemListForShopActivityTest {

	private static String pendings(GroceryItemListForShopActivity items) {
		String pending = "";
		for (FinalList entry : new DatabaseHelper(items).readListForThisCategory("1", "Weekly"))
			pending += entry.getPending() + " ";
		return pending.trim();
	}

	@Test
	public void ticksBoughtSetsQuantityAndPriceSelectsAllAndResets() {
		// Stored before any screen opens, so the shop screens pick up "₹" as the currency for the
		// price dialog and the row.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("currency", "₹").commit();
		CategoryListForShopActivity progress = CategoryListForShopActivityTest.shopping("Weekly", "1").get();
		shadowOf(progress.getListView()).performItemClick(0);
		GroceryItemListForShopActivity items = Screens.opened(progress, GroceryItemListForShopActivity.class).get();
		assertEquals("காய்கறிகள்", ((TextView) items.findViewById(R.id.catName)).getText().toString());

		// Ticking sets pending to "true" for that item only.
		Screens.row(items.getListView(), 0).findViewById(R.id.checkStatus_shop).performClick();
		assertEquals("true false false", pendings(items));

		Screens.row(items.getListView(), 0).findViewById(R.id.qtyValue_shop).performClick();
		Dialog dialog = Screens.dialog();
		assertEquals("kg", ((TextView) dialog.findViewById(R.id.unit)).getText().toString());
		assertEquals("₹", ((TextView) dialog.findViewById(R.id.curUnit)).getText().toString());
		((EditText) dialog.findViewById(R.id.editTextQty)).setText("2");
		((EditText) dialog.findViewById(R.id.editTextPrice)).setText("40");
		// Done saves the quantity with the unit appended and the price as typed; the row then
		// shows the price after the currency.
		dialog.findViewById(R.id.btnDone).performClick();
		List<FinalList> saved = new DatabaseHelper(items).readListForThisCategory("1", "Weekly");
		assertEquals("2 kg", saved.get(0).getQty());
		assertEquals("40", saved.get(0).getPrice());
		assertEquals("₹ 40", ((TextView) Screens.row(items.getListView(), 0).findViewById(R.id.priceValue_shop)).getText().toString());

		CheckBox selectAll = items.findViewById(R.id.chkSelectAllForShop);
		// Select all sets every item to true, and a second press sets every item back to false.
		selectAll.performClick();
		assertEquals("true true true", pendings(items));
		selectAll.performClick();
		assertEquals("false false false", pendings(items));
		selectAll.performClick();
		// Reset after select all clears every item and unticks the box.
		items.findViewById(R.id.btnResetForShop).performClick();
		assertEquals("false false false", pendings(items));
		assertFalse(selectAll.isChecked());
	}
}
