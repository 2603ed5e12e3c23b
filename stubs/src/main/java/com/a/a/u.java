/*
 * Stand-in for the obfuscated MQTT client library's exception thrown by disconnect
 * (MqttPersistenceException).
 */
package com.a.a;

public class u extends o {
	public u(Throwable cause) {
		super(cause);
	}
}
