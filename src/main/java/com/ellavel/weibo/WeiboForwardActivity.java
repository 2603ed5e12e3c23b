/*
 * Forward screen for a post: it reuses the comment layout and prefills it with the "text" extra.
 * onCreate binds views, reads sid, sname and text, and shows the remaining budget with a warning
 * if already over. It then takes the DBHelper instance and attaches the back, commit, text-watcher
 * and loading helpers, each given this activity to reach its fields. The counting helpers use the
 * same doubled-unit rule as the comment screen.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.R;
import com.utils.BaseActivity;
import com.utils.FinalVariable;
import com.utils.cache.DBHelper;

/**
 *转发界面
 *<dl><dt>WeiboForwardActivity.java</dt>
 *</dl>
 */
public class WeiboForwardActivity extends Activity implements BaseActivity {

	EditText editText;
	TextView zishu_textView;
	CheckBox checkBox;
	/**
	 * Budget in doubled units; onCreate halves what is left before showing it.
	 */
	int num = 280;
	private ImageView fanhuiImageView;
	private ImageView fhImageview;
	String sid;
	String sname;
	private DBHelper db;
	private String pid;
	private ImageView title_image;
	private TextView wb_title;
	private TextView wb_zhuanfa_title;
	private TextView mark_textView;
	View loading;
	static String bindUrl = "http://push.cms.example/wb/bind_v2.php?pid="
			+ FinalVariable.pid + "&cid=3";
	private TextView tView;
	private String text;
	Handler handler = new ForwardHandler(this);
/**
 * 获取字符数
 * */
	public static int getCharacterNum(final String content) {
		// Null or empty gives 0; otherwise length plus the count of non-ASCII chars. Example:
		// "hi世界" gives 4 + 2 = 6.
		return null == content || "".equals(content) ? 0 : content.length()
				+ getChineseNum(content);
	}
/**
 * 获取中文数（不能用一个字节表示的字符）
 * */
	public static int getChineseNum(String s) {
		char[] ch = s.toCharArray();
		int length = 0;
		for (int i = 0; i < ch.length; i++) {
			// A char equals its byte round-trip only in 0x0000-0x007F or 0xFF80-0xFFFF; every
			// other char adds one.
			if ((char) (byte) ch[i] != ch[i]) {
				length++;
			}
		}
		return length;
	}
	/**
	 * 添加监听
	 */
	@Override
	public void addListener() {
		fanhuiImageView.setOnClickListener(new BackClickListener(this));
		fhImageview.setOnClickListener(new ForwardCommitClickListener(this));
		editText.addTextChangedListener(new ForwardTextWatcher(this));
		loading.setOnClickListener(new ForwardLoadingClickListener(this));
	}
	/**
	 * 查找view
	 */
	@Override
	public void findView() {
		fhImageview = (ImageView) findViewById(R.id.wb_commit);
		fanhuiImageView = (ImageView) findViewById(R.id.pinglun_fanhui);
		editText = (EditText) findViewById(R.id.wb_pinglun_conmment);
		zishu_textView = (TextView) findViewById(R.id.wb_pinglun_zishu);
		// Same view ids as the comment screen; only the title and mark label strings differ.
		wb_zhuanfa_title = (TextView) findViewById(R.id.wb_zf_title_image);
		mark_textView = (TextView) findViewById(R.id.wb_pinglun_marktext);
		checkBox = (CheckBox) findViewById(R.id.wb_checkbox);
		loading = findViewById(R.id.loading);

		wb_zhuanfa_title.setText(getResources().getString(R.string.weibo_zf));
		mark_textView.setText(R.string.weibo_send_pinglun);
	}
	/**
	 * 从数据库获取mark
	 */
	public String getmark(String sname) {
		return DBHelper.getDBHelper().select_one(sname).mark;
	}
	@Override
	public void initData(String jsonstring) {
	}
	/**
	 * 页面创建时执行
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wb_pinglun);
		findView();
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		sname = intent.getStringExtra("sname");
		text = intent.getStringExtra("text");
		// The prefilled text must be in the EditText before counting, because the count reads it
		// back from the view.
		editText.setText(text);
		// Example: 10 CJK characters cost 20, leaving a = 260 and showing 130.
		int a = num - getCharacterNum(editText.getText().toString());
		// Integer division truncates toward zero: a = 279 shows 139, and a = -1 shows 0.
		zishu_textView.setText((a / 2) + "");
		// The warning appears once a is 1 or less, meaning the prefilled text already uses the
		// whole budget.
		if (a / 2 <= 0) {
			Toast.makeText(WeiboForwardActivity.this, "字数过多,请编辑后再发送……",
					1 * 1000).show();
		}
		db = DBHelper.getDBHelper();
		addListener();
	}

	@Override
	public void reflash() {
	}

	@Override
	public void update() {
	}
}
