/*
 * Composes and posts a share of an article or image to one platform, chosen by the "sname" extra.
 * On create it reads the extras and fills the editor with shortID; if shortID is empty, it
 * requests one from WeiboApi and shows a loading overlay. The length budget counts every character
 * above 0x7F as two units against 280, and the remaining count is shown halved. share() checks the
 * network, the length and the bind state, then posts through WeiboApi. If the account is unbound
 * it opens WeiboBangdingActivity instead. onResume refreshes the bound-account label, and the API
 * results come back through ShareMessageHandler.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.ColorResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.utils.BaseActivity;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

public class WeibofenxiangActivity extends Activity implements BaseActivity

{

	public TextView zishu_textView, vb_bind, vb_text, load_TextView, wb_share_title;
	public String title, url, aid, picurl, sname, shortID;
	private ImageView regist_img;
	public ImageView commit_img;
	public EditText comment_view;
	public boolean mark = true;
	private String zhuc_url = "http://weibo.cn/dpool/ttt/h5/reg.php?wm=4068&act=card";

	public View load = null;
	public String uid = PerfHelper.getStringData("set_user");
	/**
	 * The budget in weighted units, shown to the user halved: 280 becomes 140.
	 */
	public int num = 280;
	public ColorStateList csl_h, csl_n;
	public DBHelper db;
	String mWordTip;
	protected boolean isImage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.aritcle_share);
		db = DBHelper.getDBHelper();
		Intent intent = getIntent();
		aid = intent.getStringExtra("aid");
		sname = intent.getStringExtra("sname");
		title = intent.getStringExtra("title");
		picurl = intent.getStringExtra("shareURL");
		shortID = intent.getStringExtra("shortID");
		// An intent without the "comment" extra is treated as an image share, which affects the
		// renren link choice in share().
		if (!intent.hasExtra("comment"))
		{
			isImage = true;
		}
		else
		{
			isImage = false;
		}
		csl_h = this.getResources().getColorStateList(ColorResIds.red);
		csl_n = this.getResources().getColorStateList(ColorResIds.textsize);
		findView();
		initData("");
		addListener();
	}

	public void myFinish(View view)
	{
		finish();
	}

	public void findView()
	{
		commit_img = ((ImageView) findViewById(ViewIds.content_share));
		regist_img = ((ImageView) findViewById(ViewIds.content_regist));
		wb_share_title = ((TextView) findViewById(ViewIds.wb_share_title));
		zishu_textView = ((TextView) findViewById(ViewIds.zishu_textview));
		vb_bind = ((TextView) findViewById(ViewIds.wb_bind_text));
		vb_text = (TextView) findViewById(ViewIds.weibo_zc_t);
		load_TextView = (TextView) findViewById(ViewIds.load_text);
		load = findViewById(ViewIds.loading);
		comment_view = (EditText) findViewById(ViewIds.wb_zhuanfa_conmment);
		if (shortID == null || "".equals(shortID))
		{
			try
			{
				load_TextView.setText("正在加载文章信息");
				load.setVisibility(View.VISIBLE);
				WeiboApi.requestShortUrl(aid, handler);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			comment_view.setText(shortID);
			load.setVisibility(View.GONE);
		}
		// For example, the text "ab中" weighs 4, so the tip shows (280 - 4) / 2 = 138.
		int num_all = num - getCharacterNum(comment_view.getText().toString());
		mWordTip = String.format(this.getResources().getString(StringIds.weibo_text_tip), "" + num_all / 2);
		zishu_textView.setText(mWordTip);

		onfindView();
		View root = findViewById(ViewIds.wb_share_image);
		// The image preview is hidden when picurl is null, empty or the literal string "null".
		if (picurl == null || "".equals(picurl) || "null".equals(picurl))
			root.setVisibility(View.GONE);

	}

	public void onfindView()
	{

	}

	public void reflash()
	{

		WeiboUserInfo info = db.select_one(sname);
		// When bound, the label shows the account's username; otherwise it shows the "not bound"
		// text.
		if ("true".equals(info.mark))
		{
			vb_bind.setText(info.username);
		}
		else
		{
			vb_bind.setText(StringIds.weibo_bind_text_false);
		}
	}

	public void update()
	{
	}

	public void initData(String arg)
	{
		commit_img.setOnClickListener(listener);
		regist_img.setOnClickListener(listener);
		int num_all = num - getCharacterNum(comment_view.getText().toString());
		// Integer halving means that a remainder of 1 also turns the counter red, because 1 / 2 is
		// 0.
		if (num_all / 2 <= 0)
		{
			Utils.showToast("字数过多,请编辑后再分享……");
			zishu_textView.setTextColor(csl_h);
		}
		else
		{
			zishu_textView.setTextColor(csl_n);
		}
		// Any name not listed here, renren included, falls through to the renren title with the
		// register link hidden.
		if (sname.equals("sina"))
		{
			vb_text.setText(StringIds.weibo_sina_zc_t);
			wb_share_title.setText("分享到新浪微博");

		}
		else if (sname.equals("qq"))
		{
			regist_img.setVisibility(View.INVISIBLE);
			vb_text.setVisibility(View.INVISIBLE);
			wb_share_title.setText("分享到腾讯微博");

		}
		else if (sname.equals("163"))
		{
			vb_text.setText(StringIds.weibo_163_zc_t);
			wb_share_title.setText("分享到网易微博");

		}
		else if (sname.equals("sohu"))
		{
			vb_text.setText(StringIds.weibo_sohu_zc_t);
			wb_share_title.setText("分享到搜狐微博");
		}
		else if (sname.equals("kaixin"))
		{
			vb_text.setText(StringIds.weibo_sohu_zc_t);
			wb_share_title.setText("分享到开心网");
		}
		else
		{
			regist_img.setVisibility(View.INVISIBLE);
			wb_share_title.setText("分享到人人");
			vb_text.setVisibility(View.INVISIBLE);
		}
	}

	private View.OnClickListener listener = new ShareClickListener(this);

	protected void onShareSuccess(Message msg)
	{
		Utils.showToast(StringIds.share_success);
		finish();
	}

	protected void onShareError(Message msg)
	{
		Utils.showToast(msg.obj.toString());
	}

	public void addListener()
	{
		load.setOnClickListener(new LoadingClickListener(this));
		comment_view.addTextChangedListener(new ShareTextWatcher(this));
	}

	final void share()
	{
		// The URL is normalised before any check, so a relative path gets the Urls.main prefix
		// once; on later calls it already starts with "http" and is left as is.
		if (picurl == null || "".equals(picurl) || "null".equals(picurl))
		{
			picurl = null;
		}
		else if (!picurl.startsWith("http"))
		{
			picurl = Urls.main + picurl;
		}
		if (!Utils.isNetworkAvailable(this))
		{
			Utils.showToast(StringIds.network_error);
			return;
		}
		else if (num - getCharacterNum(comment_view.getText().toString()) < 0)
		{
			Utils.showToast("字数不能超过140个字，请编辑后再进行分享");
			return;
		}
		else if (db.select_wb_bindmark(sname))
		{
			load.setVisibility(View.VISIBLE);
			if (sname.equals("renren"))
			{// 特殊处理
				if (shortID.indexOf("http://") < 0)
				{
					if (isImage && picurl != null)
					{
						url = picurl;
					}
					else
					{
						url = "http://www.shareapp.example/";
					}
				}
				else
				{
					url = shortID.substring(shortID.indexOf("http://"));
				}
				try
				{
					WeiboApi.shareWeibo(sname, comment_view.getText().toString(), picurl, url, title, handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				try
				{
					System.out.println(picurl + "---");
					WeiboApi.shareToPlatform(sname, comment_view.getText().toString(), picurl, handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		else
		{
			Intent intent = new Intent();
			// Opens the bind page when the database reports the platform as unbound, and no share
			// is sent.
			intent.putExtra("m_mainurl", WeiboApi.BIND_URL + uid + "&sname=" + sname);
			intent.putExtra("sname", sname);
			intent.setClass(WeibofenxiangActivity.this, WeiboBangdingActivity.class);
			startActivity(intent);
		}
	}

	public Handler handler = new ShareMessageHandler(this);

	/**
	 * Null and empty text weigh 0. Otherwise each character counts once, plus once more if it lies
	 * above 0x7F.
	 */
	public static int getCharacterNum(final String content)
	{
		if (content == null || "".equals(content))
		{
			return 0;
		}
		return getChineseNum(content) + content.length();
	}

	public static int getChineseNum(String content)
	{
		int result = 0;

		char[] strs = content.toCharArray();
		for (int i = 0; i < strs.length; i++)
		{
			// A narrowing to byte and back leaves only values 0 to 127 unchanged, so every
			// character above 0x7F differs and is counted.
			char tmp = (char) (byte) strs[i];
			if (tmp != strs[i])
			{
				result++;
			}
		}

		return result;
	}

	public WeiboUserInfo getmark(String sname)
	{
		return db.select_one(sname);
	}

	public void zhuce()
	{
		load.setVisibility(View.GONE);
		Intent intent = new Intent();

		// The registration URL always names sina, while the "sname" extra carries the current
		// platform.
		intent.putExtra("m_mainurl", zhuc_url + "&uid=" + uid + "&sname=sina");
		intent.putExtra("sname", sname);
		intent.setClass(WeibofenxiangActivity.this, WeiboBangdingActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume()
	{
		// Called on every resume so that the label reflects a binding completed in
		// WeiboBangdingActivity.
		reflash();

		super.onResume();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the screen directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
