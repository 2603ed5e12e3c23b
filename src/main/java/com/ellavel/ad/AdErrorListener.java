/*
 * Reports video playback errors as unhandled by returning false, so the player's default error
 * handling and then the completion listener run.
 */
package com.ellavel.ad;

import android.media.MediaPlayer;

class AdErrorListener implements android.media.MediaPlayer.OnErrorListener {
	final AdLoader loader;

	AdErrorListener(AdLoader adLoader) {
		loader = adLoader;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
