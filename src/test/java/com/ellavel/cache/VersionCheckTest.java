/*
 * Tests the version check that MainActivity starts when it is set up. StubServer's app object
 * holds version, force, alert and update_url; each test edits it in place, and tearDown restores
 * version 1.0 and force 0 for the next test. waitForDialog polls for Robolectric's latest
 * AlertDialog and checks that its message is the server's alert, and getsNewVersion clicks a given
 * button and expects an ACTION_VIEW intent for update_url.
 */
package com.ellavel.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ellavel.AppTestSupport;
import com.ellavel.nfrwzk.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The version check the main screen starts: the update dialog for a newer version, forced or not. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	JSONObject server;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		server = stub.StubServer.obj("app");
	}

	@After
	public void tearDown() throws Exception {
		// The server object is changed in place by the tests, so its defaults are restored after
		// each one.
		server.put("version", "1.0").put("force", "0");
	}

	MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
	}

	AlertDialog waitForDialog() throws Exception {
		assertTrue(AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(server.getString("alert"), shadowOf(d).getMessage().toString());
		return d;
	}

	/** Clicks the button and checks that it opens the update address. */
	void getsNewVersion(MainActivity main, AlertDialog d, int button) throws Exception {
		// The button is passed in because its place differs: positive for an optional update,
		// negative when forced.
		assertEquals("获取新版本", d.getButton(button).getText().toString());
		d.getButton(button).performClick();
		// Idling delivers the click's handling, which the dialog posts to the main looper, before
		// the started activity is read.
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.getString("update_url"), view.getDataString());
	}

	@Test
	public void newerVersionOffersUpdateSameVersionNothing() throws Exception {
		server.put("version", "1.1");
		MainActivity main = open();
		AlertDialog d = waitForDialog();
		assertEquals("取消", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// PLAIN logs "host path" strings, and the check must not appear among them.
		assertFalse(stub.StubServer.PLAIN.contains("dbms.example /api/dbms2.php?dbms.checkversion"));
		getsNewVersion(main, d, AlertDialog.BUTTON_POSITIVE);

		server.put("version", "1.0");
		PushUtils.startVersionCheck(main);
		// Every VersionCheckThread is joined, so the second check has finished before the assert;
		// the latest dialog is still the first one, so the same version brings up no new dialog.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof VersionCheckThread)
				t.join();
		ShadowLooper.idleMainLooper();
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void forcedUpdateHasNoCancel() throws Exception {
		server.put("version", "2.0").put("force", "1");
		MainActivity main = open();
		AlertDialog d = waitForDialog();
		// A forced update hides the positive button, which leaves no way to cancel.
		assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		getsNewVersion(main, d, AlertDialog.BUTTON_NEGATIVE);
	}
}
