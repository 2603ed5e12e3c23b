/*
 * Settings screen. onCreate loads the user id and shows the text-mode state from the model_text
 * preference. onClick routes taps by view id to sub-screens, the cache-clearing confirmation and
 * the text-mode toggle. The dialog listeners and the handler field live in separate classes.
 * clearDirectory deletes files under a path recursively and then reinitialises part of the
 * database.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.setting.FeedBack;
import com.ellavel.nfrwzk.setting.TextSize;
import com.ellavel.nfrwzk.weibo.WeiboGuanliActivity;
import com.utils.BaseActivity;
import com.utils.FinalVariable;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;

public class SettingActivity extends Activity implements View.OnClickListener {
	Vibrator vibrator;
	SharedPreferences prefs;
	Intent intent;
	String userId = "";
	boolean enabled = false;
	BaseActivity baseActivity = null;
	private AlertDialog dialog;
	ImageView textModeIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		prefs = getSharedPreferences("sharebind", Context.MODE_PRIVATE);
		PerfHelper.getPerferences(this);
		userId = PerfHelper.getStringData("set_user");
		PerfHelper.getPerferences(this);
		ImageView back = (ImageView) findViewById(R.id.back);
		textModeIcon = (ImageView) findViewById(R.id.model_text);
		boolean md = PerfHelper.getBooleanData("model_text");
		if (md) {
			textModeIcon.setImageResource(R.drawable.wb_tuijian_open);
		} else {
			textModeIcon.setImageResource(R.drawable.wb_tuijian_close);
		}
		back.setOnClickListener(this);
	}

	public void clearup(View view) {
	}

	/** 递归删除目录下的文件，并重新初始化数据库 */
	final void clearDirectory(String path) {
		// listFiles returns null when path is not a readable directory, which skips deletion and
		// goes straight to the database reset.
		File f = new File(path);
		if (f.listFiles() != null) {
			for (File subFile : f.listFiles()) {
				if (subFile.isDirectory()) {
					clearDirectory(subFile.getAbsolutePath());
				} else {
					subFile.delete();
				}
				// An entry whose path contains /html/ is deleted again after the branch above. For
				// a directory, this removes it once the recursive call has emptied it; directories
				// elsewhere are left in place, empty.
				if (subFile.getAbsolutePath().indexOf("/html/") != -1) {
					subFile.delete();
				}
			}
		}
		// Runs at the end of every recursive call, so initPart is called once per directory
		// visited, nested ones included. Its failures are only printed.
		try {
			DBHelper.getDBHelper().initPart();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Each navigation case builds a fresh Intent in the shared intent field and starts the
		// target screen.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tree:
			intent = new Intent();
			intent.setClass(SettingActivity.this, TextSize.class);
			startActivity(intent);
			break;

		case R.id.favorite:
			intent = new Intent();
			intent.setClass(SettingActivity.this, FavoritesActivity.class);
			startActivity(intent);
			break;
		case R.id.Comments:
			intent = new Intent();
			intent.setClass(SettingActivity.this, CommentListActivity.class);
			startActivity(intent);
			break;
		case R.id.share_manager:
			intent = new Intent();
			intent.setClass(SettingActivity.this, WeiboGuanliActivity.class);
			startActivity(intent);
			break;
		case R.id.feedbak:
			intent = new Intent();
			
			intent.setClass(SettingActivity.this, FeedBack.class);
			startActivity(intent);
			break;

		// Asks for confirmation first. SettingClearCacheDialogListener handles the positive
		// button, and SettingDialogClickListener handles the negative one.
		case R.id.clearup:
			new AlertDialog.Builder(this)
					.setMessage(getResources().getString(R.string.is_clearing))
					.setNegativeButton(R.string.cancel,
							new SettingDialogClickListener(this))
					.setPositiveButton(R.string.done,
							new SettingClearCacheDialogListener(this)).show();
			break;
		case R.id.setting_model:
			// Flips the stored flag and keeps the icon and a toast in step with the new value.
			boolean mark = PerfHelper.getBooleanData("model_text");
			if (mark) {
				PerfHelper.setInfo("model_text", false);
				textModeIcon.setImageResource(R.drawable.wb_tuijian_close);
				Utils.showToast("文字模式已关闭");
			} else {
				PerfHelper.setInfo("model_text", true);
				textModeIcon.setImageResource(R.drawable.wb_tuijian_open);
				Utils.showToast("文字模式已开启");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back vibrates, then closes the dialog if shown, else the activity. Returning false
		// reports the key as not handled. Other keys keep their default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(FinalVariable.timer);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		} else {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}



	Handler handler = new SettingCacheHandler(this);


	
}
