/*
 * On a playback error, clears MusicService.playing, shows a toast and broadcasts pause type 4;
 * returning false makes MediaPlayer call the completion listener as well.
 */
package com.ellavel.nfrwzk.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.utils.Utils;

class ErrorListener implements MediaPlayer.OnErrorListener {
	final MusicService service;
	
	ErrorListener(MusicService service) {
		this.service = service;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		MusicService.playing = false;
		Utils.showToast("播放错误");
		Intent intent = new Intent("com.keke.paly.pause");
		intent.putExtra("type", 4);
		service.sendBroadcast(intent);
		return false;
	}
}
