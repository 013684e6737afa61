/*
 * Runs the app's launcher activity under Robolectric and reports what it shows. The activity class
 * is found through the package manager from the manifest rather than named in the test. Its view
 * tree is printed text by text, and the drawn window is written to a PNG.
 */
package com.gardero.grocery_tamil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would: the manifest's launcher activity opens, its words are
 * printed and a picture of its screen is saved as target/launcher.png. Run with
 * mvn test -Dtest=Launch (plain test runs leave it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// The launch intent names the activity the manifest marks as launcher; its class is loaded
		// by name, so whichever activity that is gets started.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, so the window is laid out and has a size for the
		// bitmap below.
		Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
		System.out.println("Started " + screen.getSimpleName());
		print(activity.getWindow().getDecorView());

		View root = activity.getWindow().getDecorView();
		// Native graphics mode makes draw produce real pixels; the bitmap matches the laid-out
		// window's size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, since FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/launcher.png");
	}

	/**
	 * Walks the tree depth first and prints each TextView that has text, buttons and edit fields
	 * included, since they extend TextView.
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
