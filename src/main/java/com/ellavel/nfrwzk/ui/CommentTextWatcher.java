/*
 * Keeps the comment box's remaining-length counter current and trims input at the limit. After
 * each edit it shows (num minus weighted length) / 2, where non-ASCII characters count double, and
 * turns the counter red at zero or below. When the weighted length reaches num, it removes the
 * character before the cursor.
 */
package com.ellavel.nfrwzk.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.nfrwzk.R;

class CommentTextWatcher implements TextWatcher {
	final CommentActivity activity;
	public int selectionEnd;
	public CharSequence lastText;
	public int selectionStart;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		int ct = (this.activity.num - CommentActivity.getCharacterNum(this.activity.mEditText
				.getText().toString())) / 2;
		this.activity.zishu_textView.setText(ct + "");

		if (ct <= 0) {
			this.activity.zishu_textView.setTextColor(this.activity
					.getResources().getColor(R.color.red));
		} else {
			this.activity.zishu_textView.setTextColor(this.activity
					.getResources().getColor(R.color.white));
		}
		selectionStart = this.activity.mEditText.getSelectionStart();
		selectionEnd = this.activity.mEditText.getSelectionEnd();
		// The ct >= 0 test limits trimming to weighted lengths of num or num+1; num+2 gives ct -1
		// and is left alone. setText re-enters this watcher, so trimming repeats until the length
		// is below num.
		if (CommentActivity.getCharacterNum(this.activity.mEditText.getText()
				.toString()) >= this.activity.num && ct >= 0) {// 截取中文
			arg0.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			this.activity.mEditText.setText(arg0);
			this.activity.mEditText.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
