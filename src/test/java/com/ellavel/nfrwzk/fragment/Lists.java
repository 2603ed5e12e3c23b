/*
 * Helpers the list tests share. Data is a JUnit rule whose before starts the server, hands
 * PerfHelper the application, resets toutiao_help and lastupdate, and stores the screen size; it
 * then fills the part lists as the splash would. Its after undoes the offline switch and removes
 * the local list file. The view helpers walk the tree under a root depth first and keep only shown
 * views, so views of hidden fragments never match, and await fails the test when
 * AppTestSupport.waitFor returns false.
 */
package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.ellavel.view.PullToRefreshListView;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.StubServer;

/** What the list tests share: the data the splash leaves, the main screen's sub-tabs, shown views. */
final class Lists {

	private Lists() {
	}

	/** A fresh database with the part lists, and the screen size, as the splash leaves them. */
	static class Data extends ExternalResource {
		@Override
		protected void before() throws Exception {
			AppTestSupport.startServer();
			Context app = RuntimeEnvironment.getApplication();
			PerfHelper.getPerferences(app);
			PerfHelper.setInfo("toutiao_help", false);
			PerfHelper.setInfo("lastupdate", "0000000000");
			DisplayMetrics d = app.getResources().getDisplayMetrics();
			PerfHelper.setInfo(PerfHelper.phone_w, d.widthPixels);
			PerfHelper.setInfo(PerfHelper.phone_h, d.heightPixels);
			// initparts sets up the part table, and downloadPartLists then takes the list URL with
			// checkUpdate's result appended, fetched from the server already started above.
			DBHelper.getDBHelper().initparts();
			ContentLoader.downloadPartLists(app.getString(R.string.app_list)
					+ ContentLoader.checkUpdate(app.getString(R.string.app_update)));
		}

		@Override
		protected void after() {
			// after runs even when a test fails, so neither the offline property nor the local
			// list reaches the next test.
			System.clearProperty(StubServer.OFFLINE);
			new File(FileUtils.sdPath + "html/shehui/list.json").delete();
		}
	}

	/** No network: the device says so and the stand-in hosts stop answering. */
	static void offline(Context... contexts) {
		// The property alone stops StubServer from answering, and each context given also gets a
		// ConnectivityManager with no active network.
		System.setProperty(StubServer.OFFLINE, "true");
		for (Context c : contexts)
			shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the sub-tab of column sa in the tab host shown on the main screen. */
	static void tab(Activity main, String sa) {
		// Idling first lets pending tab setup finish so the tag can be found, and idling after
		// runs what the click posted.
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.content).findViewWithTag(sa).performClick();
		ShadowLooper.idleMainLooper();
	}

	static PullToRefreshListView list(Activity a) {
		return first(a.findViewById(R.id.content), PullToRefreshListView.class, 0);
	}

	/** Entries of the shown list, without its pull-to-refresh header and footer. */
	static int rows(Activity a) {
		ListView l = list(a);
		// Gives 0 while no list or adapter exists yet, so awaits can poll from before the list is
		// built.
		return l == null || l.getAdapter() == null ? 0 : l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	static void await(BooleanSupplier done) {
		assertTrue(AppTestSupport.waitFor(done));
	}

	/** The shown views of that class with this id (0: any) under root, in order. */
	static <T extends View> List<T> shown(View root, Class<T> cls, int id) {
		List<T> out = new ArrayList<T>();
		// isShown is false when the view or any ancestor is not visible, so such views are
		// skipped.
		if (cls.isInstance(root) && root.isShown() && (id == 0 || root.getId() == id))
			out.add(cls.cast(root));
		// The root is checked before its children, and children go in index order, so the result
		// is in depth-first order.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			out.addAll(shown(((ViewGroup) root).getChildAt(i), cls, id));
		return out;
	}

	static <T extends View> T first(View root, Class<T> cls, int id) {
		List<T> all = shown(root, cls, id);
		// null when nothing shown matches.
		return all.isEmpty() ? null : all.get(0);
	}
}
