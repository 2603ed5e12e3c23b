package com.ellavel.push;

import com.a.a.a_2;
import com.a.a.af;
import com.a.a.k;
import com.a.a.o;
import com.a.a.u;
import com.utils.FinalVariable;
import com.utils.cache.PerfHelper;

/**
 * MQTT连接与释放连接
 */
class MqttConnection implements af {
	
	final MPushService service;
	
	a_2 client;
	
	/**
	 * 连接服务器
	 * @param service
	 * @param brokerHostName
	 * @throws o
	 */
     public MqttConnection(MPushService service, String brokerHostName, String tag) throws o {
    	 
		this.service = service;
    	client = null;
    	client = k.a("tcp://" + brokerHostName + "@"+MPushService.brokerPort, MPushService.clientPersistence ); 
    	String dt = FinalVariable.pid + "/"+PerfHelper.getStringData("deviceID");
    	client.a(dt,MPushService.cleanStart,MPushService.keepAliveSeconds);
    	client.a(this);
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
 	 * @throws o
 	 */
    private void subscribe(String topicName) throws o {
    	if (client != null && client.b() == true) {
			String[] topic = { topicName };
			client.a(topic, MPushService.subscribeQualities);
		} else {
			MPushService.log(service, "Connection errorNo connection");
		}
	}
    
    /**
  	 * 发送消息 
  	 *
  	 * @param topicName
  	 * @throws o
  	 */
	private void publish(String topicName, String message) throws o {
		if (client != null && client.b() == true) {
			client.a(topicName, message
					.getBytes(), MPushService.publishQuality, MPushService.publishRetained);
		} else {
			MPushService.log(service, "No connection to public to");
		}
	}

	/*
	 * 连接丢失
	 */
	@Override
	public void a() {
		MPushService.log(service, "Loss of connectionconnection downed");
		service.stopKeepAlives();
		service.connection = null;
		if (service.shouldReconnect()) {
			service.scheduleReconnect(service.startTime);
		}
	}
	
	/**
	 * 消息到达
	 */
	@Override
	public void a(String topic, byte[] payload,
				int qos, boolean retained) {
		String data = new String(payload);
		service.handleMessage(data);
		MPushService.log(service, "Got message: " + data);
	}

	public void disconnect(){
		try {
			service.stopKeepAlives();
			client.a();
		} catch (u e) {
			service.logError(
					"MqttException"
							+ (e.getMessage() != null ? e.getMessage() : " NULL"),
					e);
		}
	}
	
	public void sendKeepAlive() throws o {
		MPushService.log(service, "Sending keep alive");
		// publish to a keep-alive topic
		publish(MPushService.topicPrefix + "/keepalive", PerfHelper.getStringData("deviceID"));
	}

}
