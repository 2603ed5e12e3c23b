/*
 * Main screen with five tabbed sections, a pop-up options menu and a push switch. dothings swaps
 * the tab icons and slides a marker view. changePart replaces the single fragment in R.id.content
 * with the one for the tapped tab; it reuses a fragment found by its tag or held in a field before
 * creating a new one. onCreate picks the starting tab from the init_part extra, wires the menu
 * animations and listeners, makes sure a weibomg row for nfrwzk exists, and shows the stored push
 * state. The menu key and the settings button both toggle the options menu with a 500 ms scale
 * animation.
 */
package com.ellavel.nfrwzk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.apptime.SetApptime;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.ListFragment_baodao;
import com.ellavel.nfrwzk.fragment.ListFragment_cmn;
import com.ellavel.nfrwzk.fragment.ListFragment_zl;
import com.ellavel.nfrwzk.fragment.PicListFragment_yanjie;
import com.ellavel.nfrwzk.fragment.WeiboListFragment;
import com.ellavel.nfrwzk.function.ColumnSortingActivity;
import com.ellavel.nfrwzk.function.CommonProblemActivity;
import com.ellavel.nfrwzk.function.NewsSearchActivity;
import com.ellavel.nfrwzk.function.OfflineReadingActivity;
import com.ellavel.nfrwzk.function.ToHelpExplainActivity;
import com.ellavel.nfrwzk.setting.Version;
import com.ellavel.ui.AbsMainActivity;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageFetcher;
import com.utils.cache.PerfHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 主界面，循环标签栏目
 */
public class MainActivity extends AbsMainActivity {
	/**
	 * Each section fragment is kept in its own field, so returning to a tab reuses the same
	 * instance.
	 */
	Fragment fragBaodao;// 报道
	Fragment fragCmn;// 经典
	Fragment fragYanjie;// 图说
	Fragment fragZl;// 纵览
	ListFragment weiboFragment;
	public static Map titlemap = new HashMap();
	// 设置操作图标
	LinearLayout mPopOptionsMenu;
	public DBHelper db;
	View mPopOptionsMenuTrans;

	View mPopOptionsMenuTuiSong_i = null;

	Context context = this;

	TextView pushStatusText = null;
	boolean isClose = false;

	ImageView pushSwitch = null;

	/**
	 * The fragment currently in R.id.content; changePart removes it before adding the next one.
	 */
	public Fragment frag;
	String currentPartId;
	public ImageFetcher mImageWorker;
	/**
	 * The tab button selected last, so dothings can restore its normal icon and ignore a repeated
	 * tap.
	 */
	private ImageView m_Oldclick;
	private Date start_time;
	private SetApptime time;
	Fragment foundFragment = null;
	public FragmentManager fragmentManager = null;
	private View.OnClickListener mPointListener = new MainMenuClickListener(this);

	@Override
	public void beginCreate() {
		sethasHome(false);// 返回不显示主界面

		setHasAnimation(true);
		// Five parts, matching the five tab buttons and the five marker views filled in
		// initMoveView.
		setPartSize(5);
	}

