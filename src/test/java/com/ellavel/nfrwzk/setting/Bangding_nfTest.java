/*
 * Checks Bangding_nf, the login that binds the magazine's own account. login() starts
 * MainActivity, opens WeiboGuanliActivity and taps weibo_select in its last row, then builds the
 * login screen from the intent that tap started. It fills the two fields and taps logbtn. The
 * tests then check the toast and the "nfrwzk" record that DBHelper keeps: a valid login marks it
 * and stores the nickname, and a name that is not an e-mail is refused.
 */
package com.ellavel.nfrwzk.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ellavel.AppTestSupport;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.weibo.WeiboGuanliActivity;
import com.ellavel.weibo.WeiboTestSupport;
import com.utils.cache.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The magazine's own account, bound from the accounts manager's last row. */
@RunWith(RobolectricTestRunner.class)
public class Bangding_nfTest {

	/** Opens the login from the manager's last row and logs in. */
	private static Bangding_nf login(String email, String password) {
		WeiboTestSupport.start();
		WeiboGuanliActivity manager = Robolectric.buildActivity(WeiboGuanliActivity.class).setup().get();
		ListView list = manager.findViewById(R.id.listViewBind);
		// Lets Robolectric build the rows, so getChildAt works.
		shadowOf(list).populateItems();
		// The manager lists six rows, and the account bound here is the last, at index 5.
		assertEquals(6, list.getChildCount());
		list.getChildAt(5).findViewById(R.id.weibo_select).performClick();
		Bangding_nf login = Robolectric.buildActivity(Bangding_nf.class, shadowOf(manager).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.logbtn).performClick();
		return login;
	}

	@Test
	public void loginSavesTheNickname() {
		Bangding_nf login = login("reader@magazine.example", "secret1");
		// The login screen finishes only after a successful answer, so the database is read after
		// this.
		assertTrue(AppTestSupport.waitFor(login::isFinishing));
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		// mark holds "true" as text once the account is bound.
		assertEquals("true", DBHelper.getDBHelper().select_one("nfrwzk").mark);
		assertEquals("读者小周", DBHelper.getDBHelper().select_one("nfrwzk").username);
		assertFalse(stub.StubServer.PLAIN.contains("www.magazine.example /api/pt_login.php"));
	}

	@Test
	public void aNameThatIsNoEmailIsRefused() {
		Bangding_nf login = login("reader", "secret1");
		// The name is refused before any request, so the toast is already there without waiting.
		assertEquals("用户名格式不正确，请输入E-mail地址！", ShadowToast.getTextOfLatestToast());
		// The loading view is hidden again, and mark below stays "false".
		assertEquals(View.GONE, login.loadingView.getVisibility());
		assertEquals("false", DBHelper.getDBHelper().select_one("nfrwzk").mark);
	}
}
