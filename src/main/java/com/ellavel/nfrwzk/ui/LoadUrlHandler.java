/*
 * On message 1 it builds and loads the article URL, and on message 4 it shows a network error
 * toast. The URL combines the base URL string, the current item's nid, the font size, the day or
 * night mode, a nopic flag and the shared query parameters. Those parameters are recomputed and
 * stored on ShareApplication on every load.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ellavel.app.ShareApplication;
import com.ellavel.nfrwzk.R;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.net.URLEncoder;

class LoadUrlHandler extends Handler {
    final ArticleActivity activity;

    LoadUrlHandler(ArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String uid = "&uid=" + PerfHelper.getStringData("set_user");
                String e = "&e=" + JniUtils.getkey();
                String platform = "&platform=a";
                String pid = "&pid=" + FinalVariable.pid;
                String mobile = "&mobile=" + URLEncoder.encode(Build.MODEL);
                // The shared query suffix (uid, e, platform, pid, mobile) is kept in
                // ShareApplication.urlParams for reuse.
                ShareApplication.urlParams = uid + e + platform + pid + mobile;
                // Example: with "isdate" true and "model_text" false, the URL carries
                // "&mode=night&linked=1&nopic=0"; when both preferences are unset it gets day mode
                // and 0.
                String date_mode = "day";
                String newtype = "0";
                if (PerfHelper.getBooleanData("isdate")) {
                    // 夜间模式
                    date_mode = "night";
                }
                if (PerfHelper.getBooleanData("model_text")) {
                    newtype = "1";
                }
                // The font-size preference is inserted as stored; only the device model goes
                // through URLEncoder.
                activity.wv.loadUrl(activity.getResources().getString(R.string.baseurl)
                        + activity.current_item.nid
                        + "&fontsize="
                        + PerfHelper.getStringData("set_text")+"&mode="+date_mode+"&linked=1&nopic="+newtype+"" + ShareApplication.urlParams);
                break;
            case 4:
                Utils.showToast(R.string.weberror);
                break;

            default:
                break;
        }
    }
}
