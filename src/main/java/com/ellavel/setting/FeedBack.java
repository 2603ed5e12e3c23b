/*
 * Feedback form with a message box, an optional contact email field and a remaining-count label.
 * Length is counted in units where chars 0..127 weigh one and all others two. The label shows half
 * the units left and is kept current by CharCountWatcher. Leaving the screen copies both fields
 * into ShareApplication as a draft, restored on the next onCreate. send validates the input, shows
 * a progress dialog and hands the text to PushUtils with FeedBackHandler, which clears the draft
 * on success.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.PushUtils;
import com.utils.RegularUtils;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

/**
 * 意见反馈
 *
 */
public class FeedBack extends Activity implements View.OnClickListener{
	View backButton;
	View sendButton;
	public EditText et, qq;
	public TextView zishu_textView;
	/**是否必须输入邮箱*/
	public boolean isEmailNotNull = false;
	// 意见反馈的限制
	public int num = 280; // 总共的字数限制
	// 反馈按钮独立处理
	public Handler sendHandler = new FeedBackHandler(this);

	public void onfindview(){

	}
	/**
	 * 获取文本长度
	 */
	public static int getCharacterNum(String content) {
		// Returns 0 for null or empty input, otherwise the length plus one more per char outside
		// 0..127; "ab" plus one Chinese char gives 3 + 1 = 4.
		return null == content || "".equals(content) ? 0 : content.length()
				+ getChineseNum(content);
	}

	/**
	 *
	 * 取出汉语的个数
	 */

	public static int getChineseNum(String s) {
		int num = 0;
		char[] myChar = s.toCharArray();
		for (int i = 0; i < myChar.length; i++) {
			// Casting to byte and back leaves only the values 0..127 unchanged, so every other
			// char is counted.
			if ((char) (byte) myChar[i] != myChar[i]) {
				num++;
			}
		}
		return num;
	}
	/**
	 * 监听文字
	 */
	public void addListener() {
		et.addTextChangedListener(new CharCountWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.back) {
			EditText fb = (EditText) findViewById(ViewIds.suggest_info);
			EditText email = (EditText) findViewById(ViewIds.qq_info);
			// Draft kept for the next visit; onCreate restores each field unless it still holds
			// its sentinel value.
			ShareApplication.userFbKey=(fb.getText().toString());
			ShareApplication.userEmailKey=(email.getText().toString());

			finish();
		} else if (v.getId() == ViewIds.send) {
			// Relies on the label holding an integer, as set by onCreate and CharCountWatcher; a
			// negative value means the units are over the limit.
			int zishu = Integer.parseInt(zishu_textView.getText()
					.toString());
			if (zishu < 0) {
				Utils.showToast("字数不能超过140个,请编辑后再发送……");
			} else {
				send();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.st_feedback);

		backButton = findViewById(ViewIds.back);
		backButton.setOnClickListener(this);
		sendButton = findViewById(ViewIds.send);
		sendButton.setOnClickListener(this);
		et = (EditText) findViewById(ViewIds.suggest_info);
		qq = (EditText) findViewById(ViewIds.qq_info);
		System.out.println("===="+findViewById(ViewIds.zishu_textView));
		zishu_textView = (TextView)findViewById(ViewIds.zishu_textView);

		// "user_fb" and "user_email" are the sentinels FeedBackHandler writes back after a
		// successful send, meaning no draft.
		if (!ShareApplication.userFbKey.equals("user_fb")) {
			et.setText(ShareApplication.userFbKey);
		}
		if (!ShareApplication.userEmailKey.equals("user_email")) {
			qq.setText(ShareApplication.userEmailKey);
		}
		// Counted after the draft is back, so the counter and the send check see its length.
		int remindNum = num - FeedBack.getCharacterNum(et.getText().toString());
		zishu_textView.setText(remindNum / 2 + "");
		onfindview();
		// Attached after the draft text is set, so restoring it does not run the watcher's
		// trimming.
		addListener();
	}
	/**
	 * 返回操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EditText fb = (EditText) findViewById(ViewIds.suggest_info);
			EditText email = (EditText) findViewById(ViewIds.qq_info);
			ShareApplication.userFbKey=(fb.getText().toString());
			ShareApplication.userEmailKey=(email.getText().toString());
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 发送意见反馈
	 */
	public void send() {
		if (et.getText() == null || et.getText().length() <= 0) {
			Toast.makeText(this, "请输入您的反馈意见", 2000).show();
			return;
		}
		// Saved to preferences before the 1000-char check, so an over-long text is still stored.
		PerfHelper.setInfo("suggest", et.getText().toString());
		if (et.getText().length() > 1000) { // 反馈意见长度控制
			Toast.makeText(this, StringIds.suggest_range_limit, 2000)
					.show();
			return;
		}
		/**获取邮箱*/
		String emailAdre = qq.getText().toString();
		// By default a blank email passes and only a filled one must match RegularUtils.getEmail;
		// with isEmailNotNull set, a blank email also fails.
		if (!isEmailNotNull) { // 可以不输入邮箱
			/* 有内容 并且不能匹配邮箱规则的 */
			if (emailAdre != null && (!"".equals(emailAdre))) {
				if (!RegularUtils.getEmail(emailAdre)) {
					Utils.showToast(StringIds.regular_email_fail);
					return;
				}
			}
		} else { // 必须输入邮箱
			/* 没有内容 或者不能匹配邮箱规则的 */
			if (emailAdre == null || (emailAdre.equals(""))
					|| !RegularUtils.getEmail(emailAdre)) {
				Utils.showToast(StringIds.regular_email_fail);
				return;
			}
		}
		// The dialog stays up while PushUtils works; the result arrives on sendHandler.
		Utils.showProcessDialog(this, getResources().getString(StringIds.send_text));
		// 发送意见反馈
		PushUtils.sendSuggestion(emailAdre, et.getText().toString(),sendHandler);


	}
}
