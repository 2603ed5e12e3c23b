/*
 * Keeps one MQTT connection open from a sticky service. Every start command calls reconnect, which
 * starts a ConnectThread only when there is no connection, none is being made and the network is
 * up. Retries and keep-alives run on one main-looper handler, and incoming messages leave as an
 * ACTION_MESSAGE broadcast limited to this package.
 */
package com.ellavel.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.utils.Utils;
import com.utils.cache.PerfHelper;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * 推送服务：保持与 MQTT 服务器的连接，收到的消息转给 PushReceiver
 */
public class MPushService extends Service {

	public static final String TAG = "MPushService";
	/** 推送消息广播，extra "pushdata" 为消息内容 */
	public static final String ACTION_MESSAGE = "com.ellavel.push.action.MESSAGE";

	static int brokerPort = 1883;
	static MqttClientPersistence clientPersistence = null;
	static boolean cleanStart = false;
	/**
	 * This is 900 seconds. Callers multiply it by 1000L, so the delay is computed as a long:
	 * 900000 ms.
	 */
	static short keepAliveSeconds = 15 * 60;
	static int[] subscribeQualities = { 0 };
	static int publishQuality = 0;
	static boolean publishRetained = false;
	static String topicPrefix = "ellavel";

	/**
	 * The retry delay starts at 10000 ms, and growth is capped at 1800000 ms, which is 30 minutes.
	 */
	private static final long INITIAL_RETRY_INTERVAL = 1000 * 10;
	private static final long MAXIMUM_RETRY_INTERVAL = 1000 * 60 * 30;

	MqttConnection connection;
	long startTime;
	private boolean connecting;
	private long retryInterval = INITIAL_RETRY_INTERVAL;
	private ConnectivityReceiver connectivityReceiver;
	/** 网络变化时查询推送：a receiver in the manifest no longer hears CONNECTIVITY_CHANGE (API 24+) */
	private PushReceiver pushReceiver;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable reconnectTask = new Runnable() {
		public void run() {
			reconnect();
		}
	};

	private final Runnable keepAliveTask = new Runnable() {
		public void run() {
			// The task reposts itself only after a send succeeds while connection is set. An
			// exception or a null connection ends the chain until startKeepAlives runs again.
			try {
				if (connection != null) {
					connection.sendKeepAlive();
					handler.postDelayed(this, keepAliveSeconds * 1000L);
				}
			} catch (MqttException e) {
				logError("Keep alive failed", e);
			}
		}
	};

	/**
	 * 启动推送服务
	 */
	public static void startPush(Context context) {
		context.startService(new Intent(context, MPushService.class));
	}

	public static void start(Context context) {
		startPush(context);
	}

	static void log(MPushService service, String message) {
		Log.i(TAG, message);
	}

	static void setConnecting(MPushService service, boolean connecting) {
		service.connecting = connecting;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		pushReceiver = new PushReceiver();
		registerReceiver(pushReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated starts don't open a second connection, because reconnect does nothing while one
		// exists or is being made.
		reconnect();
		// START_STICKY asks the system to recreate the service after it is killed and call this
		// again, possibly with a null intent, which is not read here.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(connectivityReceiver);
		unregisterReceiver(pushReceiver);
		// The pending reconnect is removed before the disconnect, so a queued reconnectTask can't
		// open a new connection afterwards. keepAliveTask stays queued but stops when it finds
		// connection null.
		cancelReconnect();
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 网络可用时才重连
	 */
	boolean shouldReconnect() {
		return Utils.isNetworkAvailable(this);
	}

	/**
	 * 连接没有保持多久就断开时，下次重连的间隔加倍
	 */
	void scheduleReconnect(long startTime) {
		long now = System.currentTimeMillis();
		// Example: with retryInterval at 10000, a connection that lasted 4000 ms gives 20000, then
		// 40000, and so on up to 1800000. One that lasted 10000 ms or longer resets the delay to
		// 10000.
		retryInterval = now - startTime < retryInterval ? Math.min(retryInterval * 2,
				MAXIMUM_RETRY_INTERVAL) : INITIAL_RETRY_INTERVAL;
		log(this, "Rescheduling connection in " + retryInterval + "ms.");
		handler.removeCallbacks(reconnectTask);
		handler.postDelayed(reconnectTask, retryInterval);
	}

	void cancelReconnect() {
		handler.removeCallbacks(reconnectTask);
	}

	/**
	 * 没有连接也不在连接中时，在后台线程连接服务器
	 */
	synchronized void reconnect() {
		// The method is synchronized, so the check and the setting of connecting happen together,
		// and two callers start at most one ConnectThread.
		if (connection == null && !connecting && shouldReconnect()) {
			connecting = true;
			new ConnectThread(this, PerfHelper.getStringData("deviceID")).start();
		}
	}

	void startKeepAlives() {
		handler.removeCallbacks(keepAliveTask);
		handler.postDelayed(keepAliveTask, keepAliveSeconds * 1000L);
	}

	void stopKeepAlives() {
		handler.removeCallbacks(keepAliveTask);
	}

	/**
	 * 把收到的推送消息交给 PushReceiver
	 */
	void handleMessage(String message) {
		Intent intent = new Intent(ACTION_MESSAGE);
		intent.setPackage(getPackageName());
		intent.putExtra("pushdata", message);
		sendBroadcast(intent);
	}

	void logError(String message, Exception e) {
		Log.e(TAG, message, e);
	}
}
