/*
 * Checks the upgrade screen's two buttons against a version offered by
 * UpdateController.checkUpdateNow, which setUp takes from the Bus. open puts that version in an
 * intent, builds the screen and asserts that the title includes the version size. The later button
 * must finish the screen and persist the choice through UpgradeState. The submit button must queue
 * exactly one DownloadManager request. The test then plays the system's part: it copies the file
 * from the version URL to the request's destination, marks the request successful and broadcasts
 * ACTION_DOWNLOAD_COMPLETE with the id saved in TaskState. It then expects an install intent for
 * that file.
 */
package com.lorsatec.business.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.update.UpdateController;
import com.lorsatec.business.update.model.TaskState;
import com.lorsatec.business.update.model.UpgradeState;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The upgrade screen for a newer version from the server: later, or download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

	private Bus bus;
	private Application app;
	private VersionInfo version;
	/**
	 * Assigned only by open, which every test calls, so tearDown can destroy it without a null
	 * check.
	 */
	private ActivityController<UpgradeActivity> screen;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		app = RuntimeEnvironment.getApplication();
		ObjectRegistry.get(UpdateController.class).checkUpdateNow();
		// The object of message -1879048081 is the offered VersionInfo. Tests reuse it both to
		// build the intent and to compare against what gets saved.
		version = (VersionInfo) bus.await(-1879048081).obj;
	}

	@After
	public void tearDown() {
		screen.destroy();
		bus.close();
	}

	private UpgradeActivity open() {
		// The intent carries an action string rather than a component. buildActivity still creates
		// the given class, so only the version extra matters here.
		Intent intent = new Intent("com.lorsatec.business.ui.setting.UpgradeActivity");
		intent.putExtra("version", version);
		screen = Robolectric.buildActivity(UpgradeActivity.class, intent).setup();
		UpgradeActivity activity = screen.get();
		// The expected title joins the version name with version.size followed by B, so it follows
		// whatever size the check returned.
		assertEquals("新版本 2.0.0（" + version.size + "B）",
				((TextView) activity.findViewById(R.id.title)).getText().toString());
		return activity;
	}

	@Test
	public void laterRemembersTheChoice() {
		UpgradeActivity activity = open();
		activity.findViewById(R.id.dlg_btn_cancel).performClick();
		assertTrue(activity.isFinishing());
		UpgradeState state = UpgradeState.loadUpgrade(app);
		assertTrue(version.isSameVersion(state.version));
		// opType 2 is what the later button records. UpdateManagerTest writes the same value to
		// make a put-off choice look old.
		assertEquals(2, state.userOp.opType);
	}

	@Test
	public void nowDownloadsThePackageAndOpensTheInstaller() throws Exception {
		UpgradeActivity activity = open();
		activity.findViewById(R.id.dlg_btn_submit).performClick();
		assertTrue(activity.isFinishing());

		// Robolectric's DownloadManager only queues: fetch the file the way the system would.
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		// Exactly one request is expected, so a click that queued a second download would fail
		// here.
		assertEquals(1, downloads.getRequestCount());
		// The id is read back from TaskState rather than taken from the shadow, so the test also
		// checks that the saved id matches a queued request.
		long id = TaskState.loadTask(app).taskId;
		DownloadManager.Request request = downloads.getRequest(id);
		assertEquals(version.url, shadowOf(request).getUri().toString());
		File apk = new File(shadowOf(request).getDestination().getPath());
		apk.getParentFile().mkdirs();
		// The package is fetched from version.url by the test itself, so the test needs that URL
		// to be reachable while it runs.
		try (InputStream in = new URL(version.url).openStream()) {
			Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The status is set before the broadcast, so any status query made while handling
		// ACTION_DOWNLOAD_COMPLETE already sees success. The idle that follows delivers the
		// broadcast on the main looper.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();

		// After Bus code -1879047990 the installer intent is read from the application's shadow,
		// because it was started through the application context and the screen had already
		// finished.
		bus.await(-1879047990);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(apk.getPath(), installer.getData().getPath());
	}
}
