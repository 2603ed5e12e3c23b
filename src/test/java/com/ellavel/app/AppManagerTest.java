/*
 * Calls AppManager's uncaught-exception handler directly, which writes one .properties crash
 * report into the app's files dir. Calling the application's onCreate again uploads that report
 * and deletes it. The test waits until the file is gone, then finds the upload in Reports.crashes
 * by file name and checks that it names the exception class.
 */
package com.ellavel.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellavel.AppTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Reports;
import stub.StubServer.Part;

/** Crash reports: a crash is saved as a .properties file; the next start uploads and removes it. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

	@Test
	public void savedReportIsUploadedAtStartAndRemoved() throws Exception {
		AppTestSupport.startServer();
		ShareApplication app = (ShareApplication) RuntimeEnvironment.getApplication();
		// The handler is called on the test thread, so no thread actually dies.
		AppManager.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("本地崩溃"));
		File[] saved = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".properties"));
		assertTrue(saved.length == 1);

		app.onCreate();
		assertTrue(AppTestSupport.waitFor(() -> !saved[0].exists()));
		// saved[0] is used after its deletion only for its name, which the File object still
		// holds.
		Part sent = Reports.crashes.stream().filter(p -> p.filename.equals(saved[0].getName())).findFirst().get();
		String report = new String(sent.data, StandardCharsets.UTF_8);
		assertTrue(report, report.contains("IllegalStateException"));
		assertFalse(report.isEmpty());
	}
}
