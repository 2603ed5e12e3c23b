/*
 * Handles clicks from the article toolbar by view id. Back either leaves the screen or steps to
 * the previous article, discuss opens the comment list, and the top button scrolls up. The
 * favorite icon adds or removes the item in the "listitemfa" table.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class ToolbarClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    ToolbarClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.article_back) {
            // With no stacked articles, back is passed on as a back key press. Otherwise an empty
            // page of type "back" is loaded, and ArticleWebViewClient pops articleList when that
            // page finishes.
            if (activity.articleList.size() == 0) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            } else {
                // 返回前一个页面
                activity.wv.loadData("", "back", "");
            }
        } else if (viewId == R.id.article_disscuss) {
            if (!Utils.isNetworkAvailable(activity)) {
                Utils.showToast(R.string.weberror);
                return;
            }
            Intent intent = new Intent(activity,
                    CommentListActivity.class);
            intent.putExtra("id", activity.current_item.nid);
            intent.putExtra("type", "article");
            intent.putExtra("title", activity.current_item.title);
            intent.putExtra("shortID", activity.shortID);
            intent.putExtra("shareURL", activity.shareURL);
            activity.startActivity(intent);
        } else if (viewId == R.id.article_top_btn) {
            activity.wv.scrollTo(0, 0);
            activity.article_top_btn.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.favorite_icon) {
            Listitem item = activity.current_item;
            // When fromFengmian is set, fmItem replaces current_item as the item to favorite.
            if (activity.fromFengmian) {
                item = activity.fmItem;
            }
            Object object = null;
            try {
                // Single quotes in the nid are doubled for the SQL literal, so a'b gives
                // nid='a''b'. A failed lookup is only logged and leaves object null, which is then
                // treated as not yet favorited.
                object = activity.db
                        .select_Obj_last(
                                "listitemfa",
                                Listitem.class,
                                "nid='" + String.valueOf(item.nid).replace("'", "''")
                                        + "'");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object == null) {
                // 代表增加这条数据到收藏
                activity.favorite_image.setImageResource(R.drawable.article_favorite_new);
                try {
                    activity.db.insertObject(item, "listitemfa");
                    Utils.showToast(R.string.favorite_ok);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (object != null) {
                // 代表本来收藏过这个，现在取消
                activity.favorite_image
                        .setImageResource(R.drawable.article_favorite_normal);
                // Removal binds the nid as a parameter, so it needs no quote doubling.
                activity.db.delete_fav("listitemfa", "nid=?",
                        new String[]{item.nid});
                Utils.showToast(R.string.favorite_delete);
            }
        }
    }
}
