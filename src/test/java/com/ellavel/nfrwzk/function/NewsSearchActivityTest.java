/*
 * Checks NewsSearchActivity. open() launches it, and a search is driven by picking the category
 * (explore, then all), typing into key and tapping dosearch. Hits land in the SearchListFragment
 * at R.id.allitem, whose adapter stays null until the first answer arrives; its footerInfoView
 * asks for the next page. The second test recreates the screen and sends two searches, the first
 * held back while the StubServer.SLOW property names its keyword. It joins every SearchThread and
 * checks that only the newer search's hits remain. A blank keyword is refused with a toast.
 */
package com.ellavel.nfrwzk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;

import stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search from the main menu: keyword and category, hits, load more, opening a hit. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

	/** The intent the main menu's search entry sends. */
	static NewsSearchActivity open() {
		return Robolectric.buildActivity(NewsSearchActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), NewsSearchActivity.class)).setup().get();
	}

	@Test
	public void searchesByKeywordAndCategoryLoadsMoreAndOpensHits() {
		// The server is started before the screen opens, as both search tests need it.
		AppTestSupport.startServer();
		NewsSearchActivity activity = open();
		activity.findViewById(R.id.explore).performClick();
		// The "all" choice searches every column, so articles and picture sets both come back.
		activity.findViewById(R.id.all).performClick();
		((EditText) activity.findViewById(R.id.key)).setText("日");
		activity.findViewById(R.id.dosearch).performClick();
		ListView list = (ListView) activity.findViewById(R.id.infomationlist);
		// The fragment is found by container id through the activity's fragmentManager field.
		NewsSearchActivity.SearchListFragment fragment = (NewsSearchActivity.SearchListFragment) activity.fragmentManager
				.findFragmentById(R.id.allitem);
		// The adapter stays null until the first answer arrives, so its count is read only after
		// this wait.
		assertTrue(AppTestSupport.waitFor(() -> fragment.adapter != null));
		// the first page of the hits in all columns, with "load more" below it
		assertEquals(15, fragment.adapter.getCount());
		assertEquals(1, list.getFooterViewsCount());
		// List positions include the header views, so the first hit sits at the header count, not
		// at 0.
		int first = list.getHeaderViewsCount();
		assertTrue(((TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.title)).getText().toString().contains("日"));

		fragment.footerInfoView.performClick();
		// Waits for the count to pass 15, then checks that exactly 1 hit was added.
		assertTrue(AppTestSupport.waitFor(() -> fragment.adapter.getCount() > 15));
		// 16 articles and picture sets hold the keyword: the second page is the last
		assertEquals(16, fragment.adapter.getCount());
		// The second page held 1 hit, fewer than 15, so it is the last and the footer goes.
		assertEquals(0, list.getFooterViewsCount());

		// The click passes a null view and uses the list position of the first hit.
		list.performItemClick(null, first, 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(list.getItemAtPosition(first), article.getSerializableExtra("item"));
		// Adapter index 15 is the 16th hit, and list_type "1" marks it as a picture set.
		Listitem picture = (Listitem) fragment.adapter.items.get(15);
		assertEquals("1", picture.list_type);
		// The list position is the header count + 15, and for a picture set it opens
		// ImageDetailActivity instead of an article.
		list.performItemClick(null, first + 15, 0);
		Intent pictures = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals(picture.nid, ((PicItem) pictures.getSerializableExtra("content")).nid);

		// exactly one page of hits: asking for more finds none, and the footer goes
		((EditText) activity.findViewById(R.id.key)).setText("记下");
		activity.findViewById(R.id.dosearch).performClick();
		// All three must hold together: a fresh adapter, 15 hits and the load-more footer back.
		assertTrue(AppTestSupport.waitFor(() -> fragment.adapter != null && fragment.adapter.getCount() == 15
				&& list.getFooterViewsCount() == 1));
		fragment.footerInfoView.performClick();
		assertTrue(AppTestSupport.waitFor(() -> list.getFooterViewsCount() == 0));
		// The empty second page adds nothing, so the count stays at 15.
		assertEquals(15, fragment.adapter.getCount());
	}

	@Test
	public void recreatedScreenShowsTheNewerSearchWhenAnOlderAnswersLate() throws Exception {
		AppTestSupport.startServer();
		ActivityController<NewsSearchActivity> c = Robolectric.buildActivity(NewsSearchActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), NewsSearchActivity.class)).setup();
		// recreate() destroys the screen and builds it again, restoring its fragment.
		c.recreate();
		NewsSearchActivity activity = c.get();
		// the restored list is the only one
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.allitem)).getChildCount());
		activity.findViewById(R.id.explore).performClick();
		activity.findViewById(R.id.all).performClick();
		EditText key = (EditText) activity.findViewById(R.id.key);
		// StubServer.SLOW names the keyword whose search answers late, here the first one sent.
		System.setProperty(StubServer.SLOW, "日");
		try {
			key.setText("日");
			activity.findViewById(R.id.dosearch).performClick();
			// Gives the first search time to be on its way before the second is sent.
			Thread.sleep(300);
			// the words of a title and its summary, with the space between them
			key.setText("公交 记者");
			activity.findViewById(R.id.dosearch).performClick();
			// Joins every SearchThread, so both answers have come back before the list is checked.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t instanceof SearchThread)
					t.join();
		} finally {
			// Cleared in finally, so a failure here does not slow searches in later tests.
			System.clearProperty(StubServer.SLOW);
		}
		// Runs the results the threads posted, in the order they were posted.
		ShadowLooper.idleMainLooper();
		NewsSearchActivity.SearchListFragment fragment = (NewsSearchActivity.SearchListFragment) activity.fragmentManager
				.findFragmentById(R.id.allitem);
		assertEquals(1, fragment.adapter.getCount());
		// Only the newer search's single hit, nid 1101, is listed; the late answer for "日" did not
		// replace it.
		assertEquals("1101", ((Listitem) fragment.adapter.items.get(0)).nid);
	}

	@Test
	public void emptyKeywordOnlyToasts() {
		NewsSearchActivity activity = open();
		((EditText) activity.findViewById(R.id.key)).setText("  ");
		activity.findViewById(R.id.dosearch).performClick();
		AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请输入关键字进行搜索！", ShadowToast.getTextOfLatestToast());
		// No search ran, so the list never got an adapter.
		assertNull(((ListView) activity.findViewById(R.id.infomationlist)).getAdapter());
	}
}
