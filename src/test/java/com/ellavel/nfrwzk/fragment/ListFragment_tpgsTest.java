package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.MainActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListFragment_tpgsTest {

	@Rule
	public final Lists.Data data = new Lists.Data();

	@Test
	public void pictureStoriesFillTwoColumnsLoadMoreOnTapAndOpenTheArticle() {
		MainActivity main = Lists.main();
		main.findViewById(R.id.rbpic).performClick();
		View content = main.findViewById(R.id.content);
		// the first picture tab is the story grid: sixteen a page, in two columns
		Lists.await(() -> Lists.texts(content, R.id.item_title).size() == 16);
		LinearLayout columns = Lists.shown(content, LinearLayout.class, R.id.container);
		assertEquals(2, columns.getChildCount());
		assertEquals(8, ((LinearLayout) columns.getChildAt(0)).getChildCount());

		Lists.shown(content, LinearLayout.class, R.id.footer_content).performClick();
		Lists.await(() -> Lists.texts(content, R.id.item_title).size() == 18);
		List<TextView> titles = Lists.texts(content, R.id.item_title);
		TextView last = titles.get(17);
		assertEquals("影像日记（十四）", last.getText().toString());
		// the short last page takes the footer away
		assertEquals(null, Lists.shown(content, LinearLayout.class, R.id.footer_content));

		last.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("tupiangushi", open.getStringExtra("parttype"));
		assertEquals("图片故事", open.getStringExtra("part_name"));
		assertEquals(17, open.getIntExtra("current_index", -1));
		assertEquals("1518", ((Listitem) open.getSerializableExtra("item")).nid);
	}
}
