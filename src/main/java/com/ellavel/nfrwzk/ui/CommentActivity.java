/*
 * Lets the user write a comment and send it, keeping the article id from the intent's "id" extra.
 * A text watcher keeps a counter of what can still be typed, where each character at or above 0x80
 * counts twice against a budget of 280. Pressing send checks the network, empty text and length.
 * It then looks for a bound account (sina, then qq, then nfrwzk) and either starts a user or
 * anonymous send thread or opens the account binding screen. mHandler turns the server reply into
 * a toast and closes the screen on success.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.cache.PushUtils;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.weibo.WeiboGuanliActivity;
import com.ellavel.weibo.WeiboUserInfo;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CommentActivity extends Activity implements View.OnClickListener {
	public static final String TAG = "CommentActivity";
	private ImageView mBtnSend;
	EditText mEditText;
	TextView zishu_textView;
	WeiboUserInfo info;
	View loading;
	/**
	 * Budget in weighted units; halved, it gives the 140 Chinese characters that the send check
	 * allows.
	 */
	int num = 280;
	private DBHelper db;
	/**
	 * Read from R.bool.comment_need_bind in onCreate. When no account is bound, it decides between
	 * sending the user to binding and letting the comment go out anonymously.
	 */
	private boolean mCommentNeedBind = true;
	String mArticleId;

	private void hideKeyboard() {
		mEditText.requestFocus();
		InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		ims.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	/**
	 * 获得字符数字的总长度
	 * 
	 * @param content
	 */
	public static int getCharacterNum(String content) {
		if (null == content || "".equals(content))
			return 0;
		return content.length() + getChineseNum(content);
	}

	/**
	 * 获得汉字数量
	 * 
	 * @param s
	 */
	public static int getChineseNum(String s) {
		int num = 0;
		char[] myChar = s.toCharArray();
		for (int i = 0; i < myChar.length; i++) {
			if ((char) (byte) myChar[i] != myChar[i]) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Must run after setContentView, since initLayout looks up views in the comment layout;
	 * onCreate keeps that order.
	 */
	public void init() {
		Intent data = getIntent();
		mArticleId = data.getStringExtra("id");
		db = DBHelper.getDBHelper();
		initLayout();
	}

	public void initLayout() {
		mEditText = (EditText) findViewById(R.id.edittext);
		mBtnSend = (ImageView) findViewById(R.id.send);
		zishu_textView = (TextView) findViewById(R.id.zishu_text);
		loading = findViewById(R.id.loading);
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				/** 得到当前输入的文字数目 */
				int length = s.length();
				/** 算上被手机系统算作两个字符的汉字，最终的字数 */
				int num_chi = getCharacterNum(s.toString());
				// Remaining Chinese characters: "ab汉" weighs 4, so (280 - 4) / 2 = 138 is shown.
				// The else branch is reached only for empty text, where length is 0.
				if (num_chi > 0) {
					zishu_textView.setText("还能输入" + ((num - num_chi) / 2) + "个汉字");
				} else {
					zishu_textView.setText("还能输入" + length + "个汉字");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mBtnSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
			hideKeyboard();
			if (!Utils.isNetworkAvailable(this)) {
				Utils.showToast(R.string.netnoconnection);
			} else {
				// The length check uses integer division, which truncates toward zero: a weighted
				// length of 281 gives -1 / 2 = 0 and passes, while 282 and above are rejected.
				String content = mEditText.getText().toString();
				if (TextUtils.isEmpty(content)) {
					Utils.showToast(R.string.pinglun_is_null);
				} else if (((num - getCharacterNum(content)) / 2) < 0) {
					Utils.showToast("字数不能超过140个字，请编辑后再发送");
				} else {
					// Falls back from sina to qq to nfrwzk, keeping the first account whose userid
					// is neither null nor the string "null".
					info = db.select_one("sina");
					if (info.userid == null || "null".equals(info.userid)) {
						info = db.select_one("qq");
					}
					if (info.userid == null || "null".equals(info.userid)) {
						info = db.select_one("nfrwzk");
					}
					if (info == null || info.userid == null || "null".equals(info.userid)) {
						if (mCommentNeedBind) {
							Intent intent = new Intent();
							intent.setClass(this, WeiboGuanliActivity.class);
							startActivity(intent);
							Utils.showToast("您还未绑定帐号，请绑定帐号后评论");
						} else {
							loading.setVisibility(View.VISIBLE);
							ClientSendThread clientSend = new ClientSendThread(this, content);
							clientSend.start();
						}
					} else {
						// The loading view stays up until mHandler handles a message, since it
						// hides the view first for every code.
						loading.setVisibility(View.VISIBLE);
						UserSendThread usersend = new UserSendThread(this, content);
						usersend.start();
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment);
		mCommentNeedBind = this.getResources().getBoolean(R.bool.comment_need_bind);
		init();
	}

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there even
	 * when send is called from another thread. Code 1 with a non-empty msg means success and
	 * closes the screen; code 1 with an empty msg is still reported as a failure.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			loading.setVisibility(View.GONE);
			switch (msg.what) {
			case 1:
				if(msg.obj == null || "".equals(msg.obj)){
					Utils.showToast("发送评论失败，请稍后重新发送！");
				}else {
					Utils.showToast("评论发送成功");
					CommentActivity.this.finish();
				}
				break;

			case 2:
				Utils.showToast("发送评论失败，请检查登录信息");
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Posts action wzpl with the id, name and text to api_v2.php and reads the reply synchronously
	 * before messaging. A code of "1" sends what 1 with the server's msg, and any other code sends
	 * what 2 with msg. Any exception (network, bad JSON, missing key) sends what 2 with an empty
	 * string.
	 */
	public void send(String id, String name, String text, final Handler handler) {
		String url = Urls.main + "/api_v2.php";
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("action", "wzpl"));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		nameValuePairs.add(new BasicNameValuePair("content", text));

		String data;
		Message message = new Message();
		try {
			String json = PushUtils.postForm(url, nameValuePairs);
			JSONObject jo = new JSONObject(json);
			if (jo.getString("code").equals("1")) {
				data = jo.getString("msg");
				message.what = 1;
			} else {
				data = jo.getString("msg");
				message.what = 2;
			}
		} catch (Exception e) {
			data = "";
			message.what = 2;
		}
		message.obj = data;
		handler.sendMessage(message);
	}
}
