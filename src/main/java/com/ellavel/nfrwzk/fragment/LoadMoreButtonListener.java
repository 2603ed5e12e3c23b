/*
 * Retry handler on the loading text. It disables further clicks, shows the loading message and
 * bar, then calls init to load again.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

// Handle click on the loading text: start loading again
class LoadMoreButtonListener implements View.OnClickListener {

    final PicListFragment fragment;

    LoadMoreButtonListener(PicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Made unclickable first so taps during the reload cannot start another init.
        fragment.loadingText.setClickable(false);
        fragment.loadingText.setText(R.string.loading_please);
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.init();
    }
}
