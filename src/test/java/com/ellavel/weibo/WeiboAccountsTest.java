package com.ellavel.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.R;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account management (both screens) and binding through the web page. */
@RunWith(RobolectricTestRunner.class)
public class WeiboAccountsTest {

	@Test
	public void bindPageMarksAccountBoundWithItsNameAndCancelCloses() throws Exception {
		WeiboTestSupport.start();
		Intent intent = new Intent().putExtra("sname", "qq")
				.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + PerfHelper.getStringData("set_user") + "&sname=qq");
		WeiboBangdingActivity page = WeiboTestSupport.bind(intent, "qqreader");

		assertTrue(page.isFinishing());
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("true", DBHelper.getDBHelper().select_one("qq").mark);
		assertEquals("qqreader", DBHelper.getDBHelper().select_one("qq").username);
		assertEquals("http://cms.example/images/5.png", PerfHelper.getStringData("qq_img"));
		assertTrue(WeiboTestSupport.bind(intent, null).isFinishing());
	}

	@Test
	public void managerBindsAnUnboundRowAndUnbindsABoundOne() throws Exception {
		WeiboTestSupport.start();
		ActivityController<com.ellavel.nfrwzk.weibo.WeiboGuanliActivity> controller = Robolectric
				.buildActivity(com.ellavel.nfrwzk.weibo.WeiboGuanliActivity.class).setup();
		com.ellavel.nfrwzk.weibo.WeiboGuanliActivity manager = controller.get();
		ListView list = manager.findViewById(com.ellavel.nfrwzk.R.id.listViewBind);
		shadowOf(list).populateItems();
		assertEquals(6, list.getChildCount());
		assertEquals("示例杂志", ((TextView) list.getChildAt(5).findViewById(com.ellavel.nfrwzk.R.id.weibo_account)).getText());

		list.getChildAt(0).findViewById(com.ellavel.nfrwzk.R.id.weibo_select).performClick();
		Intent bind = shadowOf(manager).getNextStartedActivity();
		assertEquals(WeiboBangdingActivity.class.getName(), bind.getComponent().getClassName());
		WeiboTestSupport.bind(bind, "sinareader");
		controller.pause().resume();
		shadowOf(list).populateItems();
		assertEquals("sinareader", ((TextView) list.getChildAt(0).findViewById(com.ellavel.nfrwzk.R.id.weibo_nickname)).getText());

		list.getChildAt(0).findViewById(com.ellavel.nfrwzk.R.id.weibo_select).performClick();
		assertTrue(AppTestSupport.waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("false", DBHelper.getDBHelper().select_one("sina").mark);
		assertEquals(View.GONE, manager.psloading.getVisibility());
		shadowOf(list).populateItems();
		assertEquals(" ", ((TextView) list.getChildAt(0).findViewById(com.ellavel.nfrwzk.R.id.weibo_nickname)).getText());
	}

	@Test
	public void eachManagerRowShowsItsOwnServiceMark() throws Exception {
		WeiboTestSupport.start();
		ActivityController<WeiboGuanliActivity> controller = Robolectric.buildActivity(WeiboGuanliActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.weiboguanli_list);
		shadowOf(list).populateItems();
		list.getChildAt(3).findViewById(R.id.st_weibo_xuanze).performClick();
		WeiboTestSupport.bind(shadowOf(controller.get()).getNextStartedActivity(), "sohureader");
		assertEquals("账号绑定成功", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		shadowOf(list).populateItems();

		assertEquals("搜狐微博", ((TextView) list.getChildAt(3).findViewById(R.id.st_weibo_title)).getText());
		assertEquals(R.drawable.wb_qxbangding_btn, shadowOf(list.getChildAt(3).findViewById(R.id.st_weibo_xuanze).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.wb_bangding_btn, shadowOf(list.getChildAt(2).findViewById(R.id.st_weibo_xuanze).getBackground()).getCreatedFromResId());
	}
}