	@Override
	public void changePart(View v, FragmentManager manager) {
		FragmentTransaction transaction;
		switch (v.getId()) {
		case R.id.rbnews:
			transaction = manager.beginTransaction();
			// Fragments are added with the button id, as text, as their tag, so one still held by
			// the manager is found again under that tag.
			foundFragment = manager.findFragmentByTag(v.getId() + "");
			if (foundFragment != null)
				fragBaodao = (ListFragment_baodao) foundFragment;
			if (frag != null) {
				transaction.remove(frag);
			}
			if (fragBaodao == null)
				fragBaodao = ListFragment_baodao.newInstance("126");
			currentPartId = "126";
			frag = fragBaodao;
			transaction.add(R.id.content, frag, (v.getId() + ""));
			transaction.commit();
			break;
		case R.id.rbpic:
			foundFragment = manager.findFragmentByTag(v.getId() + "");
			if (foundFragment != null)
				fragYanjie = (PicListFragment_yanjie) foundFragment;
			transaction = manager.beginTransaction();
			if (frag != null) {
				transaction.remove(frag);
			}
			if (fragYanjie == null)
				fragYanjie = PicListFragment_yanjie.newInstance("88");
			currentPartId = "88";
			frag = fragYanjie;
			transaction.add(R.id.content, frag, (v.getId() + ""));
			transaction.commit();
			break;
		case R.id.rbbaodao:
			transaction = manager.beginTransaction();
			foundFragment = manager.findFragmentByTag(v.getId() + "");
			if (foundFragment != null)
				fragZl = (ListFragment_zl) foundFragment;
			if (frag != null) {
				transaction.remove(frag);
			}
			if (fragZl == null)
				fragZl = ListFragment_zl.newInstance("139");
			currentPartId = "139";
			frag = fragZl;
			transaction.add(R.id.content, frag, (v.getId() + ""));
			transaction.commit();
			break;
		case R.id.rbcmn:
			transaction = manager.beginTransaction();
			foundFragment = manager.findFragmentByTag(v.getId() + "");
			if (foundFragment != null)
				fragCmn = (ListFragment_cmn) foundFragment;
			if (frag != null) {
				transaction.remove(frag);
			}
			if (fragCmn == null)
				fragCmn = ListFragment_cmn.newInstance("jingdian", "经典");
			currentPartId = "jingdian";
			frag = fragCmn;
			transaction.add(R.id.content, frag, (v.getId() + ""));
			transaction.commit();
			break;
		case R.id.rbweibo:
			transaction = manager.beginTransaction();
			foundFragment = manager.findFragmentByTag(v.getId() + "");
			if (foundFragment != null)
				weiboFragment = (WeiboListFragment) foundFragment;
			if (frag != null) {
				transaction.remove(frag);
			}
			if (weiboFragment == null) {
				weiboFragment = WeiboListFragment
						.newInstance("1000000001");
				// Only a newly created weibo fragment is given the weibofragment layout here; a
				// reused one keeps its existing setting.
				weiboFragment.setLayoutResId(R.layout.weibofragment);
			}
			frag = weiboFragment;
			transaction.add(R.id.content, frag, (v.getId() + ""));
			transaction.commit();
			break;
		}
	}

	@Override
	public void dothings(View v) {
		if (m_Oldclick != null) {
			// Tapping the tab that is already selected does nothing.
			if (m_Oldclick.getId() == v.getId()) {
				return;
			}
			// Resets the previous button to its unselected selector before the new one is
			// highlighted.
			switch (m_Oldclick.getId()) {
			case R.id.rbnews:
				m_Oldclick
						.setImageResource(R.drawable.rb_bg_selector_btn_zuixin);
				break;
			case R.id.rbpic:
				m_Oldclick
						.setImageResource(R.drawable.rb_bg_selector_btn_yanjie);
				break;
			case R.id.rbbaodao:
				m_Oldclick
						.setImageResource(R.drawable.rb_bg_selector_btn_baodao);
				break;
			case R.id.rbcmn:
				m_Oldclick
						.setImageResource(R.drawable.rb_bg_selector_btn_cmn);
				break;
			case R.id.rbweibo:
				m_Oldclick
						.setImageResource(R.drawable.rb_bg_selector_btn_weibo);
				break;
			}
		}
		m_Oldclick = (ImageView) v;
		// Each tab highlights its own button and slides the marker at the matching position in
		// m_MoveView, from rbnews at 0 to rbweibo at 4.
		switch (v.getId()) {
		case R.id.rbnews:
			m_Oldclick.setImageResource(R.drawable.bg_selector_btn_zuixin);
			startSlip(v, m_MoveView[0]);
			break;
		case R.id.rbpic:
			m_Oldclick.setImageResource(R.drawable.bg_selector_btn_yanjie);
			startSlip(v, m_MoveView[1]);
			break;
		case R.id.rbbaodao:
			m_Oldclick.setImageResource(R.drawable.bg_selector_btn_baodao);
			startSlip(v, m_MoveView[2]);
			break;
		case R.id.rbcmn:
			m_Oldclick.setImageResource(R.drawable.bg_selector_btn_cmn);
			startSlip(v, m_MoveView[3]);
			break;
		case R.id.rbweibo:
			m_Oldclick.setImageResource(R.drawable.bg_selector_btn_weibo);
			startSlip(v, m_MoveView[4]);
			break;
		}
	}

