/*
 * Checks OfflineReadingActivity. The @Before step fills the default columns and opens the screen
 * with its expandable column list. Tests pick a group, then clickDownload taps the update control
 * in the last row and returns the toast that follows. updateTime reads back a column's stored
 * part_updatetime to show a finished download kept the server's time, so a second run finds
 * nothing new. A DownLoadInfo screen, built before the download, shows progress and can cancel;
 * the test uses the ShareApplication.initialized flag to tell when a run has ended.
 */
package com.ellavel.nfrwzk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.DownLoadInfo;
import com.ellavel.nfrwzk.util.ZipExtractor;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Offline download from the main menu: pick columns, fetch the changed ones' zips, unpack them. */
@RunWith(RobolectricTestRunner.class)
public class OfflineReadingActivityTest {

	OfflineReadingActivity activity;
	ExpandableListView list;

	@Before
	public void openWithDefaultColumns() throws Exception {
		DBHelper.getDBHelper().initparts();
		activity = Robolectric.buildActivity(OfflineReadingActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), OfflineReadingActivity.class)).setup().get();
		list = (ExpandableListView) activity.findViewById(R.id.partExpandableListView);
	}

	String clickDownload() {
		// Cleared first, so an earlier toast cannot be taken for this tap's answer.
		ShadowToast.reset();
		// The update control sits in the last row of the list.
		list.getChildAt(list.getChildCount() - 1).findViewById(R.id.update).performClick();
		AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	String updateTime(String sa) throws Exception {
		// Takes the first part_list row whose part_sa matches; get(0) throws if there is none.
		List<Part> parts = DBHelper.getDBHelper().select_col("part_list", Part.class, "part_sa='" + sa + "'", 0, 1);
		return parts.get(0).part_updatetime;
	}

	@Test
	public void downloadsPickedColumnsShowsProgressAndCancels() throws Exception {
		AppTestSupport.startServer();
		File column = new File(FileUtils.sdPath + "html/wenhua/list.json");
		File classic = new File(FileUtils.sdPath + "html/jingdian/list.json");
		column.delete();
		// Both files are deleted first, so their existence afterwards proves this run wrote them.
		classic.delete();
		// The progress screen is built before the download, so it is there to show progress and to
		// cancel.
		ActivityController<DownLoadInfo> progressScreen = Robolectric.buildActivity(DownLoadInfo.class).setup();
		DownLoadInfo info = progressScreen.get();
		// the 报道 group: its columns the server knows (wenhua) are fetched and unpacked
		list.getChildAt(0).findViewById(R.id.offline_group_select).performClick();
		assertEquals("离线下载完成", clickDownload());
		assertTrue(column.exists());
		// Unpacking leaves files in ZipExtractor.cacheDir.
		assertTrue(new File(ZipExtractor.cacheDir).list().length > 0);
		// the column keeps the server's mtime, so the next run finds nothing new
		assertTrue(updateTime("wenhua").matches("[0-9]+"));
		assertEquals("100%", ((TextView) info.findViewById(R.id.progresstext)).getText().toString());
		assertEquals("状态:文化", ((TextView) info.findViewById(R.id.status)).getText().toString());

		// The same selection again finds every column's stored time current and fetches nothing.
		assertEquals("所选栏目已是最新", clickDownload());

		// cancelled from the progress screen, the classic column (always fetched) is not unpacked
		ViewGroup progress = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		// The last child of the progress layout is the cancel control.
		progress.getChildAt(progress.getChildCount() - 1).performClick();
		// Cancelling finishes the progress screen while the run's flag is still set.
		assertTrue(info.isFinishing() && ShareApplication.initialized);
		progressScreen.destroy();
		// Picks the group in the second-to-last row, then starts its download from the last row.
		list.getChildAt(list.getChildCount() - 2).findViewById(R.id.offline_group_select).performClick();
		list.getChildAt(list.getChildCount() - 1).findViewById(R.id.update).performClick();
		// The flag drops when the run ends, so the file check below comes after it.
		assertTrue(AppTestSupport.waitFor(() -> !ShareApplication.initialized));
		assertFalse(classic.exists());
	}

	@Test
	public void emptySelectionIsRefused() {
		// With no group picked, the download is refused at once.
		assertEquals("请选择要下载的栏目！", clickDownload());
	}
}
