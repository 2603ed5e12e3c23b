/*
 * Stand-in for the obfuscated MQTT client library's factory (createMqttClient): makes an a_2 that
 * hands on to the Eclipse Paho client.
 */
package com.a.a;

public class k {
	/**
	 * A client for a connection string "tcp://host@port"; persistence is kept only when it is a Paho
	 * MqttClientPersistence, else the client keeps its state in memory.
	 */
	public static a_2 a(String connection, Object persistence) {
		return new a_2(connection.replace('@', ':'), persistence);
	}
}
