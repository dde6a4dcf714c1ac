/*
 * Drives the app through Robolectric with native graphics on a 360x640dp screen. It finds the
 * launcher activity by package, builds it with setup, and dumps it. The login branch types the
 * credentials and clicks submit. It then pumps the main looper until the login screen starts
 * another activity, builds that activity and dumps it too. show prints the visible text
 * depth-first and renders the decor view to a PNG.
 */
package com.lorsatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, under Robolectric, on the stand-ins of this machine: the
 * application, then the launcher. Prints the screen's text and saves a picture of it in target/.
 * With -Dstart.login=account:password it logs in and does the same for Home.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Called first, before any activity of the app is built.
		Replies.useStandIns();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorsatec.business");
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		show(screen, "login");
		String login = System.getProperty("start.login");
		if (login != null) {
			// A limit of 2 keeps further colons in the password: "a:b:c" gives account "a" and
			// password "b:c".
			String[] account = login.split(":", 2);
			((EditText) screen.findViewById(com.lorsatec.business.R.id.login_account)).setText(account[0]);
			((EditText) screen.findViewById(com.lorsatec.business.R.id.login_password)).setText(account[1]);
			screen.findViewById(com.lorsatec.business.R.id.login_submit).performClick();
			Intent next = null;
			// Up to 200 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real
			// time so background threads can post back; if no activity starts, next stays null.
			for (int i = 0; i < 200 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
				next = shadowOf(screen).getNextStartedActivity();
			}
			Activity home = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Thirty more rounds give Home's own loading time to finish before the dump.
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			show(home, "home");
		}
	}

	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(root);
		// Needs a laid-out decor view, because createBitmap rejects a zero width or height.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory of the run.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("(picture: target/" + name + ".png)");
	}

	private static void print(View view) {
		// A view that is not visible hides its whole subtree, so this check also stops the
		// descent.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Text wins over hint; an empty field whose hint is Account prints [Account].
			if (text.length() > 0 || hint != null) {
				System.out.println(text.length() > 0 ? text : "[" + hint + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
