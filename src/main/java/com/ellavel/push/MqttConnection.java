/*
 * Owns one MQTT client for MPushService. The constructor connects to the broker, subscribes to the
 * app-settings topic, records the start time and starts keep-alives. Incoming messages go to the
 * service's handleMessage. A lost connection stops keep-alives, clears the service's connection
 * and may schedule a reconnect, and disconnect shuts the client down. Port, persistence, session
 * and quality settings are read from the service's statics.
 */
package com.ellavel.push;

import com.utils.FinalVariable;
import com.utils.cache.PerfHelper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT连接与释放连接
 */
class MqttConnection implements MqttCallback {
	
	final MPushService service;
	
	MqttClient client;
	
	/**
	 * 连接服务器
	 * @param service
	 * @param brokerHostName
	 * @throws MqttException
	 */
     public MqttConnection(MPushService service, String brokerHostName, String tag) throws MqttException {
    	 
		this.service = service;
    	client = null;
    	// The client id is the app id and the stored deviceID joined by a slash, e.g. pid p1 and
    	// deviceID abc give "p1/abc"; under MQTT a second client with the same id takes over from
    	// the first.
    	String dt = FinalVariable.pid + "/"+PerfHelper.getStringData("deviceID");
    	client = new MqttClient("tcp://" + brokerHostName + ":"+MPushService.brokerPort, dt, MPushService.clientPersistence ); 
    	MqttConnectOptions options = new MqttConnectOptions();
    	options.setCleanSession(MPushService.cleanStart);
    	options.setKeepAliveInterval(MPushService.keepAliveSeconds);
    	// connect blocks and throws MqttException on failure, which ConnectThread catches before
    	// any subscription or keep-alive is set up.
    	client.connect(options);
    	// From here on, connectionLost and messageArrived are delivered to this object.
    	client.setCallback(this);
       	//订阅应用配置变化的主题
    	String topic_setting = FinalVariable.pid + "/"+PerfHelper.getStringData("p_app_setting");
    	subscribe(topic_setting);
    	
         MPushService.log(service,"Connection established to " + brokerHostName +  " on topic " + topic_setting);

         // Save start time
         service.startTime = System.currentTimeMillis();
        // Schedule next keep-alive
         service.startKeepAlives();
     }

     /**
 	 * 订阅
 	 * @param topicName
 	 * @throws MqttException
 	 */
    private void subscribe(String topicName) throws MqttException {
    	// Without a live client, subscribe and publish only log; they do not throw.
    	if (client != null && client.isConnected() == true) {
			String[] topic = { topicName };
			client.subscribe(topic, MPushService.subscribeQualities);
		} else {
			MPushService.log(service, "Connection errorNo connection");
		}
	}
    
    /**
  	 * 发送消息 
  	 *
  	 * @param topicName
  	 * @throws MqttException
  	 */
	private void publish(String topicName, String message) throws MqttException {
		if (client != null && client.isConnected() == true) {
			client.publish(topicName, message
					.getBytes(), MPushService.publishQuality, MPushService.publishRetained);
		} else {
			MPushService.log(service, "No connection to public to");
		}
	}

	/*
	 * 连接丢失
	 */
	@Override
	public void connectionLost(Throwable cause) {
		MPushService.log(service, "Loss of connectionconnection downed");
		service.stopKeepAlives();
		// The connection field is cleared before any reconnect is scheduled, so the service sees
		// itself as unconnected.
		service.connection = null;
		if (service.shouldReconnect()) {
			service.scheduleReconnect(service.startTime);
		}
	}
	
	/**
	 * 消息到达
	 */
	@Override
	public void messageArrived(String topic, MqttMessage message) {
		// The payload bytes are decoded with the platform default charset.
		String data = new String(message.getPayload());
		service.handleMessage(data);
		MPushService.log(service, "Got message: " + data);
	}

	/**
	 * 消息已送达
	 */
	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}

	public void disconnect(){
		try {
			// Keep-alives are stopped first so none are sent to a closing client; close runs even
			// if the client had already dropped.
			service.stopKeepAlives();
			if (client.isConnected())
				client.disconnect();
			client.close();
		} catch (MqttException e) {
			service.logError(
					"MqttException"
							+ (e.getMessage() != null ? e.getMessage() : " NULL"),
					e);
		}
	}
	
	/**
	 * The payload is the stored deviceID, sent on topicPrefix plus "/keepalive"; with no
	 * connection it is only logged.
	 */
	public void sendKeepAlive() throws MqttException {
		MPushService.log(service, "Sending keep alive");
		// publish to a keep-alive topic
		publish(MPushService.topicPrefix + "/keepalive", PerfHelper.getStringData("deviceID"));
	}

}
