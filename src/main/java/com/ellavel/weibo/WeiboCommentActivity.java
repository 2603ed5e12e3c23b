/*
 * Lets the user write a comment on the post given by the "sid" and "sname" extras. onCreate
 * inflates the shared wb_pinglun layout, findView binds views and sets the comment title and
 * label, and addListener wires the submit, back, loading and text-watcher helpers. Each helper
 * receives this activity and reads its package-visible fields. The static counters measure text in
 * units where any character outside ASCII counts double.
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

import com.ellavel.R;
import com.utils.BaseActivity;
import com.utils.FinalVariable;
import com.utils.cache.DBHelper;

/**
 *评论界面
 *<dl><dt>WeiboCommentActivity.java</dt>
 *</dl>
 */
public class WeiboCommentActivity extends Activity implements BaseActivity{
	private TextView mark_textView;
	private ImageView pinglun_fanhui;
	private TextView titleimage;
	private ImageView fhImageview;
	EditText editText;
	TextView zishu_textView;
	CheckBox checkBox;
	View loading;
	/**
	 * Built once when the class loads, using FinalVariable.pid as it is at that moment.
	 */
	static String bindUrl = "http://push.cms.example/wb/bind_v2.php?pid="
			+ FinalVariable.pid + "&cid=3";
	/**
	 * Budget in the doubled units of getCharacterNum, so 280 matches 140 ASCII-width characters.
	 */
	int num = 280;
	String sid;
	String sname;
	Handler handler = new CommentMessageHandler(this);
	/**
	 * 获取字符数
	 * */
	public static int getCharacterNum(final String content) {
		// Null or empty gives 0; otherwise each char counts once plus once more if non-ASCII.
		// Example: "ab中文" gives 4 + 2 = 6.
		return null == content || "".equals(content) ? 0 : content.length()
				+ getChineseNum(content);
	}
	/**
	 * 获取中文字数（不能用一个字节表示的字符）
	 * */
	public static int getChineseNum(String s) {
		char[] ch = s.toCharArray();
		int length = 0;
		for (int i = 0; i < ch.length; i++) {
			// Casting to byte keeps the low 8 bits and sign-extends back, so 0x0000-0x007F survive
			// unchanged and are not counted; so do 0xFF80-0xFFFF. Example: '中' (0x4E2D) becomes
			// 0x002D and is counted.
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
		fhImageview.setOnClickListener(new CommentClickListener(this));
		pinglun_fanhui.setOnClickListener(new BackClickListener(this));
		loading.setOnClickListener(new LoadingClickListener(this));
		editText.addTextChangedListener(new CommentTextWatcher(this));
	}
	/**
	 * 查找view
	 */
	@Override
	public void findView() {
		pinglun_fanhui = (ImageView) findViewById(R.id.pinglun_fanhui);
		fhImageview = (ImageView) findViewById(R.id.wb_commit);
		checkBox = (CheckBox) findViewById(R.id.wb_checkbox);
		editText = (EditText) findViewById(R.id.wb_pinglun_conmment);
		zishu_textView = (TextView) findViewById(R.id.wb_pinglun_zishu);
		titleimage = (TextView) findViewById(R.id.wb_zf_title_image);
		titleimage.setText(getResources().getString(R.string.weibo_pinglun));
		mark_textView = (TextView) findViewById(R.id.wb_pinglun_marktext);
		mark_textView.setText(R.string.weibo_send_zhuanfa);
		loading = findViewById(R.id.loading);
	}
	/**
	 * 从数据库获取mark
	 */
	public String getmark(String sname) {
		// Reads the mark field of the record DBHelper returns for this service name.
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
		// Extras are read after findView but before addListener, so sid and sname are set before
		// any listener can fire.
		Intent intent = getIntent();
		// 获取该条微博的ID
		sid = intent.getStringExtra("sid");
		//微博的类型
		sname = intent.getStringExtra("sname");
		addListener();
	}

	@Override
	public void reflash() {
	}

	@Override
	public void update() {
	}
}
