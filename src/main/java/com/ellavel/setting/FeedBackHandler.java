/*
 * Receives the send result for FeedBack. Code 2 shows a failure toast. Code 1 shows success,
 * resets both draft fields in ShareApplication to their sentinels so the next form opens empty,
 * and closes the screen. Other codes are ignored.
 */
package com.ellavel.setting;

import android.os.Handler;
import android.os.Message;

import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.utils.Utils;

class FeedBackHandler extends Handler {
    final FeedBack feedBack;

    FeedBackHandler(FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                Utils.showToast(StringIds.send_failure);
                break;
            case 1:
                Utils.showToast("反馈成功");
                ShareApplication.userFbKey="user_fb";
                ShareApplication.userEmailKey="user_email";
                feedBack.finish();
                break;
        }
    }
}
