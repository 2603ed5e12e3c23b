/*
 * Stand-in for the obfuscated MQTT client library's MqttException; carries the Paho exception.
 */
package com.a.a;

public class o extends Exception {
	public o(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
