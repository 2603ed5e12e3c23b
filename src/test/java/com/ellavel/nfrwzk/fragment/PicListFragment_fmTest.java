/*
 * Checks the cover tab. thirdCover walks MainActivity to the cover grid, taps the third cover's
 * picture and returns the intent that tap started. The tests launch FengmianListActivity from that
 * intent, or from one built by hand, and check its rows and the article intent a row sends. They
 * also check the reload text after a failed or empty load, and that rows stored in the database
 * earlier are listed. The Lists.Data rule wraps every test. The StubServer.OFFLINE system
 * property, which Lists.offline sets, is shared state that each test clears before reloading.
 */
package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.FengmianListActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.utils.cache.DBHelper;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PicListFragment_fmTest {

	/**
	 * Declared as a JUnit rule, so each test below runs inside Lists.Data.
	 */
	@Rule
	public final Lists.Data data = new Lists.Data();

	/** The cover list that a tap on the third cover of the grid opens. */
	static Intent thirdCover(MainActivity main) {
		Lists.tab(main, "fengmian");
		View content = main.findViewById(R.id.content);
		// Waits for all three captions before indexing, so get(2) cannot fail on a grid that is
		// still filling.
		Lists.await(() -> Lists.shown(content, TextView.class, R.id.text).size() == 3);
		TextView third = Lists.shown(content, TextView.class, R.id.text).get(2);
		// Index 2 is the third of the three captions, so this pins down which cover gets tapped.
		assertEquals("2025年第3期", third.getText().toString());
		// the caption shows within the cell the code sizes to the picture
		assertTrue(third.getHeight() > 0);
		((View) third.getParent()).findViewById(R.id.image).performClick();
		// Robolectric hands back the intent the image click started and drops it from its queue,
		// so the next call sees only later launches.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void coversOpenTheirListWhoseRowsOpenArticles() {
		MainActivity main = Lists.main();
		Intent cover = thirdCover(main);
		assertEquals(2, Lists.rows(main));
		assertEquals(FengmianListActivity.class.getName(), cover.getComponent().getClassName());
		assertEquals("封面", cover.getStringExtra("part_name"));
		// The tapped cover item travels whole under "content", and its nid is what the cover list
		// is loaded for.
		assertEquals("1203", ((Listitem) cover.getSerializableExtra("content")).nid);

		// setup() runs create, start and resume with the tap's intent, as a real launch from the
		// grid would.
		FengmianListActivity covers = Robolectric.buildActivity(FengmianListActivity.class, cover).setup().get();
		ListView list = (ListView) covers.findViewById(R.id.list);
		// The adapter is read only after both rows have arrived, or getView(1) would be out of
		// range.
		Lists.await(() -> list.getCount() == 2);
		assertEquals("第三期：四季", ((TextView) covers.findViewById(R.id.title_textview)).getText().toString());
		// Builds row 1 with no recycled view, which is enough to hand to performItemClick.
		View row = list.getAdapter().getView(1, null, list);
		list.performItemClick(row, 1, 1);
		Intent open = shadowOf(covers).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("fromFengmian", false));
		// current_index carries the clicked position, 1 here, not the nid.
		assertEquals(1, open.getIntExtra("current_index", -1));
		assertEquals("封面", open.getStringExtra("part_name"));
		assertEquals("1802", ((Listitem) open.getSerializableExtra("item")).nid);
		// The article also gets the cover item itself under "fengmian", the same nid the cover
		// intent carried.
		assertEquals("1203", ((Listitem) open.getSerializableExtra("fengmian")).nid);
	}

	@Test
	public void aFailedCoverListOffersToReload() {
		// The grid loads while online; only the cover list, launched after Lists.offline(), meets
		// the failure.
		Intent cover = thirdCover(Lists.main());
		Lists.offline();
		FengmianListActivity covers = Robolectric.buildActivity(FengmianListActivity.class, cover).setup().get();
		TextView reload = (TextView) covers.findViewById(R.id.reload);
		Lists.await(() -> reload.isShown());
		assertEquals(covers.getString(R.string.loadAgain), reload.getText().toString());

		// The property is cleared before the tap, so the reload reaches the server and succeeds.
		System.clearProperty(stub.StubServer.OFFLINE);
		reload.performClick();
		ListView list = (ListView) covers.findViewById(R.id.list);
		Lists.await(() -> list.getCount() == 2);
		// Once the two rows are listed, the reload text is hidden again.
		assertTrue(!reload.isShown());
	}

	@Test
	public void anEmptyCoverListOffersToReloadOrKeepsTheStoredRows() throws Exception {
		// A cover built by hand rather than taken from the grid, whose list comes back empty.
		Listitem item = new Listitem();
		item.nid = "1200";
		item.title = "封面";
		Intent cover = new Intent(RuntimeEnvironment.getApplication(), FengmianListActivity.class).putExtra("content", item)
				.putExtra("part_name", "封面");
		FengmianListActivity covers = Robolectric.buildActivity(FengmianListActivity.class, cover).setup().get();
		TextView reload = (TextView) covers.findViewById(R.id.reload);
		Lists.await(() -> reload.isShown());
		assertEquals(covers.getString(R.string.loadAgain), reload.getText().toString());

		// rows an earlier load stored for the cover stay listed; the list is read once its load ends
		Listitem row = new Listitem();
		row.nid = "1801";
		row.cid = "1200";
		// The stored row's cid equals the cover's nid 1200, and it goes into the listitemarticle
		// table that the cover list reads when its load ends.
		DBHelper.getDBHelper().insert(Collections.singletonList(row), "listitemarticle", Listitem.class);
		// Only create() is run. The load thread is then joined below instead of waited on through
		// the UI.
		FengmianListActivity again = Robolectric.buildActivity(FengmianListActivity.class, cover).create().get();
		// Joins every live FengmianLoadThread, so the load has ended before the list is read.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getSimpleName().equals("FengmianLoadThread"))
				t.join();
		// Runs what the finished load posted to the main thread, which fills the list.
		ShadowLooper.idleMainLooper();
		// The stored row is the only one listed, so the count is 1.
		assertEquals(1, ((ListView) again.findViewById(R.id.list)).getCount());
	}
}
