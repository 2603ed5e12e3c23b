/*
 * Close-button listener for ArticleActivity. Its help field must be set before the first click,
 * and repeat clicks change nothing.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

/**
 * Hides the help overlay and changes no other state.
 */
class ArticleHelpCloseListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleHelpCloseListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.help.setVisibility(View.GONE);
    }

}
