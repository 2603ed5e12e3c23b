/*
 * After each edit, shows half the units left of activity.num, as counted by getCharacterNum, and
 * trims the text at the cursor once that limit is reached.
 */
package com.ellavel.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.ColorResIds;

/**
 * Monitors text changes in the comment edit field to enforce character limit
 * and update the character count display.
 */
class CommentTextWatcher implements TextWatcher {
	public int selectionStart;
	public int selectionEnd;
	public CharSequence lastText;

	final AbsCommentActivity activity;

	CommentTextWatcher(AbsCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: num 280 and a count of 100 leave 180, shown as 90; a remainder of 1 shows 0 and
		// turns the count red.
		int leftNum = activity.num - AbsCommentActivity.getCharacterNum(activity.mEditText.getText().toString());
		activity.zishu_textView.setText("" + leftNum / 2);
		if (leftNum / 2 == 0) {
			activity.zishu_textView.setTextColor(activity.getResources().getColor(ColorResIds.red));
		}
		selectionStart = activity.mEditText.getSelectionStart();
		selectionEnd = activity.mEditText.getSelectionEnd();
		if (AbsCommentActivity.getCharacterNum(activity.mEditText.getText().toString()) >= activity.num) {
			// At or past the limit, text from one before the cursor to the selection end is
			// removed and the cursor put back at the old end.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.mEditText.setText(s);
			activity.mEditText.setSelection(tempSelection);
		}
	}
}
