/*
 * Checks the screen that lists the user's lists for filling: adding a list through the name
 * dialog, how names are rewritten and refused, opening a list and removing it. A second test runs
 * the dialog in touch mode to see it close on Cancel and on Done with nothing typed.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;
import android.widget.TextView;

import com.gardero.DB.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ListOfListsSelectActivityTest {

	@Test
	public void addsRenamedListsAfterAShareRefusesDuplicateAndEmptyNamesOpensAndRemoves() {
		ListOfLists_select_Activity lists = Screens.selectScreen();
		TextView message = lists.findViewById(R.id.txtMsg);
		assertEquals("You have no Lists", message.getText().toString());

		// Sharing first, while there are no lists, must leave the screen able to add lists
		// afterwards.
		lists.findViewById(R.id.ibtnShare).performClick();
		// Spaces, dots and the signs #, % and $ become underscores, so this name is stored as
		// Veg_list_2___.
		Screens.newList(lists, "Veg list.2#%$");
		// This rewrites to a name differing only in letter case, which is refused as a duplicate.
		Screens.newList(lists, "VEG LIST_2#%$");
		// An empty name adds nothing; after the three tries the dialog is closed.
		Screens.newList(lists, "");
		assertFalse(Screens.dialog().isShowing());

		assertEquals(1, lists.getListAdapter().getCount());
		assertEquals("", message.getText().toString());
		assertEquals("Veg_list_2___", ((TextView) Screens.row(lists.getListView(), 0).findViewById(R.id.name_of_list)).getText().toString());
		DatabaseHelper db = new DatabaseHelper(lists);
		assertEquals("Veg_list_2___", db.getUserLists().get(0).getListName());
		// Adding a list also creates its table, which starts empty.
		assertEquals(0, db.getNoOfItemsForCategory("1", "Veg_list_2___"));
		Screens.row(lists.getListView(), 0).findViewById(R.id.name_of_list).performClick();
		// Opening the list passes its stored id to the category screen under list_id.
		assertEquals(db.getUserLists().get(0).getList_id(),
				Screens.opened(lists, CategoryListForSelectActivity.class).getIntent().getStringExtra("list_id"));

		Screens.row(lists.getListView(), 0).findViewById(R.id.imgRemove).performClick();
		assertEquals(0, lists.getListAdapter().getCount());
		assertEquals("You have no lists", message.getText().toString());
		assertEquals(0, db.getUserLists().size());
		// Removing a list drops its table too.
		assertThrows(SQLiteException.class, () -> db.getNoOfItemsForCategory("1", "Veg_list_2___"));
	}

	/** Native graphics puts the window in touch mode, as on a phone; the name field is never tapped. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void nameDialogClosesOnCancelAndOnEmptyDoneInTouchMode() {
		ListOfLists_select_Activity lists = Screens.selectScreen();
		assertTrue(lists.getWindow().getDecorView().isInTouchMode());

		// Each button is tried on a fresh dialog; neither may leave a list behind.
		for (int button : new int[] { R.id.btnCancel, R.id.btnDone }) {
			lists.findViewById(R.id.addNewList).performClick();
			Screens.dialog().findViewById(button).performClick();
			assertFalse(Screens.dialog().isShowing());
		}
		assertEquals(0, lists.getListAdapter().getCount());
		assertEquals(0, new DatabaseHelper(lists).getUserLists().size());
	}
}
