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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicListFragment_fmTest {

	@Rule
	public final Lists.Data data = new Lists.Data();

	/** The cover list that a tap on the third cover of the grid opens. */
	static Intent thirdCover(MainActivity main) {
		Lists.tab(main, "fengmian");
		View content = main.findViewById(R.id.content);
		Lists.await(() -> Lists.shown(content, TextView.class, R.id.text).size() == 3);
		TextView third = Lists.shown(content, TextView.class, R.id.text).get(2);
		assertEquals("2025年第3期", third.getText().toString());
		// the caption shows within the cell the code sizes to the picture
		assertTrue(third.getHeight() > 0);
		((View) third.getParent()).findViewById(R.id.image).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void coversOpenTheirListWhoseRowsOpenArticles() {
		MainActivity main = Lists.main();
		Intent cover = thirdCover(main);
		assertEquals(2, Lists.rows(main));
		assertEquals(FengmianListActivity.class.getName(), cover.getComponent().getClassName());
		assertEquals("封面", cover.getStringExtra("part_name"));
		assertEquals("1203", ((Listitem) cover.getSerializableExtra("content")).nid);

		FengmianListActivity covers = Robolectric.buildActivity(FengmianListActivity.class, cover).setup().get();
		ListView list = (ListView) covers.findViewById(R.id.list);
		Lists.await(() -> list.getCount() == 2);
		assertEquals("第三期：四季", ((TextView) covers.findViewById(R.id.title_textview)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		list.performItemClick(row, 1, 1);
		Intent open = shadowOf(covers).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("fromFengmian", false));
		assertEquals(1, open.getIntExtra("current_index", -1));
		assertEquals("封面", open.getStringExtra("part_name"));
		assertEquals("1802", ((Listitem) open.getSerializableExtra("item")).nid);
		assertEquals("1203", ((Listitem) open.getSerializableExtra("fengmian")).nid);
	}

	@Test
	public void aFailedCoverListOffersToReload() {
		Intent cover = thirdCover(Lists.main());
		Lists.offline();
		FengmianListActivity covers = Robolectric.buildActivity(FengmianListActivity.class, cover).setup().get();
		TextView reload = (TextView) covers.findViewById(R.id.reload);
		Lists.await(() -> reload.isShown());
		assertEquals(covers.getString(R.string.loadAgain), reload.getText().toString());

		System.clearProperty(stub.StubServer.OFFLINE);
		reload.performClick();
		ListView list = (ListView) covers.findViewById(R.id.list);
		Lists.await(() -> list.getCount() == 2);
		assertTrue(!reload.isShown());
	}
}
