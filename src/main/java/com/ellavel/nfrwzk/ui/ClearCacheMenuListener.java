/*
 * Handles the menu item with id 2. It discards the current article's cached HTML file and the
 * WebView cache, reloads the article through initData, and stops the music and hides the music
 * panel. Deleting the file lets ArticleWebViewClient save a fresh copy when the page finishes.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.service.MusicService;
import com.utils.FileUtils;

import java.io.File;

class ClearCacheMenuListener implements MenuItem.OnMenuItemClickListener {
    final ArticleActivity activity;

    ClearCacheMenuListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 2) {
            // 清除缓存
            File f = new File(FileUtils.sdPath + "html/"
                    + activity.current_item.nid + ".html");
            if (f.exists()) {
                f.delete();
            }
            activity.load.setVisibility(View.VISIBLE);
            try {
                activity.wv.clearCache(false);
                activity.wv.clearHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Blanking the WebView first makes the reload start from an empty page, which the
            // client ignores as a data: URL.
            activity.wv.loadData("", "", "");
            activity.initData();
            activity.mp3_layout.setVisibility(View.GONE);
            activity.music_title.setText("");
            activity.mp3_icon.setImageDrawable(null);
            // Status 3 is the stopped state that the play button and the status receiver also use;
            // the service gets a "stop" command for the current mp3_url.
            activity.mp3_status = 3;
            Intent i = new Intent();
            i.putExtra("play", "stop");
            i.putExtra("play_path", activity.mp3_url);
            i.setClass(activity, MusicService.class);
            activity.startService(i);
            activity.mp3_play.setImageResource(R.drawable.info_mp3_start);
            return false;
        }
        return false;
    }
}
