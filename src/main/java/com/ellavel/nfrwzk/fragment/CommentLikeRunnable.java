/*
 * Posts a like for the selected comment and toasts the server's msg, or shows norefresh on any
 * failure.
 */
package com.ellavel.nfrwzk.fragment;

import com.ellavel.cache.PushUtils;
import com.ellavel.entity.Items;
import com.ellavel.nfrwzk.R;
import com.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Likes the selected comment off the UI thread, then closes the dialog startLoading opened.
 */
class CommentLikeRunnable implements Runnable {

	final CommentListFragment fragment;

	CommentLikeRunnable(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// The item is read when run starts, so selectedPosition must still point at the chosen
			// comment, and the adapter must hold Items.
			Items item = (Items) fragment.adapter.getItem(fragment.selectedPosition);
			JSONObject json = new JSONObject(PushUtils.postForm(fragment.getString(R.string.base_url) + "/api_v2.php?action=top.comment&type=1&cid=" + item.nid, new ArrayList()));
			Utils.showToast(json.getString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showToast(R.string.norefresh);
		}
		// This call sits outside the try, so the dialog closes on both success and failure.
		Utils.dismissProcessDialog();
	}
}
