package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.ellavel.view.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicListFragmentTest {

	@Rule
	public final Lists.Data data = new Lists.Data();

	@Test
	public void pictureSetsRefreshOnPullAndOpenTheViewer() {
		MainActivity main = Lists.main();
		main.findViewById(R.id.rbpic).performClick();
		Lists.tab(main, "renwu");
		View content = main.findViewById(R.id.content);
		Lists.await(() -> Lists.texts(content, R.id.draw_text_title).size() == 2);

		PullToRefreshListView list = Lists.shown(content, PullToRefreshListView.class);
		TextView updated = Lists.shown(list, TextView.class, R.id.pull_to_refresh_updated_at);
		String before = updated.getText().toString();
		shadowOf(list).getHeaderViews().get(0).performClick();
		// the page is loaded again in place of the old one, and the header tells when
		Lists.await(() -> !updated.getText().toString().equals(before));
		assertEquals(2, Lists.texts(content, R.id.draw_text_title).size());
		assertTrue(updated.getText().toString().matches(".*\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		TextView second = Lists.texts(content, R.id.draw_text_title).get(1);
		assertEquals("街头音乐人", second.getText().toString());
		second.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("renwu", open.getStringExtra("type"));
		assertEquals("5002", ((PicItem) open.getSerializableExtra("content")).nid);
		assertEquals(1, open.getIntExtra("current_index", -1));
		assertEquals(2, ShareApplication.itemList.size());
	}
}
