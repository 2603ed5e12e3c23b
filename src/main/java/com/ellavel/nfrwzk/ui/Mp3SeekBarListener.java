/*
 * Sends nothing while the thumb moves; one broadcast goes out when the drag ends.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.widget.SeekBar;

/**
 * When the user lets go of the mp3 seek bar, MusicService's SeekBarReceiver is told the position
 * in percent.
 */
class Mp3SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ArticleActivity activity;

    Mp3SeekBarListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sender and receiver must agree on this action string and on the seekBarPosition key.
        Intent intent = new Intent("cn.com.example.seekBar");
        // getProgress is sent as is, so it is a percent only when the bar's max is 100.
        intent.putExtra("seekBarPosition", seekBar.getProgress());
        activity.sendBroadcast(intent);
    }
}
