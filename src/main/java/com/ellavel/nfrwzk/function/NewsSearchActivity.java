/*
 * Runs a keyword search over the news list within a chosen category. onCreate adds a
 * SearchListFragment, finds the views and wires the clear, back and filter buttons. Once the
 * fragment has built its view, it wires the search trigger and starts SearchThread or
 * LoadMoreThread for results. saidClick sets currentCategory and the input hint from the tab
 * clicked. FilterToggleClickListener reads currentCategory to mark the matching tab, and
 * ProgressHandler shows or hides loadingView in response to messages.
 */
package com.ellavel.nfrwzk.function;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;
import com.utils.Urls;
import com.utils.cache.PerfHelper;

import java.util.Collections;

/**
 * Search screen. Its list lives in SearchListFragment, and a filter panel of six tabs picks the
 * category code sent with a search.
 */
public class NewsSearchActivity extends FragmentActivity {

	/**
	 * Created during construction on the thread that builds the activity, so its messages run on
	 * that looper. It toggles the activity's loadingView, not the fragment's.
	 */
	Handler myHandler = new ProgressHandler(this);
	TextView allTab, reportTab, viewTab, columnTab, classicTab, authorTab;
	LinearLayout all;
	View help;
	ImageView helpImage;
	public FragmentManager fragmentManager;

	private void initViews() {

		// The help overlay shows only while the search_help flag is false, and the flag is set
		// right away, so the overlay appears on the first visit only. On later visits help and
		// helpImage stay null.
		if (!PerfHelper.getBooleanData("search_help")) {
			help = findViewById(R.id.help);
			helpImage = (ImageView) findViewById(R.id.help_image);
			help.setVisibility(View.VISIBLE);
			PerfHelper.setInfo("search_help", true);
			helpImage.setOnClickListener(new HidePanelClickListener(this));

		}

		all = (LinearLayout) findViewById(R.id.allitem);
		searchTrigger = findViewById(R.id.dosearch);

		clearButton = findViewById(R.id.clear);
		backButton = findViewById(R.id.quit);
		searchInput = (EditText) findViewById(R.id.key);
		searchLayout = findViewById(R.id.layouthead);
		filterPanel = findViewById(R.id.explore_buttons);
		filterButton = findViewById(R.id.explore);

		allTab = (TextView) findViewById(R.id.all);
		reportTab = (TextView) findViewById(R.id.report);
		viewTab = (TextView) findViewById(R.id.view);
		columnTab = (TextView) findViewById(R.id.column);
		classicTab = (TextView) findViewById(R.id.classic);
		authorTab = (TextView) findViewById(R.id.author);
		loadingView = findViewById(R.id.no_data_content);

	}

	/**
	 * Resets all six tabs to the plain color before coloring the given one, so exactly one tab
	 * stands out. The reset must come first, or it would undo the highlight.
	 */
	final void highlightTab(TextView tab) {
		allTab.setTextColor(getResources().getColor(R.color.hp_icon_color));
		reportTab.setTextColor(getResources().getColor(R.color.hp_icon_color));
		viewTab.setTextColor(getResources().getColor(R.color.hp_icon_color));
		columnTab.setTextColor(getResources().getColor(R.color.hp_icon_color));
		classicTab.setTextColor(getResources().getColor(R.color.hp_icon_color));
		authorTab.setTextColor(getResources().getColor(R.color.hp_icon_color));
		tab.setTextColor(getResources().getColor(R.color.sech_textcolor));
	}	

	/**
	 * These views stay null until initViews fills them; bindListeners and the listeners depend on
	 * that having run.
	 */
	View searchTrigger = null;
	View filterPanel = null;
	View clearButton = null;
	View backButton = null;
	View searchLayout = null;
	View filterButton = null;
	View loadingView = null;
	EditText searchInput = null;

	/**
	 * Must follow initViews, since all three buttons are found there.
	 */
	private void bindListeners() {
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		filterButton.setOnClickListener(new FilterToggleClickListener(this));
	}

