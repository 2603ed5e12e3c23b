/*
 * Sends the share text when content_share is tapped, and calls zhuce when content_regist is
 * tapped. Clicks from other views are ignored.
 */
package com.ellavel.weibo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellavel.R;
import com.utils.Utils;

class ShareClickListener implements View.OnClickListener {
    final WeibofenxiangActivity shareActivity;

    ShareClickListener(WeibofenxiangActivity activity) {
        shareActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_share) {
            // Because of trim, text made only of spaces counts as empty and is not sent.
            if (!shareActivity.comment_view.getText().toString().trim().equals("")) {
                // The label is set to start_send before share() runs. The soft keyboard is hidden
                // after the call.
                shareActivity.load_TextView.setText(shareActivity.getResources().getString(R.string.start_send));
                shareActivity.share();
                InputMethodManager imm = (InputMethodManager) shareActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 hides the keyboard no matter how it was opened.
                imm.hideSoftInputFromWindow(shareActivity.comment_view.getWindowToken(), 0);
            } else
                Utils.showToast("分享内容不能为空");
        } else if (v.getId() == R.id.content_regist) {
            shareActivity.zhuce();
        }
    }

}
