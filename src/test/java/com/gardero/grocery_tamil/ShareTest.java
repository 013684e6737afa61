/*
 * Checks that the dashboard's share button acts on how many lists exist: with none it toasts
 * "Nothing to share", with one it shares that list's text at once, and with two it opens a dialog
 * of list names and shares the tapped one.
 */
package com.gardero.grocery_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void sharesNothingTheOnlyListOrThePickedOne() {
		DashboardActivity dashboard = Screens.launch();
		View share = dashboard.findViewById(R.id.ibtnShare);
		share.performClick();
		assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast());

		Screens.makeList("Weekly", "1");
		share.performClick();
		// With only "Weekly" present no chooser appears, and every item reads Qty: 0.
		assertEquals("Vegetables \nTomato Qty: 0\nOnion Qty: 0\nBrinjal Qty: 0\n", Screens.shared(dashboard));

		Screens.makeList("Fruit", "2");
		share.performClick();
		Dialog dialog = Screens.dialog();
		assertTrue(dialog.isShowing());
		ListView names = dialog.findViewById(R.id.share_list);
		// Position 1 holds the second list made, "Fruit".
		assertEquals("Fruit", names.getItemAtPosition(1));
		shadowOf(names).performItemClick(1);
		assertEquals("Fruits \nBanana Qty: 0\nMango Qty: 0\nLemon Qty: 0\n", Screens.shared(dashboard));
		// Picking an entry also dismisses the dialog.
		assertFalse(dialog.isShowing());
	}
}
