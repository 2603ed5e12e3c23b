/*
 * Keeps FeedBack's remaining-count label in step with the text after each edit and turns it red at
 * zero or below. Once the counted length reaches the limit, it removes the character before the
 * cursor.
 */
package com.ellavel.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.ColorResIds;

class CharCountWatcher implements TextWatcher {
    final FeedBack feedBack;
    private int selStart;
    private int selEnd;
    private CharSequence lastText;

    CharCountWatcher(FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int remindNum = feedBack.num - FeedBack.getCharacterNum(feedBack.et.getText().toString());
        // Integer division truncates toward zero, so 1 unit left shows 0, -1 also shows 0, and -2
        // shows -1.
        feedBack.zishu_textView.setText(remindNum / 2 + "");
        if (remindNum / 2 <= 0) {
            feedBack.zishu_textView.setTextColor(feedBack.getResources().getColor(ColorResIds.red));
        } else {
            feedBack.zishu_textView.setTextColor(feedBack.getResources().getColor(ColorResIds.black));
        }
        selStart = feedBack.et.getSelectionStart();
        selEnd = feedBack.et.getSelectionEnd();
        // With num 280 and 280 units used, remindNum is 0, so the character just typed is deleted
        // and the cursor is put back where the selection ended.
        if (FeedBack.getCharacterNum(feedBack.et.getText().toString()) >= feedBack.num && remindNum / 2 >= 0) {
            s.delete(selStart - 1, selEnd);
            int tempSelection = selEnd;
            feedBack.et.setText(s);
            feedBack.et.setSelection(tempSelection);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
}
