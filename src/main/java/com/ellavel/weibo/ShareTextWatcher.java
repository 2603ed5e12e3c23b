package com.ellavel.weibo;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.R;

/**
 * Keeps the remaining-length tip in step with the comment box and trims input typed at the limit.
 */
class ShareTextWatcher implements TextWatcher {
    final WeibofenxiangActivity shareActivity;

    ShareTextWatcher(WeibofenxiangActivity activity) {
        shareActivity = activity;
    }

    public void afterTextChanged(Editable s) {
        int result = shareActivity.num - WeibofenxiangActivity.getCharacterNum(shareActivity.comment_view.getText().toString());
        // The tip shows half the difference. For example, 270 shows 135; integer division rounds
        // toward zero, so -1 shows 0.
        shareActivity.mWordTip = String.format(shareActivity.getResources().getString(R.string.weibo_text_tip), result / 2 + "");
        shareActivity.zishu_textView.setText(shareActivity.mWordTip);
        // When nothing is left, the tip switches to the csl_h colour.
        if (result / 2 <= 0) {
            shareActivity.zishu_textView.setTextColor(shareActivity.csl_h);
        } else {
            shareActivity.zishu_textView.setTextColor(shareActivity.csl_n);
        }
        selectionStart = shareActivity.comment_view.getSelectionStart();
        selectionEnd = shareActivity.comment_view.getSelectionEnd();
        // At or past the limit, with result -1 or more, the character before the cursor is
        // deleted. The delete fires this watcher again, which reads the selection after the
        // delete, so selectionEnd is the cursor's new place; setText fires it once more.
        if (WeibofenxiangActivity.getCharacterNum(shareActivity.comment_view.getText().toString()) >= shareActivity.num && result / 2 >= 0) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            shareActivity.comment_view.setText(s);
            shareActivity.comment_view.setSelection(tempSelection);
        }

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private CharSequence lastText;

    private int selectionStart;

    private int selectionEnd;

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

}
