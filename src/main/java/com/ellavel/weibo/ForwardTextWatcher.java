/*
 * After each edit it subtracts the getCharacterNum measure of the text from the activity's num
 * budget. It shows half the difference as the remaining count and colours the counter by whether
 * any remains.
 */
package com.ellavel.weibo;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.R;

/**
 * Keeps the forward screen's remaining-length counter, which ForwardCommitClickListener parses,
 * and trims input typed at the limit.
 */
class ForwardTextWatcher implements TextWatcher {
    final WeiboForwardActivity forwardActivity;

    ForwardTextWatcher(WeiboForwardActivity activity) {
        forwardActivity = activity;
    }

    public void afterTextChanged(Editable s) {
        int result = forwardActivity.num - WeiboForwardActivity.getCharacterNum(s.toString());
        // Integer division rounds toward zero, so a result of -1 still shows 0; for example, num
        // 280 and a measure of 283 give -3, which shows as -1.
        forwardActivity.zishu_textView.setText(result / 2 + "");
        forwardActivity.zishu_textView.setTextColor(forwardActivity.getResources().getColor(
                result / 2 <= 0 ? R.color.zishu_textView_color_c : R.color.zishu_textView_color_w));
        // At the limit the character before the cursor is deleted, which fires this watcher again.
        int selectionStart = forwardActivity.editText.getSelectionStart();
        // The condition holds only for result 0 or -1, the point where the limit has just been
        // reached.
        if (result <= 0 && result / 2 >= 0 && selectionStart > 0) {
            s.delete(selectionStart - 1, forwardActivity.editText.getSelectionEnd());
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
