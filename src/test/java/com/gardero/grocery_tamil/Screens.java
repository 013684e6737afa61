package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.gardero.DB.DAO.ListDetails;
import com.gardero.DB.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Moves through the app as a user does, from the launcher screen on. */
final class Screens {

	private Screens() {
	}

	static DashboardActivity launch() {
		return Robolectric.buildActivity(DashboardActivity.class).setup().get();
	}

	/** From the launcher, through its Select button, to the screen of the user's lists. */
	static ListOfLists_select_Activity selectScreen() {
		DashboardActivity dashboard = launch();
		dashboard.findViewById(R.id.selectBtn).performClick();
		return opened(dashboard, ListOfLists_select_Activity.class).get();
	}

	/** Opens the screen that from has just started, with the intent it was started with. */
	static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The row at position as the list draws it now. */
	static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The row at position once the whole list has been drawn again. */
	static View redrawnRow(ListView list, int position) {
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		return row(list, position);
	}

	/** The dialog shown last, once it is drawn. */
	static Dialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Types name into the add-list dialog of the select screen and presses Done. */
	static void newList(ListOfLists_select_Activity lists, String name) {
		lists.findViewById(R.id.addNewList).performClick();
		((EditText) dialog().findViewById(R.id.editText_ListName)).setText(name);
		dialog().findViewById(R.id.btnDone).performClick();
	}

	/** Makes a list through the app's database code and puts every item of the given categories on it. */
	static void makeList(String name, String... categoryIds) {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.createList(new ListDetails(name));
		db.openDataBase();
		db.createTable(name);
		for (String category : categoryIds)
			db.addToListOnSelectAll(db.getItemsForThisCategory(category), name);
		db.close();
	}

	/** The text that from has just offered through the "Share via" chooser. */
	static String shared(Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}
}
