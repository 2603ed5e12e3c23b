/*
 * Wraps one ArticleActivity reference, fixed at construction, for code that needs the activity.
 */
package com.ellavel.nfrwzk.ui;

class ArticleActivityHolder {
    final ArticleActivity activity;

    ArticleActivityHolder(ArticleActivity activity) {
        this.activity = activity;
    }
}
