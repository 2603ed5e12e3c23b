/*
 * Composes and posts a share of an article to the platform named by the sname extra. onCreate
 * reads the extras. findView then fills the text box from shortID and comment, or asks WeiboApi
 * for a short link with handler as the callback. initData wires the buttons and sets the
 * per-platform title, and addListener watches typing. getCharacterNum counts each non-ASCII
 * character as two, and the remaining allowance is (num - count) / 2. On resume, reflash shows the
 * bound account, and shareComment checks network, length and binding before it posts or opens the
 * binding page.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.nfrwzk.R;
import com.ellavel.weibo.WeiboApi;
import com.ellavel.weibo.WeiboBangdingActivity;
import com.ellavel.weibo.WeiboUserInfo;
import com.utils.BaseActivity;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

public class PinglunfenxiangActivity extends Activity implements BaseActivity {
	public DBHelper db;
	public String aid;
	public boolean mark = true;
	public String sname, title, url, comment, picurl;
	public ColorStateList csl_h, csl_n;
	public String shortID;
	private ImageView commit_img;
	private ImageView regist_img;
	public TextView wb_share_title;
	public TextView zishu_textView;
	public TextView vb_bind;
	public TextView vb_text;
	public TextView load_TextView;
	private String zhuc_url = "http://weibo.cn/dpool/ttt/h5/reg.php?wm=4068&act=card";
	public View load = null;
	/**
	 * Read once from preferences when the activity object is constructed, before onCreate runs.
	 */
	public String uid = PerfHelper.getStringData("set_user");
	/**
	 * Budget in weighted units, and halving it gives the 140-character limit that the share toast
	 * quotes. For example, 8 ASCII plus 2 non-ASCII characters weigh 10 + 2 = 12, which leaves
	 * (280 - 12) / 2 = 134.
	 */
	public int num = 280;
	public EditText comment_view;
	String mWordTip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.aritcle_share);
		this.db = DBHelper.getDBHelper();
		this.aid = this.getIntent().getStringExtra("aid");
		this.sname = this.getIntent().getStringExtra("sname");
		this.title = this.getIntent().getStringExtra("title");
		this.picurl = this.getIntent().getStringExtra("shareURL");
		this.shortID = this.getIntent().getStringExtra("shortID");
		this.comment = this.getIntent().getStringExtra("comment");

		this.csl_h = getResources().getColorStateList(R.color.red);
		this.csl_n = getResources().getColorStateList(R.color.white);
		// findView must run before initData, because initData sets listeners on the views that
		// findView binds and reads them. Both depend on the extras read above.
		this.findView();
		this.initData("");
		this.addListener();
	}

	public void myFinish(View v) {
		this.finish();
	}

	@Override
	public void reflash() {
		WeiboUserInfo info = db.select_one(this.sname);
		// mark is compared as the string "true", so any other value, including null, shows the
		// not-bound text.
		if ("true".equals(info.mark)) {
			this.vb_bind.setText(info.username);
		} else {
			this.vb_bind.setText(R.string.weibo_bind_text_false);
		}
	}

	/**
	 * Created with the instance, before onCreate, so findView can already pass it to the
	 * short-link request and shareComment can pass it to the share calls.
	 */
	public Handler handler = new PinglunHandler(this);

	final void startBinding() {
		this.load.setVisibility(View.GONE);
		Intent intent = new Intent();
		intent.putExtra("m_mainurl", this.zhuc_url + "&uid=" + uid
				+ "&sname=sina");
		intent.putExtra("sname", this.sname);
		intent.setClass(PinglunfenxiangActivity.this,
				WeiboBangdingActivity.class);
		startActivity(intent);
	}

	/**
	 * 分享微博
	 */
	final void shareComment() {
		// 获取图片地址
		if (picurl == null || "".equals(picurl) || "null".equals(picurl)) {
			// An empty value, null or the literal "null" means no picture. Any other value without
			// an http prefix is joined onto Urls.main.
			this.picurl = null;
		} else {
			if (!picurl.startsWith("http")) {
				picurl = Urls.main + picurl;
			}
		}
		// The checks run in order: no network, then over length, then a post if db reports sname
		// bound; otherwise the binding page opens. The length check uses truncating division, so a
		// weight of 282 gives -1 and is refused, while 281 gives 0 and passes.
		if (!Utils.isNetworkAvailable(this)) {
			// 通知手机未联网
			Utils.showToast(R.string.network_error);
		} else if ((this.num - getCharacterNum(this.comment_view.getText()
				.toString())) / 2 < 0) {

			Utils.showToast("字数不能超过140个字，请编辑后再进行分享");
		} else if (db.select_wb_bindmark(sname)) {
			load.setVisibility(View.VISIBLE);
			if (this.sname.equals("renren")) {
				// 人人
				if (shortID.indexOf("http://") < 0) {
					url = "http://www.share-home.example/";
				} else {
					this.url = shortID.substring(shortID.indexOf("http://"));
				}
				try {
					WeiboApi.shareWeibo(sname, comment_view.getText().toString(), picurl, url,
							title, handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					WeiboApi.shareToPlatform(sname, comment_view.getText().toString(), picurl,
							handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// 未绑定，打开绑定页面
			Intent intent = new Intent();
			// The binding page address is BIND_URL followed by the user id and the platform name.
			intent.putExtra("m_mainurl", WeiboApi.BIND_URL + uid + "&sname=" + sname);
			intent.putExtra("sname", sname);
			intent.setClass(PinglunfenxiangActivity.this,
					WeiboBangdingActivity.class);
			startActivity(intent);
		}
	}

	/** 获取评论字数 */
	public static int getCharacterNum(final String content) {
		// Null or empty text weighs 0. Otherwise the weight is the length plus the count of
		// non-ASCII characters, so "ab中" gives 3 + 1 = 4.
		if (content == null || "".equals(content)) {
			return 0;
		} else {
			return (content.length() + getChineseNum(content));
		}
	}
	
	/** 获取评论中汉字的个数 */
	public static int getChineseNum(String s) {

		int num = 0;
		char[] myChar = s.toCharArray();
		for (int i = 0; i < myChar.length; i++) {
			// ASCII characters 0–127 survive narrowing to byte and back unchanged and are not
			// counted. A character such as 中 changes and is counted.
			if ((char) (byte) myChar[i] != myChar[i]) {
				num++;
			}
		}
		return num;

	}

	@Override
	public void findView() {
		// The layout is WeibofenxiangActivity's; PinglunSubmitClickListener tells its
		// content_share and content_regist apart.
		commit_img = (ImageView) findViewById(R.id.content_share);
		// 注册
		regist_img = (ImageView) findViewById(R.id.content_regist);

		wb_share_title = (TextView) findViewById(R.id.wb_share_title);
		zishu_textView = (TextView) findViewById(R.id.zishu_textview);
		vb_bind = (TextView) findViewById(R.id.wb_bind_text);
		vb_text = (TextView) findViewById(R.id.weibo_zc_t);
		load_TextView = (TextView) findViewById(R.id.load_text);
		load = findViewById(R.id.loading);
		comment_view = (EditText) findViewById(R.id.wb_zhuanfa_conmment);
		// When a short link was supplied, the text is filled at once. Otherwise a loading view
		// shows while the short link is requested through handler.
		if (shortID != null && !"".equals(shortID)) {
			comment_view.setText(shortID + "  " + comment);
			load.setVisibility(View.GONE);
		} else {
			try {
				load_TextView.setText("正在加载文章信息");
				load.setVisibility(View.VISIBLE);
				WeiboApi.requestShortUrl(aid, handler);// 获取短链接
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Computed after the text is set, so a prefilled shortID and comment count against the
		// initial tip.
		int ct = (this.num - getCharacterNum(this.comment_view.getText()
				.toString())) / 2;
		mWordTip = String.format(getResources().getString(
				R.string.weibo_text_tip),ct+"");
		zishu_textView.setText(mWordTip);
		onfindView();
		View mp=findViewById(R.id.wb_share_image);
		if(picurl==null||"".equals(picurl)||"null".equals(picurl)){
			mp.setVisibility(View.GONE);
		}
	}
	public void onfindView(){
		
	}
	@Override
	public void initData(String url) {
		this.commit_img.setOnClickListener(listener);
		this.regist_img.setOnClickListener(listener);

		// At zero or fewer remaining units, a toast warns and the counter turns red; csl_h and
		// csl_n were loaded in onCreate.
		if ((this.num - getCharacterNum(this.comment_view.getText().toString())) / 2 <= 0) {

			Utils.showToast("字数过多,请编辑后再分享……");
			this.zishu_textView.setTextColor(this.csl_h);
		} else {
			this.zishu_textView.setTextColor(this.csl_n);
		}

		// Each sname value sets the title and the registration text. The qq branch, and the
		// fallback for any unlisted name, hide the register button and its text.
		if (sname.equals("sina")) {
			this.vb_text.setText(R.string.weibo_sina_zc_t);
			wb_share_title.setText("分享到新浪微博");
		} else if (sname.equals("qq")) {
			this.regist_img.setVisibility(View.INVISIBLE);
			this.vb_text.setVisibility(View.INVISIBLE);
			wb_share_title.setText("分享到腾讯微博");
		} else if (sname.equals("163")) {
			this.vb_text.setText(R.string.weibo_163_zc_t);
			wb_share_title.setText("分享到网易微博");
		} else if (sname.equals("sohu")) {
			this.vb_text.setText(R.string.weibo_sohu_zc_t);
			wb_share_title.setText("分享到搜狐微博");
		} else if (sname.equals("happy")) {
			this.vb_text.setText(R.string.weibo_sohu_zc_t);
			wb_share_title.setText("分享到开心网");
		} else {
			this.regist_img.setVisibility(View.INVISIBLE);
			wb_share_title.setText("分享到人人");
			this.vb_text.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void addListener() {
		load.setOnClickListener(new PinglunEmptyClickListener(this));
		comment_view.addTextChangedListener(new CommentWordCountWatcher(this));

	}

	private View.OnClickListener listener = new PinglunSubmitClickListener(this);

	@Override
	protected void onResume() {
		reflash();
		super.onResume();
	}

	@Override
	public void update() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and reports the key as consumed; other keys get default handling.
		boolean bRet = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			PinglunfenxiangActivity.this.finish();
			break;

		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}

		return bRet;
	}

}
