/*
 * Downloads the latest push entry for this app and device on a background thread. It builds a
 * request URL from the app id, the device's ANDROID_ID and a key from JniUtils. It parses the XML
 * reply with DeviceIdXmlHandler and passes the collected PushInfo to the receiver's savePush.
 */
package com.ellavel.push;

import android.provider.Settings;

import com.utils.FinalVariable;
import com.utils.JniUtils;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 获取推送信息
 */
class DeviceIdFetchThread extends Thread {
	
	final PushReceiver receiver;
	
	DeviceIdFetchThread(PushReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		String url = "https://push.example/api/getdevid.php?sid=" + FinalVariable.pid
				+ "&devid="
				+ Settings.Secure.getString(receiver.context.getContentResolver(),
						Settings.Secure.ANDROID_ID) + "&cid=3&push=1&e="
				+ JniUtils.getkey();
		DeviceIdXmlHandler handler = new DeviceIdXmlHandler(receiver);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// do not resolve external entities from the downloaded document
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			// The parser fetches the URL itself; any network, parse or save failure lands in the
			// catch and is only printed, so nothing is saved.
			parser.parse(url, handler);
			// savePush stores the info and then posts the notification task to the receiver's
			// Handler.
			receiver.savePush(handler.result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
