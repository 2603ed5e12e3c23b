/*
 * Submit handler of WeiboForwardActivity. It checks, in order, the remaining-length counter, the
 * binding mark for the service in sname, and that the text is not empty. Only then does it show
 * the loading view and start the forward, adding a comment with the same text and status id when
 * the checkbox is ticked. Results arrive through the activity's handler.
 */
package com.ellavel.weibo;

import android.content.Intent;
import android.view.View;

import com.ellavel.R;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

/**
 * Sends the forward, and with the checkbox ticked the same text as a comment too. A service whose
 * mark is not "true" opens binding instead.
 */
class ForwardCommitClickListener implements View.OnClickListener {
    final WeiboForwardActivity forwardActivity;

    ForwardCommitClickListener(WeiboForwardActivity activity) {
        forwardActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The counter holds the number ForwardTextWatcher writes, and it must parse as an integer;
        // a negative value means the text is over the limit.
        if (Integer.parseInt(forwardActivity.zishu_textView.getText().toString()) < 0) {
            Utils.showToast("字数不能超过140个，请编辑后再转发……");
        } else if (forwardActivity.getmark(forwardActivity.sname).equals("true")) {
            String text = forwardActivity.editText.getText().toString();
            if (!text.equals("")) {
                forwardActivity.loading.setVisibility(View.VISIBLE);
                WeiboApi.transmitWeibo(forwardActivity.sname, text, forwardActivity.sid, forwardActivity.handler);
                if (forwardActivity.checkBox.isChecked()) {
                    WeiboApi.commentWeibo(forwardActivity.sname, text, forwardActivity.sid, forwardActivity.handler);
                }
            } else
                Utils.showToast(R.string.data_not_null);
        } else {
            Utils.showToast("微博未绑定");
            Intent intent = new Intent();
            // The binding page gets the saved user id and the service name as query parameters,
            // and the service name also goes along as an extra.
            intent.putExtra("m_mainurl",
                    WeiboForwardActivity.bindUrl + "&uid=" + PerfHelper.getStringData("set_user") + "&sname=" + forwardActivity.sname);
            intent.putExtra("sname", forwardActivity.sname);
            intent.setClass(forwardActivity, WeiboBangdingActivity.class);
            forwardActivity.startActivity(intent);
        }
    }
}
