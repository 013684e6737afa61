/*
 * Checks DatabaseHelper against the database bundled with the app. Each test first launches the
 * dashboard, which copies that database into place, then works on a helper over the application
 * context. The tests follow a per-list table from creation to drop, check that the user-lists
 * table survives a second start, and check that a failed copy is tried again later.
 */
package com.gardero.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteException;

import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DAO.Item;
import com.gardero.DB.DAO.ListDetails;
import com.gardero.grocery_tamil.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	/**
	 * Launching the dashboard copies the bundled database into place, so the helper returned here
	 * reads the shipped categories and items.
	 */
	private static DatabaseHelper start() {
		Robolectric.buildActivity(DashboardActivity.class).setup();
		return new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aListTableUnderANameThatNeedsQuotingIsFilledReadCountedUpdatedAndDropped() {
		DatabaseHelper db = start();
		// The apostrophe and double quotes make every statement that names the list's table depend
		// on the helper quoting that name.
		String name = "Anna's \"big\" list";
		db.openDataBase();
		db.createTable(name);
		// Category 1 holds three items, so this puts three rows on the list, with tomato first.
		db.addToListOnSelectAll(db.getItemsForThisCategory("1"), name);
		Item banana = db.getItemsForThisCategory("2").get(0);
		db.addToList(banana, name);
		// Adding the same item twice still leaves one row for it, as the count of 1 for category 2
		// below shows.
		db.addToList(banana, name);

		List<FinalList> vegetables = db.readListForThisCategory("1", name);
		assertEquals(3, vegetables.size());
		FinalList tomato = vegetables.get(0);
		// A freshly added item reads back with quantity "0", pending "false" and no price or
		// location.
		assertEquals("1 தக்காளி 0 false null null", tomato.getItem_id() + " " + tomato.getItemName() + " " + tomato.getQty()
				+ " " + tomato.getPending() + " " + tomato.getPrice() + " " + tomato.getLocation());
		assertEquals(1, db.getNoOfItemsForCategory("2", name));
		assertEquals(0, db.getNoOfItemsForCategory("3", name));

		// The surrounding spaces are stored trimmed, as the read-back shows; marking one of the
		// three items true leaves two pending.
		tomato.setPending(" true ");
		tomato.setPrice("40");
		db.updateItemInLIST_TABLE(tomato, name);
		assertEquals(3, db.getNoOfItemsForCategory("1", name));
		assertEquals(2, db.getNoOfItemsPending("1", name));
		FinalList saved = db.readListForThisCategory("1", name).get(0);
		assertEquals("true 40", saved.getPending() + " " + saved.getPrice());

		db.deleteItemFromList(banana, name);
		assertEquals(0, db.getNoOfItemsForCategory("2", name));
		// Reopened before the drop; afterwards the table is gone, so counting in it throws.
		db.openDataBase();
		db.dropTable(name);
		assertThrows(SQLiteException.class, () -> db.getNoOfItemsForCategory("1", name));
	}

	@Test
	public void theBundledDatabaseIsCopiedOnlyOnTheFirstStart() {
		DatabaseHelper db = start();
		// The list row and its location are written into the copied database file.
		db.createList(new ListDetails("Weekly"));
		db.updateLocation("D Mart", "Weekly");

		// A second launch must not copy the bundled database over the existing one, or the list
		// made above would be lost.
		start();
		List<ListDetails> lists = db.getUserLists();
		assertEquals(1, lists.size());
		assertEquals("Weekly D Mart", lists.get(0).getListName() + " " + lists.get(0).getLocation());
		db.deleteFromUserLists("Weekly");
		assertEquals(0, db.getUserLists().size());
	}

	@Test
	public void aFailedCopyOfTheBundledDatabaseIsReportedAndTriedAgainOnTheNextStart() {
		// A context whose asset manager is empty, so the bundled database cannot be read from it.
		Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return new AssetManager();
			}
		};
		assertThrows(IOException.class, () -> new DatabaseHelper(noAssets).createDataBase());
		// The failed copy leaves nothing that stops the next normal start from copying, so the
		// four categories are there.
		assertEquals(4, start().getAllCatagories().size());
	}
}
