package com.ellavel.push;

import com.a.a.o;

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
                  new MqttConnection(service, "203.0.113.10", clientId);
           
          } catch (o e) {
              e.printStackTrace();
              MPushService.log(service,
                      "MqttException: " + (e.getMessage() != null ?
                              e.getMessage() : "NULL"));
        
              // schedule another attempt based on the saved start time
              if (service.shouldReconnect()) {
            	  service.scheduleReconnect(service.startTime);
              }
          }

          MPushService.setConnecting(service, true);
      }
}
