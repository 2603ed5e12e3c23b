/*
 * Hosts the comment list for the article id taken from the Intent extra "id". Its only content is
 * a CommentListFragment added to the content container. The comment count label starts at "(0)",
 * and CommentDateCallback is handed to the fragment through setLoader. The comment button goes to
 * CommentsClickListener, and the back view closes the activity.
 */
package com.ellavel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.nfrwzk.fragment.CommentListFragment;
import com.ellavel.fragment.DataCallback;

@Deprecated
public class AbsArticleCommentsActivity extends FragmentActivity
{

	String mId;

	public FragmentManager fragmentManager = null;
	public TextView how_text;
	public ImageView comment_view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		mId = intent.getStringExtra("id");
		setContentView(LayoutIds.article_comments);
		comment_view = (ImageView) findViewById(ViewIds.article_comment_img);
		how_text = (TextView) findViewById(ViewIds.how_comments);
		how_text.setText("(" + 0 + ")");
		comment_view.setOnClickListener(new CommentsClickListener(this));
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// mOnReflashTotal is a field initialiser, so it already exists when it is passed to
		// setLoader.
		CommentListFragment toArticle = CommentListFragment.newInstance(mId);
		toArticle.setLoader(mOnReflashTotal);
		transaction.add(ViewIds.content, toArticle);
		transaction.commit();
	}

	public void onClick(View v)
	{
		int id = v.getId();
		// Only the back view is handled; other ids are ignored.
		if (ViewIds.comment_back == id)
		{
			finish();
		}
	}

	private DataCallback mOnReflashTotal = new CommentDateCallback(this);
}
