/*
 * Shows one cover item, passed as the serializable "content" extra, with its icon, title and
 * description at the top, and starts FengmianLoadThread to fill the list below. onCreate reads the
 * extras and then calls initViews, initListeners and loadData in that order, since the later steps
 * use views found by initViews. FengmianListHandler is built with this activity. The list adapter
 * is refreshed on resume and when an activity started with request code 99 returns.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.utils.Urls;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

public class FengmianListActivity extends Activity implements View.OnClickListener {
	Listitem item;
	Data data;
	private ArrayList article_list;
	ListView listview;
	FengmianListAdapter list_adapter;
	String part_name;
	private static final int REQUEST_CODE_CONTENT = 99;// 请求码，启动文章后点回时调用的
	View loading;
	TextView reload;
	ProgressBar processbar;
	private TextView title_name;
	private String common_num = "";
	private ImageView imageIcon;
	private TextView title,des;

	Handler handler = new FengmianListHandler(this);

	Activity context;
	LinearLayout.LayoutParams imageParams;
	private void initViews() {
		title_name = (TextView) findViewById(R.id.title_name);
		imageIcon = (ImageView) findViewById(R.id.icon_imageview);
		title = (TextView) findViewById(R.id.title_textview);
		des = (TextView) findViewById(R.id.des_textview);
		listview = (ListView) findViewById(R.id.list);
		loading = findViewById(R.id.loading);
		String imageUrl = item.icon;
	       // The icon loads only outside text mode and only for a trimmed path longer than 10
	       // characters, prefixed with Urls.main.
	       if(!PerfHelper.getBooleanData("model_text")){
			     if (imageUrl != null && imageUrl.trim().length() > 10) {
	              ShareApplication.imageFetcher.loadImage(Urls.main + imageUrl, imageIcon);
	             }
	       }
		if("".equals(part_name)){
			title_name.setText("返回");
		}else {
			title_name.setText(part_name);
		}
		title.setText(item.title);
		des.setText(item.des);
		// Scales a 134x181 icon designed for a 480-wide screen, with margins that center it in a
		// third of the width. At 480: width 134, height 181, margin (160 - 134) / 2 = 13. At 720:
		// width 201, height 271, margin (240 - 201) / 2 = 19.
		int image_w = (PerfHelper.getIntData(PerfHelper.phone_w) * 134/480);
		int image_h = (image_w * 181/134);
		imageParams = new LinearLayout.LayoutParams(image_w,image_h);
		int p_margin = (PerfHelper.getIntData(PerfHelper.phone_w)/3 - image_w)/2;
		imageParams.leftMargin = p_margin;
		imageParams.rightMargin = p_margin;
	}

	/**
	 * 加载数据
	 */
	final void loadData(final String title) {
		// The loading view is shown before the worker thread starts.
		loading.setVisibility(View.VISIBLE);
		FengmianLoadThread thread = new FengmianLoadThread(this);
		thread.start();
	}

	private void initListeners() {
		listview.setOnItemClickListener(new FengmianItemClickListener(this));
		initloadprocess();
	}

	/**
	 * Swaps in an empty item list without notifying, so the rows change only at the next
	 * notifyDataSetChanged.
	 */
	public void clearAdapter() {
		if (list_adapter != null) {
			list_adapter.items = new ArrayList();
		}
	}
	public void initloadprocess(){
		reload=(TextView)findViewById(R.id.reload);
		processbar=(ProgressBar)findViewById(R.id.processbar);
		reload.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Redraws rows after a screen opened with REQUEST_CODE_CONTENT returns, and only for that
		// request code.
		if (requestCode == REQUEST_CODE_CONTENT && list_adapter != null) {
			list_adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.fengmian_back) {
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weiboarticlelist);
		context = this;
		Intent intent = getIntent();
		if (intent.hasExtra("content")){
				item = (Listitem) intent.getSerializableExtra("content");
		}
		 part_name = intent.getStringExtra("part_name");
		 initViews();
		 initListeners();
		 loadData("");
	}
	@Override
	protected void onResume() {
		if (list_adapter != null) {
			list_adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
