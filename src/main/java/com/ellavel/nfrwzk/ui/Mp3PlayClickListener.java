/*
 * Handles taps on the play button. It reads mp3_status, sends MusicService a command for mp3_url,
 * and updates the status, the button icon and the page's control() marker to match. Status 1
 * resumes, 2 pauses, 3 starts again, and 4 sends the service a "play" command. Mp3StatusReceiver
 * later overwrites the status from the service's broadcasts.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.service.MusicService;

class Mp3PlayClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    Mp3PlayClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%'
                    || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        Intent mp3intent = new Intent();
        switch (activity.mp3_status) {
            case 1:
                // 在暂停，转为播放
                Intent playintent = new Intent();
                playintent.putExtra("play", "playing");
                playintent.putExtra("play_path", activity.mp3_url);
                playintent.setClass(activity, MusicService.class);
                // 启动service服务
                activity.startService(playintent);
                activity.mp3_play.setImageResource(R.drawable.info_mp3_pause);
                // isPauseToPlay makes MusicPlayHandler skip its next message 1 once, so a resume
                // does not restart or re-toggle the track.
                activity.mp3_status = 2;// 转为播放
                // 标记为从暂停恢复播放
                activity.isPauseToPlay = true;
                activity.wv.loadUrl("javascript:control('"
                        + escapeJs(activity.mp3_id) + "', true)");
                break;
            case 2:
                // 点击暂停
                Intent pauseintent = new Intent();
                pauseintent.putExtra("play", "pause");
                pauseintent.putExtra("play_path", activity.mp3_url);
                pauseintent.setClass(activity, MusicService.class);
                // 启动service服务
                activity.startService(pauseintent);
                // Pausing leaves isPauseToPlay alone; only a resume from status 1 sets it.
                activity.mp3_play.setImageResource(R.drawable.info_mp3_start);
                activity.mp3_status = 1;// 转为暂停
                activity.wv.loadUrl("javascript:control('"
                        + escapeJs(activity.mp3_id) + "', false)");
                break;
            case 3:
                // 点击播放
                Intent startintent = new Intent();
                // From status 3 the service gets the same "playing" command as a resume, but
                // isPauseToPlay stays unset.
                startintent.putExtra("play", "playing");
                startintent.putExtra("play_path", activity.mp3_url);
                startintent.setClass(activity, MusicService.class);
                // 启动service服务
                activity.startService(startintent);
                activity.mp3_play.setImageResource(R.drawable.info_mp3_pause);
                activity.mp3_status = 2;// 转为播放
                activity.wv.loadUrl("javascript:control('"
                        + escapeJs(activity.mp3_id) + "', true)");
                break;
            case 4:
                // 点击播放
                Intent intent = new Intent();
                intent.putExtra("play", "play");
                intent.putExtra("play_path", activity.mp3_url);
                intent.setClass(activity, MusicService.class);
                // 启动service
                activity.startService(intent);
                // The button is disabled and keeps the start icon with status 3 until
                // Mp3StatusReceiver reports a known type and makes it clickable again, so repeated
                // taps cannot send more play commands meanwhile.
                activity.mp3_play.setImageResource(R.drawable.info_mp3_start);
                activity.mp3_play.setClickable(false);
                activity.mp3_status = 3;
                activity.wv.loadUrl("javascript:control('"
                        + escapeJs(activity.mp3_id) + "', true)");
                break;

            default:
                break;
        }
    }
}