	/**
	 * Category code used for a search. It starts as "126", the report tab's code, and saidClick
	 * replaces it.
	 */
	String currentCategory = "126";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_search);
		fragmentManager = getSupportFragmentManager();
		// The list fragment is added before initViews, but its view is built only after onCreate
		// returns. That is why it can use searchTrigger.
		// A recreated screen gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			SearchListFragment searchFragment = new SearchListFragment(this);
			searchFragment.setCacheEnabled(false);
			searchFragment.setPartType("");
			fragmentTransaction.add(R.id.allitem, searchFragment);
			fragmentTransaction.commit();
		}
		initViews();
		bindListeners();
	}

	/**
	 * The list part of the screen. ListFragment drives loading and paging, and this subclass
	 * supplies row and header views, click handling and the search and paging threads. It keeps
	 * its own loadingView, separate from the activity's.
	 */
	public static class SearchListFragment extends ListFragment {
		ColorStateList titleColors, desColors;
		View headerView;
		FrameLayout.LayoutParams imageLayoutParams;
		/**
		 * Set by the one-argument constructor and again in onCreateView from getActivity, so a
		 * restored fragment also has it before its view is built.
		 */
		NewsSearchActivity searchActivity;

		/** Used when the fragment is restored; onCreateView then takes the activity. */
		public SearchListFragment() {
			super();
		}

		public SearchListFragment(NewsSearchActivity newsSearchActivity) {
			super();
			searchActivity = newsSearchActivity;
		}

		@Override
		public View getItemView(View view, Entity listitem, int position) {
			return bindItemView(view, (Listitem) listitem, position);
		}

		/**
		 * Reuses view when one is given. A des that is null or the text "null" becomes empty, and
		 * des is rendered as HTML into the date field. Title and date take the read color when at
		 * least one readitem row has nid equal to n_mark. redhot shows only when isread is 1.
		 */
		public View bindItemView(View view, Listitem item, int position) {
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.activity_home_article_1, null);
			}
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView date = (TextView) view.findViewById(R.id.date);
			String des = item.des;
			if (des == null || "null".equals(des)) {
				des = "";
			}
			date.setText(Html.fromHtml(des));

			title.setText(item.title);

			// quotes are doubled so the mark cannot break the where clause
			long count = LocalDataStore.countItems("readitem", "nid='"
					+ String.valueOf(item.n_mark).replace("'", "''") + "'");
			if (count > 0) {
				title.setTextColor(getResources().getColor(
						R.color.listtitlereadcolor));
				date.setTextColor(getResources().getColor(
						R.color.listtitlereadcolor));
			} else {
				title.setTextColor(getResources().getColor(
						R.color.listtitleunreadcolor));
				date.setTextColor(getResources().getColor(
						R.color.listtitleunreadcolor));
			}

			ImageView redhot = (ImageView) view.findViewById(R.id.redhot);
			if (item.isread == 1) {
				redhot.setVisibility(View.VISIBLE);
			} else {
				redhot.setVisibility(View.GONE);
			}
			return view;
		}

		@Override
		public View getHeaderView(Entity currentArticleList) {
			return buildHeaderView((Listitem) currentArticleList);
		}

		/**
		 * headerView is inflated once and refilled on later calls. The image tag holds the icon
		 * path, and the URL is Urls.main followed by that path. imageLayoutParams comes from
		 * onViewCreated, so this depends on onViewCreated having run.
		 */
		public View buildHeaderView(Listitem currentArticleList) {

			if (headerView == null) {
				headerView = LayoutInflater.from(getActivity()).inflate(
						R.layout.activity_home_page_1, null);
			}
			ImageView image = (ImageView) headerView
					.findViewById(R.id.pf_image_id);
			TextView textView = (TextView) headerView
					.findViewById(R.id.pf_text_id);
			textView.setText(currentArticleList.title);
			String icons = currentArticleList.icon;
			image.setTag(icons);
			image.setLayoutParams(imageLayoutParams);
			ShareApplication.imageFetcher.loadImage(Urls.main + icons, image);
			return headerView;
		}

		@Override
		public void onViewCreated(View view) {
			Resources resources = getResources();
			this.titleColors = resources
					.getColorStateList(R.color.list_item_title_r);
			this.desColors = resources
					.getColorStateList(R.color.listdescolor);
			// Width is the saved phone width, and height keeps a 480:210 ratio. With phone_w 720,
			// height is 720*210/480 = 315; multiplying first leaves integer truncation to the
			// final division.
			this.imageLayoutParams = new FrameLayout.LayoutParams(PerfHelper
					.getIntData(PerfHelper.phone_w), PerfHelper
					.getIntData(PerfHelper.phone_w)
					* 210 / 480);
			super.onViewCreated(view);
			// This is the fragment's loading view, found in findView, not the activity's.
			loadingView.setVisibility(View.GONE);
			// The search trigger belongs to the activity, so it can be wired only once this
			// fragment has its view.
			searchActivity.searchTrigger
					.setOnClickListener(new SearchClickListener(this));
		}

		@Override
		public void onPartSwitch(View v, View preview, View nextView) {
			// Ignores non-TextView tabs. preview, the tab selected before, gets the normal tab
			// color, and v gets the selected color.
			if (v instanceof TextView) {
				if (preview != null) {
					((TextView) preview).setTextColor(getResources().getColor(
							R.color.listparttab));
				}
				((TextView) v).setTextColor(getResources().getColor(
						R.color.selectitemtextcolor));
			}
		}

		@Override
		public void onItemClicked(Entity clickedArticle, int index) {
			openItem((Listitem) clickedArticle, index);
		}

		public void openItem(Listitem listitem, int position) {
			// Shares the whole loaded list before any check, so tempList is set even when listitem
			// is null and nothing opens.
			ShareApplication.tempList = adapter.items;
			Intent intent = new Intent();
			if (listitem != null) {

				// list_type "1" opens the picture viewer with a PicItem copied from the hit, with
				// cid fixed to "kanshijie". Any other type opens the article screen with the item
				// itself.
				if ("1".equals(listitem.list_type)) {
					intent.setClass(activity, ImageDetailActivity.class);
					PicItem picItem = new PicItem();
					picItem.nid = listitem.nid;
					picItem.title = listitem.title;
					picItem.des = listitem.des;
					picItem.icon = listitem.icon;
					picItem.cid = "kanshijie";
					picItem.other = listitem.other;
					picItem.n_mark = listitem.n_mark;
					intent.putExtra("content", picItem);
					// The viewer steps through itemList, which holds picture sets; this hit is the
					// only one.
					ShareApplication.itemList = Collections.singletonList(picItem);
				} else {
					intent.setClass(activity, ArticleActivity.class);
					intent.putExtra("item", listitem);
				}
				activity.startActivity(intent);
			}
		}

		@Override
		public void loadNextPage() {
			// initData leaves page at 0, so the first further load asks for page 1. Any nonzero
			// page passes through unchanged here.
			if (page == 0) {
				page++;
			}
			new LoadMoreThread(this).start();
		}

		@Override
		public void findView() {
			listView = (ListView) contentView.findViewById(R.id.infomationlist);
			listView.setDivider(null);
			listView.setBackgroundColor(getResources().getColor(R.color.bkcolor));
			footerView = LayoutInflater.from(activity).inflate(
					R.layout.activity_home_listfooter, null);
			footerProgress = (ProgressBar) footerView
					.findViewById(R.id.footerpross);
			footerText = (TextView) footerView.findViewById(R.id.footertextv);
			footerInfoView = footerView.findViewById(R.id.footerliner);
			loadingView = contentView.findViewById(R.id.loading);
			moveItems = (LinearLayout) contentView
					.findViewById(R.id.move_items);
			leftArrow = contentView.findViewById(R.id.second_left);
			rightArrow = contentView.findViewById(R.id.second_rigth);
			secondLayout = contentView.findViewById(R.id.second_layout);
			allItemLayout = (FrameLayout) contentView
					.findViewById(R.id.seccond_allitem);
			secondContent = (HorizontalScrollView) contentView
					.findViewById(R.id.second_content);
			secondItems = (LinearLayout) contentView
					.findViewById(R.id.second_items);

			loadingView.setOnClickListener(new EmptyClickListener(this));
			// The secondary category bar is not used on this screen and stays hidden.
			secondLayout.setVisibility(View.GONE);
			initLoadingView();
			addListener();
			// onViewCreated runs from here, after all the views above have been found.
			onViewCreated(contentView);
		}

		@Override
		public void initData(String key) {
			// Each call shows the loading view, resets paging to 0 for the new key and starts a
			// new SearchThread.
			loadingView.setVisibility(View.VISIBLE);
			currentKey = key;
			page = 0;
			new SearchThread(this).start();
		}

		@Override
		public View onCreateView(final LayoutInflater inflater,
				final ViewGroup container, final Bundle savedInstanceState) {
			// partType is restored only if nothing has set it yet. The key must match the one
			// written in onSaveInstanceState.
			if (partType == null && savedInstanceState != null
					&& savedInstanceState.containsKey("TestListFragment:parttype")) {
				partType = savedInstanceState.getString("TestListFragment:parttype");
			}
			searchActivity = (NewsSearchActivity) getActivity();
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		@Override
		public void onSaveInstanceState(final Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putString("TestListFragment:parttype", partType);

		}

	}

	/**
	 * Focus moves to the input first, and its window token is passed to close the soft keyboard.
	 * The flag 0 adds no extra hide conditions.
	 */
	final void hideKeyboard() {
		searchInput.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	/**
	 * Switches on the clicked view's id, and each of the six tabs sets the hint and the category
	 * code. An unknown id changes neither, but the panel still closes. Tab colors are not updated
	 * here; FilterToggleClickListener recolors them from currentCategory the next time the panel
	 * opens.
	 */
	public void saidClick(View v) {
		switch (v.getId()) {
		case R.id.all:
			searchInput.setHint("在全部栏目中搜索");
			currentCategory = "1";
			break;
		case R.id.report:
			searchInput.setHint("在报道栏目中搜索");
			currentCategory = "126";
			break;
		case R.id.view:
			searchInput.setHint("在眼界栏目中搜索");
			currentCategory = "88";
			break;
		case R.id.column:
			searchInput.setHint("在专栏栏目中搜索");
			currentCategory = "139";
			break;
		case R.id.classic:
			searchInput.setHint("在经典栏目中搜索");
			currentCategory = "87";
			break;
		case R.id.author:
			searchInput.setHint("按文章作者搜索");
			currentCategory = "2";
			break;
		}
		filterPanel.setVisibility(View.GONE);

	}

}
