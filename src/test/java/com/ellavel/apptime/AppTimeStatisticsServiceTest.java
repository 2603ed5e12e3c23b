/*
 * Follows apptime rows from the screen that writes them to the upload. MainActivity starts
 * AppTimeStatisticsService when it is set up and leaves one row once it is destroyed; creating the
 * service from that intent uploads the rows and deletes them once they are accepted. setUp starts
 * the server and hands PerfHelper the application before a test writes set_user, which the upload
 * carries as uid; when the server refuses, the rows stay.
 */
package com.ellavel.apptime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ellavel.AppTestSupport;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Usage times: screens write apptime rows, the statistics service uploads the finished ones. */
@RunWith(RobolectricTestRunner.class)
public class AppTimeStatisticsServiceTest {

	Application app;

	@Before
	public void setUp() {
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		PerfHelper.getPerferences(app);
	}

	AppTimeStatisticsService startService(Intent started) {
		return Robolectric.buildService(AppTimeStatisticsService.class, started).create().get();
	}

	@Test
	public void mainScreenVisitIsUploadedAndDeleted() throws Exception {
		PerfHelper.setInfo("set_user", "10007");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class)).setup();
		// Robolectric only records the service start; the test creates the service itself after
		// the row exists.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AppTimeStatisticsService.class.getName(), started.getComponent().getClassName());
		// Exactly one row is in the database only after the activity has gone through pause, stop
		// and destroy.
		main.pause().stop().destroy();
		assertEquals(1, DBHelper.getDBHelper().get_apptime().length());

		startService(started);
		// get_apptime returns null, not an empty array, once no rows remain.
		assertTrue(AppTestSupport.waitFor(() -> DBHelper.getDBHelper().get_apptime() == null));
		// Reports.appTimes collects what the server received, and the row is found by its uid.
		JSONObject row = stub.Reports.appTimes.stream().filter(r -> r.optString("uid").equals("10007"))
				.findFirst().get();
		assertEquals("app", row.getString("type"));
		assertTrue(row.getString("e_time").compareTo(row.getString("s_time")) >= 0);
	}

	@Test
	public void refusedUploadKeepsTheRows() throws Exception {
		// no uid yet: the server takes nothing
		PerfHelper.setInfo("set_user", "");
		Date start = new Date();
		// Writes one finished article row straight through SetApptime, with no screen involved.
		new SetApptime(start, "article", "1101", "net").up_end_time(start, new Date(), "1101", "0");
		// The count before the upload, used to show that nothing new arrived.
		int sent = stub.Reports.appTimes.size();

		AppTimeStatisticsService service = startService(new Intent(app, AppTimeStatisticsService.class));
		// the upload thread hands the refusal (0) to the service's handler
		for (int i = 0; i < 200 && !service.uploadHandler.hasMessages(0); i++)
			Thread.sleep(50);
		assertTrue(service.uploadHandler.hasMessages(0));
		ShadowLooper.idleMainLooper();
		assertEquals(sent, stub.Reports.appTimes.size());
		// After the refusal is handled, the row with aid 1101 is still in the database to be sent
		// again.
		assertEquals("1101", DBHelper.getDBHelper().get_apptime().getJSONObject(0).getString("aid"));
	}
}
