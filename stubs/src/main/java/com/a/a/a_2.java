/*
 * Stand-in for the obfuscated MQTT client library's client (IMqttClient): connect, register handler,
 * isConnected, subscribe, publish and disconnect, handed on to the Eclipse Paho client.
 */
package com.a.a;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class a_2 implements MqttCallback {
	private final String serverUri;
	private final Object persistence;
	private MqttClient client;
	private af handler;

	a_2(String serverUri, Object persistence) {
		this.serverUri = serverUri;
		this.persistence = persistence;
	}

	/** connect: as clientId, with a clean session or not, keeping alive every keepAlive seconds. */
	public void a(String clientId, boolean cleanStart, int keepAlive) throws o {
		try {
			client = new MqttClient(serverUri, clientId,
					persistence instanceof MqttClientPersistence ? (MqttClientPersistence) persistence
							: new MemoryPersistence());
			client.setCallback(this);
			MqttConnectOptions options = new MqttConnectOptions();
			options.setCleanSession(cleanStart);
			options.setKeepAliveInterval(keepAlive);
			client.connect(options);
		} catch (MqttException e) {
			throw new o(e);
		}
	}

	/** registerSimpleHandler: h hears of lost connections and arrived messages. */
	public void a(af h) {
		handler = h;
	}

	/** isConnected */
	public boolean b() {
		return client != null && client.isConnected();
	}

	/** subscribe: each topic at its quality of service. */
	public void a(String[] topics, int[] qos) throws o {
		try {
			client.subscribe(topics, qos);
		} catch (MqttException e) {
			throw new o(e);
		}
	}

	/** publish */
	public void a(String topic, byte[] payload, int qos, boolean retained) throws o {
		try {
			client.publish(topic, payload, qos, retained);
		} catch (MqttException e) {
			throw new o(e);
		}
	}

	/** disconnect */
	public void a() throws u {
		try {
			if (client != null && client.isConnected())
				client.disconnect();
			if (client != null)
				client.close();
		} catch (MqttException e) {
			throw new u(e);
		}
	}

	public void connectionLost(Throwable cause) {
		if (handler != null)
			handler.a();
	}

	public void messageArrived(String topic, MqttMessage message) {
		if (handler != null)
			handler.a(topic, message.getPayload(), message.getQos(), message.isRetained());
	}

	public void deliveryComplete(IMqttDeliveryToken token) {
	}
}