	@Override
	public ImageView[] initMoveView(int partsize) {
		// Fills five slots whatever partsize is, so partsize must be at least 5 or the array store
		// fails.
		ImageView[] btns = new ImageView[partsize];
		btns[0] = (ImageView) findViewById(R.id.main_part1_move);
		btns[1] = (ImageView) findViewById(R.id.main_part2_move);
		btns[2] = (ImageView) findViewById(R.id.main_part3_move);
		btns[3] = (ImageView) findViewById(R.id.main_part4_move);
		btns[4] = (ImageView) findViewById(R.id.main_part5_move);
		return btns;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating so the result rounds to the nearest pixel: 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	final boolean isLocked() {
		return false;
	}

	/**
	 * 菜单点击事件
	 */
	public void onOptionsMenu(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.layout_clockset:
			intent.setClass(MainActivity.this, SettingActivity.class);
			break;
		case R.id.layout_search:// 搜索
			intent.setClass(getApplicationContext(), NewsSearchActivity.class);
			break;
		case R.id.layout_offreading:// 离线阅读
			intent.setClass(getApplicationContext(),
					OfflineReadingActivity.class);
			break;
		case R.id.layout_helpfront:// 使用帮助
			intent.setClass(getApplicationContext(),
					ToHelpExplainActivity.class);
			break;
		case R.id.layout_offPaixu:// 栏目排序
			intent.setClass(getApplicationContext(),
					ColumnSortingActivity.class);
			break;
		case R.id.layout_comProblem:// 常见问题
			intent.setClass(getApplicationContext(),
					CommonProblemActivity.class);
			break;
		case R.id.layout_tuisongswitch://推送开关
			// When the push panel is already visible, it slides up together with the bottom
			// layout; otherwise both slide down into place.
			if (isViewVisible(mPopOptionsMenuTuiSong_i)) { // 改变推送开关布局是否显示
				mPopOptionsMenuTuiSong_i.setVisibility(View.VISIBLE);
				mPopOptionsMenuTuiSong_i
						.startAnimation(slideOutAnimation);
				layout_bottom.startAnimation(slideOutAnimation);
			} else {
				mPopOptionsMenuTuiSong_i.setVisibility(View.VISIBLE);
				mPopOptionsMenuTuiSong_i.startAnimation(slideInAnimation);
				layout_bottom.startAnimation(slideInAnimation);
			}
			// Returns early, so the options menu stays open and no activity is started.
			return;
		case R.id.layout_version:// 版本信息
			intent.setClass(getApplicationContext(), Version.class);
			break;
		default:
			break;
		}
		// Every other item hides the menu with the shrink animation and then opens the chosen
		// screen.
		mPopOptionsMenu.setAnimation(createScaleOutAnimation());
		mPopOptionsMenu.setVisibility(View.INVISIBLE);
		startActivity(intent);
	}

	@Override
	public void setHasAnimation(boolean hasAnimation) {
		// The argument is ignored, so animation is always switched on.
		super.setHasAnimation(true);
	}

	/**
	 * 显示或隐藏设置菜单
	 */
	public void setting(View v) {
		// isComplete becomes true only after onCreate has looked up mPopOptionsMenu, so a tap that
		// arrives earlier is ignored.
		if (isComplete) {//点击设置菜单的时候
			if (isViewVisible(mPopOptionsMenu)) {
				mPopOptionsMenu.setAnimation(createScaleOutAnimation());
				mPopOptionsMenu.setVisibility(View.INVISIBLE);
			} else {
				mPopOptionsMenu.setVisibility(View.VISIBLE);
				mPopOptionsMenu.setAnimation(createScaleInAnimation());
			}
		}
	}

