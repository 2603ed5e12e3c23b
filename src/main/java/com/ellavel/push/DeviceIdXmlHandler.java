/*
 * SAX handler that fills one PushInfo. The aid and datetime attributes of a lastupdate element
 * supply nid and pushdate, and the text under msg becomes the info message.
 */
package com.ellavel.push;

import com.ellavel.entity.PushInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class DeviceIdXmlHandler extends DefaultHandler {

	final PushReceiver receiver;
	String currentElement;
	PushInfo result = new PushInfo();

	DeviceIdXmlHandler(PushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if ("msg".equals(currentElement)) {
			if (ch != null && length > 0) {
				String info = new String(ch, start, length);
				// Whitespace-only chunks are dropped, so indentation around the msg text never
				// reaches info.
				if (info != null && !"".equals(info.trim())) {
					// the parser may hand the text in pieces (split at an entity such as &amp;)
					result.info = result.info == null ? info : result.info + info;
				}
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Only start tags update currentElement, so it keeps the last opened element's name until
		// the next start tag.
		currentElement = qName;
		if ("lastupdate".equals(qName)) {
			result.nid = attributes.getValue("aid");
			result.pushdate = attributes.getValue("datetime");
		}
	}

}
