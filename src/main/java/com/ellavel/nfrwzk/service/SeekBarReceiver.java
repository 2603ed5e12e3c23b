/*
 * Moves playback to the percentage sent as seekBarPosition, only while the player exists, playing
 * is set and it is playing.
 */
package com.ellavel.nfrwzk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SeekBarReceiver extends BroadcastReceiver {
	final MusicService service;
	
	SeekBarReceiver(MusicService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (service.player != null && MusicService.playing
				&& service.player.isPlaying()) {
			int position = intent.getIntExtra("seekBarPosition", 0);
			// For a 200000 ms track, 25 gives 50000 ms.
			position = service.player.getDuration() * position / 100;
			service.player.seekTo(position);
			service.player.start();
		}
	}
}
