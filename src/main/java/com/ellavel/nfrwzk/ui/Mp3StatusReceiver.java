/*
 * Applies playback state broadcast by the music service to the article screen. The intent's "type"
 * extra becomes mp3_status and sets the play button icon. Types 3 and 4 can clear the player
 * panel, and each known type re-enables the button that Mp3PlayClickListener disables on a first
 * start.
 */
package com.ellavel.nfrwzk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ellavel.nfrwzk.R;

class Mp3StatusReceiver extends BroadcastReceiver {
    final ArticleActivity activity;

    Mp3StatusReceiver(ArticleActivity activity) {
        super();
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
    public void onReceive(Context context, Intent intent) {
        // A missing type yields 0 and falls to the default case, which leaves the screen
        // unchanged.
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                activity.mp3_play.setImageResource(R.drawable.info_mp3_start);
                activity.mp3_play.setClickable(true);
                activity.mp3_status = type;
                break;
            case 2:
                activity.mp3_play.setImageResource(R.drawable.info_mp3_pause);
                activity.mp3_play.setClickable(true);
                activity.mp3_status = type;
                break;
            case 3:
                activity.mp3_play.setImageResource(R.drawable.info_mp3_start);
                // The panel is cleared only when the service marks the stop as finished, while the
                // page's control() marker is reset on every type 3.
                boolean isFinished = intent.getBooleanExtra("isFinished", false);
                if (isFinished) {
                    activity.music_title.setText("");
                    activity.mp3_icon.setImageDrawable(null);
                    activity.mp3_layout.setVisibility(View.GONE);
                }
                activity.mp3_play.setClickable(true);
                activity.mp3_status = type;
                activity.wv
                        .loadUrl("javascript:control('"
                                + escapeJs(activity.mp3_id)
                                + "', false)");
                break;
            case 4:
                // Type 4 always clears and hides the panel but, unlike type 3, does not call
                // control() on the page.
                activity.mp3_play.setImageResource(R.drawable.info_mp3_start);
                activity.music_title.setText("");
                activity.mp3_icon.setImageDrawable(null);
                activity.mp3_layout.setVisibility(View.GONE);
                activity.mp3_play.setClickable(true);
                activity.mp3_status = type;
                break;

            default:
                break;
        }
    }
}
