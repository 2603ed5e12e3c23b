/*
 * Runs when prepareAsync finishes. If playing was cleared meanwhile, the player is released;
 * otherwise playback starts, a type 2 broadcast goes out and a new thread runs MusicService.run to
 * report progress.
 */
package com.ellavel.nfrwzk.service;

import android.content.Intent;
import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicService service;
	
	PreparedListener(MusicService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (!MusicService.playing) {
			service.player.pause();
			service.player.release();
			service.player = null;
		} else {
			service.player.start();
			Intent intent = new Intent("com.keke.paly.pause");
			intent.putExtra("type", 2);
			service.sendBroadcast(intent);
			service.playbackThread = new Thread(service);
			service.playbackThread.start();
		}
	}
}
