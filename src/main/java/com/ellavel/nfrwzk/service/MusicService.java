/*
 * Plays one track at a time through a MediaPlayer, driven by the "play", "pause", "playing" and
 * "stop" extras of start intents. Each change is announced on the "com.keke.paly.pause" broadcast
 * as type 1 (paused), 2 (playing), 3 (stopped or finished) or 4 (error). The static playing flag
 * is shared with the listener classes and SeekBarReceiver, and keeps run() reporting position and
 * duration every 200 ms.
 */
package com.ellavel.nfrwzk.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.utils.FileUtils;
import com.utils.Urls;

public class MusicService extends Service implements Runnable {
	MediaPlayer player;
	public static int playState = 0;
	/**
	 * Loop condition of run(); set by prepare and the playing action, cleared by pause, stop,
	 * completion, error and onDestroy.
	 */
	public static Boolean playing = false;
	public static boolean isPause = false;
	public String mediaPath;
	SeekBarReceiver receiver;
	Thread playbackThread;
	/**
	 * Mirrors player.isPlaying() as last seen by run().
	 */
	public Boolean active = false;

	/**
	 * Written by MusicDownloadThread while it saves a copy.
	 */
	int downloadedBytes;
	int fileLength;

	/**
	 * Returns the text after the last slash, e.g. "a/b.mp3" gives "b.mp3"; with no slash
	 * lastIndexOf gives -1 and the whole path is returned.
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf("/") + 1, path.length());
	}

	/**
	 * Replaces any player with a new one and prepares it asynchronously; PreparedListener starts
	 * playback unless playing was cleared meanwhile. A failed setDataSource is only logged.
	 */
	private void prepare() {
		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
		player = new MediaPlayer();
		playing = true;
		player.reset();
		player.setVolume(10, 10);
		player.setOnPreparedListener(new PreparedListener(this));
		player.setOnCompletionListener(new CompletionListener(this));
		player.setOnErrorListener(new ErrorListener(this));
		try {
			player.setDataSource(mediaPath);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		receiver = new SeekBarReceiver(this);
		IntentFilter filter;
		filter = new IntentFilter("cn.com.example.seekBar");
		// Seek requests arrive on this action; the flag keeps other apps' broadcasts out.
		this.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Clearing playing ends the progress loop in run().
		playing = false;
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent == null) {
			stopSelf();
		} else {
			String action = intent.getStringExtra("play");
			if (action != null) {
				mediaPath = intent.getStringExtra("play_path");
				// Relative paths are resolved against Urls.main.
				if (!mediaPath.startsWith("http")) {
					mediaPath = Urls.main + mediaPath;
				}
				String filename = getFileName(mediaPath);
				// A cached copy under sdPath/mp3 is played from disk. Otherwise the remote URL is
				// streamed while "play" downloads a copy in the background.
				if (FileUtils.isFileExist("mp3/" + filename)) {
					mediaPath = FileUtils.sdPath + "mp3/" + filename;
				} else if (action.equals("play")) {
					downloadMusic(mediaPath, filename);
				}
				if (action.equals("play")) {
					isPause = false;
					if (player != null) {
						player.reset();
						player.release();
						player = null;
					}
					prepare();
				} else if (action.equals("pause")) {
					if (player != null && player.isPlaying()) {
						player.pause();
						playing = false;
						isPause = true;
						try {
							if (playbackThread != null) {
								// playing is already false, so the loop ends after its current 200
								// ms sleep and join waits for it before the pause is announced.
								playbackThread.join();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Intent intentpause = new Intent("com.keke.paly.pause");
						intentpause.putExtra("type", 1);
						sendBroadcast(intentpause);
					}
				} else if (action.equals("playing")) {
					isPause = false;
					if (player != null) {
						player.start();
						playing = true;
						Intent intenting = new Intent("com.keke.paly.pause");
						intenting.putExtra("type", 2);
						sendBroadcast(intenting);
						// A fresh poller is needed because the previous one ended when pause
						// cleared playing.
						playbackThread = new Thread(this);
						playbackThread.start();
					} else {
						prepare();
					}
				} else if (action.equals("stop")) {
					isPause = false;
					if (player != null) {
						player.stop();
						playing = false;
						Intent intentstop = new Intent("com.keke.paly.pause");
						intentstop.putExtra("type", 3);
						sendBroadcast(intentstop);
						stopSelf();
						playbackThread = new Thread(this);
						playbackThread.start();
					}
				}
			}
		}
	}

	@Override
	public void run() {

		while (playing) {
			try {
				Thread.sleep(200);
				if (player != null && player.isPlaying()) {
					int current = player.getCurrentPosition();
					int total = player.getDuration();
					Intent intent = new Intent("com.keke.paly.progress");
					intent.putExtra("position", current);
					intent.putExtra("total", total);
					sendBroadcast(intent);
				}
				if (player != null) {
					if (player.isPlaying()) {
						active = true;
					} else {
						active = false;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private void downloadMusic(final String path, final String name) {
		String filename = FileUtils.sdPath + "mp3/" + name;
		new MusicDownloadThread(this, path, filename).start();
	}

}