	/**
	 * 判断此控件是否会被显示
	 */
	final boolean isViewVisible(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/**
	 * 显示操作图标，缩放动画
	 */
	final Animation createScaleInAnimation() {
		// The pivot (1.0, 0.0) relative to the view itself is the view's top-right
		// corner, so the menu grows from 0 to full size there over 500 ms.
		ScaleAnimation scaleToLarge = new ScaleAnimation(0.0F, 1.0F, 0.0F,
				1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		scaleToLarge.setDuration(500L);
		scaleToLarge.setAnimationListener(new MainScaleInAnimationListener(
				this));

		return scaleToLarge;
	}

	/**
	 * 隐藏操作图标动画
	 */
	final Animation createScaleOutAnimation() {
		// Mirror of the scale-in: shrinks from full size to nothing toward the same top-right
		// corner over 500 ms.
		ScaleAnimation scaleToSmall = new ScaleAnimation(1.0F, 0.0F, 1.0F,
				0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		scaleToSmall.setDuration(500L);
		scaleToSmall
				.setAnimationListener(new MainMenuHideAnimationListener(this));

		return scaleToSmall;
	}

	/**
	 * 设置动画效果
	 */
	private void setAnimationListeners() {
		slideInAnimation.setAnimationListener(new MainSlideInAnimationListener(
				this));
		slideOutAnimation.setAnimationListener(new MainSlideOutAnimationListener(
				this));
	}

	/**
	 * Measured against the view's own height, this moves a view from one height above down to its
	 * place; slideOutAnimation below moves it back up by one height. Both durations are set in
	 * onCreate.
	 */
	Animation slideInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation slideOutAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);

	Handler handler2 = new Handler();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent showEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When hasHome is false, back asks for confirmation before exiting; otherwise it just
			// finishes.
			if (!hasHome) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.app_exit)
						.setMessage(R.string.app_exit_dialog)
						.setPositiveButton(R.string.app_exit_ok,
								new MainExitDialogListener(this))
						.setNegativeButton(R.string.app_exit_no,
								new MainDialogClickListener(this)).show();
				return true;
			}
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key toggles the same options menu as the settings button; setting does not
			// use the view passed in.
			setting(findViewById(R.id.top_right));
			return true;
		}
		return super.onKeyDown(keyCode, showEvent);
	}

	View layout_bottom;
	boolean isComplete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置默认显示的菜单
		Intent intent = getIntent();
		// Values 0 to 3 select news, pictures, baodao and cmn, and any other value selects weibo.
		// A missing extra defaults to 0.
		int index = intent.getIntExtra("init_part", 0);
		if (index == 0) {
			dothings(findViewById(R.id.rbnews));
		} else if (index == 1) {
			dothings(findViewById(R.id.rbpic));
		} else if (index == 2) {
			dothings(findViewById(R.id.rbbaodao));
		} else if (index == 3) {
			dothings(findViewById(R.id.rbcmn));
		} else {
			dothings(findViewById(R.id.rbweibo));
		}

		setAnimationListeners();// 设置动画初始化
		slideInAnimation.setDuration(500);
		slideOutAnimation.setDuration(500);

		mPopOptionsMenu = (LinearLayout) findViewById(R.id.pop_options_menu);
		mPopOptionsMenuTrans = findViewById(R.id.pop_options_menu_trans);
		mPopOptionsMenuTuiSong_i = findViewById(R.id.layout_SwitchTuiSong);
		layout_bottom = findViewById(R.id.bottomLayout);
		mPopOptionsMenuTuiSong_i.setOnClickListener(new MainEmptyClickListener(
				this));
		mPopOptionsMenuTrans.setOnClickListener(new MainHideMenuClickListener(
				this));

		isComplete = true;

		db = DBHelper.getDBHelper();
		// The row is inserted only when select_weibomar has no entry for nfrwzk. Appending a null
		// Object writes the text null, so the values are c_id NULL, sname 'nfrwzk', mark 'false',
		// userid 'null' and username a single space.
		if (db.select_weibomar().get("nfrwzk") == null) {
			StringBuilder sql = new StringBuilder(
					"INSERT INTO weibomg (c_id,sname,mark,userid,username) values(");
			sql.append((Object) null).append(",");
			sql.append("'nfrwzk'").append(",");
			sql.append("'false'").append(",");
			sql.append("'null'").append(",");
			sql.append("' '").append(")");
			db.insertRead(sql.toString());
		}

		pushStatusText = (TextView) findViewById(R.id.tuisonginfo);
		pushSwitch = (ImageView) findViewById(R.id.tuisongkaiguan);
		// Despite the field name, a true push_switcher value shows the open icon and the push-on
		// text.
		isClose = PerfHelper.getBooleanData("push_switcher");
		if (isClose) {
			pushSwitch.setImageResource(R.drawable.set_bg_open);
			pushStatusText.setText("推送功能已打开");
		} else {
			pushSwitch.setImageResource(R.drawable.set_bg_close);
			pushStatusText.setText("推送功能已关闭");
		}
		
		pushSwitch.setOnClickListener(new MainPushToggleClickListener(this));
		
	}

}
