/*
 * Builds a tab strip over a fragment area from data that a subclass supplies. onFinishInflate
 * removes the old fragments, clears both rows and calls loadParts. For each Part it adds a tab
 * tagged with part_sa and an invisible indicator at the same index, and adjustLayout then sizes
 * each indicator to its tab. Tab clicks reach onTabSelected, which leads to moveIndicator: that
 * shows the matching indicator and swaps fragments, making each one on first use and hiding the
 * previous one rather than removing it. fragments and shown are the shared state, indexed in step
 * with both rows.
 */
package com.ellavel.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.entity.Part;

import java.util.List;

/**
 * A strip of tabs over a content area: one tab per part that loadParts returns, tagged with its
 * part_sa. Selecting a tab shows the fragment that createFragment makes for it, through the
 * activity's support FragmentManager, and the indicator under the tab. onFinishInflate builds the
 * tabs when the view is first attached, and again whenever the host calls it.
 */
public abstract class SecondScrollView extends LinearLayout implements View.OnClickListener {
	/**
	 * Holds the List from loadParts, whose elements are cast to Part; it is null only before the
	 * first build.
	 */
	public List parts;
	public HorizontalScrollView scrollView;
	/**
	 * The box holding the tabs and the indicator row inside scrollView.
	 */
	public View indicator;
	public LinearLayout tabContainer;
	LinearLayout indicatorRow;
	public View leftIndicator;
	public View rightIndicator;
	public View selectedView;
	View content;
	/**
	 * One slot per part, null until that tab is first shown; indexes match the children of
	 * tabContainer and indicatorRow.
	 */
	Fragment[] fragments;
	/**
	 * The fragment now visible, hidden on the next switch.
	 */
	Fragment shown;

	public SecondScrollView(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(context).inflate(LayoutIds.secondscroll, this);
		scrollView = (HorizontalScrollView) findViewById(ViewIds.second_content);
		indicator = findViewById(ViewIds.seccond_allitem);
		tabContainer = (LinearLayout) findViewById(ViewIds.second_items);
		indicatorRow = (LinearLayout) findViewById(ViewIds.move_items);
		leftIndicator = findViewById(ViewIds.second_left);
		rightIndicator = findViewById(ViewIds.second_rigth);
		content = findViewById(ViewIds.list_content);
		// Each tab host gets its own content id, so the FragmentManager finds the right one.
		content.setId(generateViewId());
	}

	public abstract List loadParts();

	public abstract View createTabView(int index, Part part);

	public abstract View createIndicator(int index, Part part);

	public abstract Fragment createFragment(int index, String tag);

	/**
	 * Called with the tapped tab; subclasses call moveIndicator when it is a new one.
	 */
	public abstract void onTabSelected(View view);

	/**
	 * Called with the index of each tab that is shown.
	 */
	public abstract void setHeaderView(int index);

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// parts is null only before the first build, so attaching builds the tabs once, and
		// detaching and attaching again does not rebuild them.
		if (parts == null) {
			onFinishInflate();
		}
	}

	/**
	 * Drops the tabs and their fragments, builds them again from loadParts and selects the first.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The context must be a FragmentActivity, or this cast throws ClassCastException.
		FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
		// The null check covers the first build, when no fragments exist yet.
		for (int i = 0; fragments != null && i < fragments.length; i++) {
			if (fragments[i] != null) {
				transaction.remove(fragments[i]);
			}
		}
		// commit queues the removals; the new fragments are added by later transactions from
		// moveIndicator.
		transaction.commit();
		tabContainer.removeAllViews();
		indicatorRow.removeAllViews();
		selectedView = null;
		shown = null;
		// loadParts must return a non-null list of Part, since its size and elements are used
		// unchecked.
		parts = loadParts();
		fragments = new Fragment[parts.size()];
		for (int i = 0; i < parts.size(); i++) {
			Part p = (Part) parts.get(i);
			View tab = createTabView(i, p);
			tab.setTag(p.part_sa);
			tab.setOnClickListener(this);
			tabContainer.addView(tab);
			View dot = createIndicator(i, p);
			// Every indicator starts hidden, and moveIndicator makes exactly one visible.
			dot.setVisibility(View.INVISIBLE);
			indicatorRow.addView(dot);
		}
		// Must run after both rows are filled, because it pairs tab i with indicator i.
		adjustLayout();
		if (parts.size() > 0) {
			// An empty list leaves no tab selected and no fragment shown.
			onTabSelected(tabContainer.getChildAt(0));
		}
	}

	/**
	 * Measures each tab at its natural size and makes its indicator as wide.
	 */
	public void adjustLayout() {
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View tab = tabContainer.getChildAt(i);
			tab.measure(spec, spec);
			// Relies on both rows having the same child count, which onFinishInflate builds them
			// with.
			indicatorRow.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tab.getMeasuredWidth(), LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void onClick(View tab) {
		onTabSelected(tab);
	}

	/**
	 * Shows the indicator under the tab and its fragment, made on first use; hides the one shown
	 * before.
	 */
	public void moveIndicator(View tab) {
		// tab must be a child of tabContainer; its index picks the indicator, the header index and
		// the fragment slot.
		int index = tabContainer.indexOfChild(tab);
		for (int i = 0; i < indicatorRow.getChildCount(); i++) {
			indicatorRow.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
		setHeaderView(index);
		FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
		if (shown != null) {
			// Hiding keeps the previous fragment and its state in the manager, so switching back
			// only has to show it.
			transaction.hide(shown);
		}
		if (fragments[index] == null) {
			// The tag is the part_sa set in onFinishInflate, cast to String and passed to
			// createFragment.
			fragments[index] = createFragment(index, (String) tab.getTag());
			// Added into the content view whose id the constructor made unique.
			transaction.add(content.getId(), fragments[index]);
		} else {
			transaction.show(fragments[index]);
		}
		// Selecting the same tab again hides and then shows one fragment in a single transaction,
		// leaving it visible.
		shown = fragments[index];
		transaction.commit();
	}
}
