/*
 * When a track ends, broadcasts a finished pause event (type 3, isFinished true), stops
 * MusicService and clears its static playing and pause flags.
 */
package com.ellavel.nfrwzk.service;

import android.content.Intent;
import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicService service;

	CompletionListener(MusicService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Intent intent = new Intent("com.keke.paly.pause");
		intent.putExtra("type", 3);
		intent.putExtra("isFinished", true);
		service.sendBroadcast(intent);
		service.stopSelf();
		MusicService.playing = false;
		MusicService.isPause = false;
	}
}
