/*
 * Builds the MQTT connection on its own thread so the blocking broker connect runs off the
 * caller's thread, storing the result in the service's connection field. A failed connect is
 * logged and, if the service allows it, retried relative to the saved start time. The service's
 * connecting flag is cleared when the thread finishes.
 */
package com.ellavel.push;

import com.ellavel.R;

import org.eclipse.paho.client.mqttv3.MqttException;

class ConnectThread extends Thread {
	final MPushService service;
	  private final String clientId;

      ConnectThread(MPushService service, String clientId) {
    	  this.service = service;
      	this.clientId = clientId;
      }

      @Override
      public void run() {
    	  System.out.println(clientId+"====");
          try {
              service.connection =
                  new MqttConnection(service, service.getString(R.string.push_broker_host), clientId);
           
          } catch (MqttException e) {
              e.printStackTrace();
              MPushService.log(service,
                      "MqttException: " + (e.getMessage() != null ?
                              e.getMessage() : "NULL"));
        
              // schedule another attempt based on the saved start time
              if (service.shouldReconnect()) {
            	  service.scheduleReconnect(service.startTime);
              }
          }

          // Reached both after a successful connect and after a caught MqttException, so the
          // connecting flag is cleared in either case.
          MPushService.setConnecting(service, false);
      }
}
