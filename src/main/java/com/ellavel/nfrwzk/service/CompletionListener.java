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
		// Type 3 with isFinished true marks a track that ended on its own rather than through a
		// stop request.
		Intent intent2 = new Intent("com.keke.paly.pause");
		intent2.putExtra("type", 3);
		intent2.putExtra("isFinished", true);
		service.sendBroadcast(intent2);
		service.stopSelf();
		MusicService.playing = false;
		MusicService.isPause = false;
	}
}
