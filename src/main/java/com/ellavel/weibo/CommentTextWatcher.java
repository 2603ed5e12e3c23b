package com.ellavel.weibo;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.R;

/**
 * Keeps the remaining-length counter up to date and trims input typed at the limit.
 * CommentClickListener parses this counter.
 */
class CommentTextWatcher implements TextWatcher {
    final WeiboCommentActivity commentActivity;

    CommentTextWatcher(WeiboCommentActivity activity) {
        commentActivity = activity;
    }

    public void afterTextChanged(Editable s) {
        int result = commentActivity.num - WeiboCommentActivity.getCharacterNum(commentActivity.editText.getText().toString());
        // The counter shows half the difference: 270 shows "135", and -3 shows "-1", which blocks
        // sending.
        commentActivity.zishu_textView.setText(result / 2 + "");
        if (result / 2 <= 0) {
            commentActivity.zishu_textView.setTextColor(commentActivity.getResources().getColor(R.color.zishu_textView_color_c));
        } else {
            commentActivity.zishu_textView.setTextColor(commentActivity.getResources().getColor(R.color.zishu_textView_color_w));
        }
        selectionStart = commentActivity.editText.getSelectionStart();
        selectionEnd = commentActivity.editText.getSelectionEnd();
        // At the limit, the character before the cursor is deleted. The delete fires this watcher
        // again, which reads the selection after the delete, so selectionEnd is the cursor's new
        // place when setText (which fires it once more) has put the text back.
        if (WeiboCommentActivity.getCharacterNum(commentActivity.editText.getText().toString()) >= commentActivity.num && result / 2 >= 0) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            commentActivity.editText.setText(s);
            commentActivity.editText.setSelection(tempSelection);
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
