/*
 * Stand-in for the obfuscated MQTT client library's callback (MqttSimpleCallback).
 */
package com.a.a;

public interface af {
	/** connectionLost */
	void a();

	/** publishArrived */
	void a(String topic, byte[] payload, int qos, boolean retained);
}
