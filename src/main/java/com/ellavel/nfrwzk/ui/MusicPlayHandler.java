/*
 * On message 1 it registers the status receiver and starts or toggles the track chosen in
 * ArticleActivity; any other message shows a resource error toast. A pending isPauseToPlay, set by
 * a resume, makes it skip one message and clear the flag.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.utils.Urls;
import com.utils.Utils;

class MusicPlayHandler extends Handler {
    final ArticleActivity activity;

    MusicPlayHandler(ArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.isPauseToPlay) {
                activity.isPauseToPlay = false;
            } else {
                String mp3_url_string = activity.mp3_url;
                if (mp3_url_string.startsWith("file")) {
                    String url = mp3_url_string.replace("file://"
                            + Environment.getExternalStorageDirectory()
                            + "/ellavel", "");
                    activity.mp3_url = Urls.main + url;
                }
                activity.registerReceiver();
                if (activity.mp3_id_old.equals(activity.mp3_id)
                        && activity.mp3_status != 3) {
                    activity.mp3_id_old = activity.mp3_id;
                    activity.toggleMusic(false);
                } else {
                    activity.mp3_id_old = activity.mp3_id;
                    activity.toggleMusic(true);
                }
            }
        } else {
            Utils.showToast("资源获取失败！");
        }
    }
}
