/*
 * Four states drive the header: DONE, PULL, RELEASE and REFRESHING. onTouchEvent moves between
 * DONE, PULL and RELEASE from how far the finger has travelled. Letting go in RELEASE, or tapping
 * the header, enters REFRESHING and calls the listener, and onRefreshComplete returns to DONE.
 * setState updates the arrow, spinner, label and update text, and places the header for DONE and
 * REFRESHING. setHeaderTop hides or reveals the header by changing its top padding from the
 * padding it was inflated with.
 */
package com.ellavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.R;
import com.ellavel.StringIds;
import com.utils.cache.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with one header that shows when the list is pulled down from its top. Letting go past
 * the header's height, or tapping the header, calls the listener; onRefreshComplete hides the
 * header again and, given a key, saves the time under "pull_update_time"+key. The header shows the
 * time saved for the list's tag.
 */
public class PullToRefreshListView extends ListView implements View.OnClickListener {
	/**
	 * setState is the only place state is assigned, and it redraws the header text and icons each
	 * time.
	 */
	static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
	int state;
	OnRefreshListener refreshListener;
	View header;
	View arrow;
	ProgressBar progress;
	TextView label;
	TextView updated;
	/**
	 * headerHeight is measured once and serves as the pull distance needed for RELEASE; headerTop
	 * is the inflated top padding that every offset is added to.
	 */
	int headerHeight;
	int headerTop;
	float downY;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		arrow = header.findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		updated = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		// Measured unspecified because the header has not been laid out yet; the height lets
		// setState(DONE) push it fully above the list with negative padding.
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		headerTop = header.getPaddingTop();
		header.setOnClickListener(this);
		// Added as a non-selectable header, so it sits at list position 0.
		addHeaderView(header, null, false);
		setState(DONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * A null key ends the refresh without saving a time.
	 */
	public void onRefreshComplete(String key) {
		if (key != null) {
			// The time is saved as month-day hour:minute, and setState below shows it straight
			// away only when the list's tag equals key.
			PerfHelper.setInfo("pull_update_time" + key, new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		}
		setState(DONE);
	}

	@Override
	public void onClick(View v) {
		if (state != REFRESHING) {
			setState(REFRESHING);
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header follows half the finger's travel, and only while the list is at its top.
			int pulled = (int) (event.getY() - downY) / 2;
			// Position 0 is the header, so this requires the list to be scrolled to its very top.
			if (state != REFRESHING && getFirstVisiblePosition() == 0 && pulled > 0) {
				// For example, with a 60-pixel header a 150-pixel drag gives pulled 75, so the
				// state is RELEASE and the offset is 15; a 60-pixel drag gives 30, so the state is
				// PULL and the offset is -30, leaving the header half hidden.
				setState(pulled > headerHeight ? RELEASE : PULL);
				setHeaderTop(pulled - headerHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (state == RELEASE) {
				// Reuses the click path, so a release and a tap start a refresh the same way and
				// both skip it while already refreshing.
				onClick(header);
			} else if (state == PULL) {
				// Letting go short of the threshold snaps the header back to hidden.
				setState(DONE);
			}
			break;
		}
		// Every event is passed on, so the list also scrolls normally.
		return super.onTouchEvent(event);
	}

	void setState(int newState) {
		state = newState;
		arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		label.setText(state == REFRESHING ? StringIds.pull_to_refresh_refreshing_label : state == RELEASE ? StringIds.pull_to_refresh_release_label
				: state == PULL ? StringIds.pull_to_refresh_pull_label : StringIds.pull_to_refresh_tap_label);
		// Reads the saved time under the list's current tag each time; a null tag makes the key
		// end in "null".
		updated.setText(getResources().getString(StringIds.pull_to_refresh_update) + PerfHelper.getStringData("pull_update_time" + getTag()));
		// While pulled, the touch handler places the header; otherwise it is shown only while
		// refreshing.
		if (state == DONE) {
			setHeaderTop(-headerHeight);
		} else if (state == REFRESHING) {
			setHeaderTop(0);
		}
	}

	void setHeaderTop(int top) {
		// A negative top moves the header's content up past its own bounds, and 0 shows it with
		// its inflated padding.
		header.setPadding(header.getPaddingLeft(), headerTop + top, header.getPaddingRight(), header.getPaddingBottom());
	}
}
