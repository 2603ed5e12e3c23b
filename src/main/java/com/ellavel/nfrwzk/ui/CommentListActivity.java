/*
 * Shows the comments of one article, or the user's own comments when the intent carries no "id"
 * extra, in a pull-to-refresh list with a load-more footer. Loading, paging, counting, voting and
 * WeChat sharing are handed to threads or runnables built with this activity. Listeners for
 * scroll, refresh, clicks and animation also receive it. The Handler fields mHandler,
 * commentCountHandler and wxHandler are created with the activity on the main thread, so their
 * messages are handled there. onCreate sets mContext and registers the WeChat API before
 * initViews, which inflates the footer from mContext and starts the first load.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.cache.PushUtils;
import com.ellavel.nfrwzk.R;
import com.ellavel.view.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

public class CommentListActivity extends Activity {
	private static final String TAG = "CommentListActivity";

	/**
	 * Updated on every scroll. When scrolling stops, CommentScrollListener uses them to tell whether
	 * the last row is visible.
	 */
	int firstitem, visitem, totalitem;

	/**
	 * Not used: voteComment's CommentVoteRunnable builds the vote request on its own URL.
	 */
	private static final String top_rul = "http://news.example/api_v2.php?action=top.comment&type=1&cid=";

	static final int TOP_SUCCESS = 1001;
	static final int TOP_FAIL = 1002;
	/**
	 * True when opened without an "id" extra. It hides the compose button and count, retitles the
	 * screen, and skips the count request.
	 */
	boolean isMyComment = false;

	public IWXAPI api;
	private TranslateAnimation up;
	private AlphaAnimation out;
	CommentViewHolder oldHolder;
	AnimationSet anims;
	Activity mContext;
	PullToRefreshListView mCommentList;
	CommentAdapter mAdapter;
	LinearLayout mLoadLayout;
	private View mListFooterView;
	TextView mCommentNum;

	private ImageView mReturn;

	/**
	 * The page index: requests send mPageIndex * mPageTimesCount as "offset". A load advances it
	 * after a page that has rows.
	 */
	int mPageIndex = 0;
	int mPageTimesCount = 15;
	Resources mResources;
	String mId = "";
	String shortID = "";
	String title = "";
	String shareURL = "";
	String comment = "";
	/**
	 * Rows for the adapter; nextPage is replaced by a new empty list on each loadNextPage call.
	 */
	ArrayList mComments = new ArrayList();
	ArrayList nextPage;
	int index = -1;
	View mListFooter, help;
	private ImageView helpImage;

	ProgressBar mListFooterProgressBar;
	TextView mListFooterText;
	boolean isLoading = false;

	private void initViews() {
		Intent data = getIntent();
		if (data.hasExtra("id")) {
			mId = data.getStringExtra("id");
			shortID = data.getStringExtra("shortID");
			title = data.getStringExtra("title");
			shareURL = data.getStringExtra("shareURL");
			isMyComment = false;
			// The help overlay appears only on the first article comment screen. The flag is saved
			// as soon as the overlay is shown, so it stays hidden later even if the user leaves
			// without closing it.
			if(!PerfHelper.getBooleanData("comment_help")){
				help = findViewById(R.id.help);
				helpImage = (ImageView) findViewById(R.id.help_image);
				help.setVisibility(View.VISIBLE);
				PerfHelper.setInfo("comment_help", true);
				helpImage.setOnClickListener(new HelpCloseListener(this));
			}
		} else {
			isMyComment = true;
		}
		mResources = getResources();
		anims = new AnimationSet(true);

		// Needs mContext, which onCreate assigns before calling initViews.
		mListFooter = LayoutInflater.from(mContext).inflate(R.layout.new_list_footer, null);
		mListFooterProgressBar = (ProgressBar) mListFooter.findViewById(R.id.ListViewProgressBar);
		mListFooterProgressBar.setVisibility(View.GONE);
		mListFooterText = (TextView) mListFooter.findViewById(R.id.ListViewFooterText);
		mListFooterView = mListFooter.findViewById(R.id.ListViewFooter);
		mListFooterView.setOnClickListener(mLoadMore);
		mLoadLayout = (LinearLayout) findViewById(R.id.loading);

		mReturn = (ImageView) this.findViewById(R.id.list_back);
		mCommentNum = (TextView) this.findViewById(R.id.commentnum);
		mComment = (ImageView) this.findViewById(R.id.comment);
		TextView title_text = (TextView) findViewById(R.id.title_text);
		if(isMyComment){
			mComment.setVisibility(View.GONE);
			mCommentNum.setVisibility(View.GONE);
			title_text.setText("我的评论");
		}

		mCommentList = (PullToRefreshListView) this.findViewById(R.id.commentlist);
		mCommentList.setDivider(null);

		mCommentList.setTag("comment");
		mCommentList.setOnScrollListener(new CommentScrollListener(this));

		mCommentList.setOnItemClickListener(mItemListener);
		mCommentList.setOnRefreshListener(new PullRefreshListener(this));
		mReturn.setOnClickListener(mListener);
		mComment.setOnClickListener(mListener);

		// A fade and an upward slide of half the view's height are combined in anims. The set's
		// 1600 ms duration replaces the children's 1400 ms, and fillAfter keeps the final, faded
		// state.
		out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(1400);
		up = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		up.setDuration(1400);

		anims.setDuration(1600);
		anims.addAnimation(out);
		anims.addAnimation(up);
		anims.setFillAfter(true);
		anims.setAnimationListener(new HolderAnimationListener(this));
		// The count is fetched only for a single article; startLoading then requests the first
		// page in either mode.
		if(!isMyComment){
			loadCommentCount(mId);
		}
		startLoading();
	}

	/**
	 * Votes on the comment at position in mComments. type is 1 for top and 2 for tread.
	 */
	final void voteComment(final int type, final int position) {
		Utils.showProcessDialog(mContext, mResources.getString(R.string.hold_please));
		new Thread(new CommentVoteRunnable(this, position, type)).start();
	}

	Handler commentCountHandler = new CommentCountHandler(this);

	final void loadCommentCount(String id) {
		FetchCountThread fetchCommentThread = new FetchCountThread(this, id);
		fetchCommentThread.start();
	}

	/**
	 * Appends the current millisecond time, so "u?t=" becomes "u?t=" followed by those digits; a
	 * null url gives the digits alone.
	 */
	final String appendTimestamp(String url) {
		return url == null ? String.valueOf(System.currentTimeMillis()) : (url + System.currentTimeMillis());
	}

	/**
	 * The first call creates the adapter and attaches it to the list; later calls only notify it.
	 * In both cases the loading layout is hidden.
	 */
	final void updateList() {
		if (mAdapter == null) {
			mAdapter = new CommentAdapter(this, mContext);
			mCommentList.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		mLoadLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Index 0 means only the first page (offset 0) has been loaded, so it moves to 1 and the next
	 * request uses offset 1 * 15 = 15.
	 */
	final void loadNextPage() {
		nextPage = new ArrayList();
		if (0 == mPageIndex) {
			mPageIndex++;
		}
		new Thread(new LoadMoreCommentsTask(this)).start();
	}

	private void startLoading() {
		// Own comments load without an id. An article list needs a non-empty mId; otherwise
		// nothing is requested and the loading layout stays visible.
		if(isMyComment || (null != mId && mId.length() > 0)){
			new Thread(new LoadCommentsTask(this)).start();
		}
	}

	/**
	 * Codes as CommentListHandler handles them.
	 */
	Handler mHandler = new CommentListHandler(this);

	/**
	 * Scales width and height independently, so the aspect ratio may change: 200x100 to 100x100
	 * uses scales 0.5 and 1.0. createBitmap with filtering builds the scaled bitmap from the whole
	 * source.
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
		return bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_list);
		mContext = this;
		// The WeChat API is created and registered with the app id from resources before initViews
		// wires up the screen.
		String APP_ID = CommentListActivity.this.getResources().getString(R.string.weixin_id);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID);
		initViews();
	}

	private ImageView mComment;

	View.OnClickListener mListener = new CommentActionListener(this);
	public Handler wxHandler = new WeixinShareHandler(this);

	public void sendToWeixin() {
		ShareImageThread shareImageThread = new ShareImageThread(this);
		shareImageThread.start();
	}

	private View.OnClickListener mLoadMore = new LoadMoreClickListener(this);
	private AdapterView.OnItemClickListener mItemListener = new CommentItemClickListener(this);
}
