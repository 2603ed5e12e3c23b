/*
 * Turns one PushInfo into a notification and runs on the receiver's Handler thread. A non-blank
 * message becomes a Listitem. A real article id (not null, empty or "0") opens the article
 * activity named by a string resource, carrying the item and a one-element list. Any other id
 * opens the main activity named by a second resource. The shared NotificationManager is created
 * lazily before the notification is shown.
 */
package com.ellavel.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.ellavel.DrawableResIds;
import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PushInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PushNotifyTask implements Runnable {

	final PushReceiver receiver;
	private final PushInfo pushInfo;

	PushNotifyTask(PushReceiver receiver ,PushInfo pushInfo) {
		this.receiver = receiver;
		this.pushInfo = pushInfo;
	}

	@Override
	public void run() {
		// A null or whitespace-only message produces no notification at all.
		if (pushInfo.info != null && !"".equals(pushInfo.info.trim())) {
			Listitem item = new Listitem();
			item.nid = pushInfo.nid;
			item.title = pushInfo.info;
			item.getMark();
			Intent notificationIntent = null;
			// For example, nid "42" takes the article branch, while nid "0" or "" falls through to
			// the main screen.
			if (item.nid != null && !"".equals(item.nid)&&!"0".equals(item.nid)) {
				Class cls = null;
				try {
					cls = Class.forName(receiver.context.getResources().getString(StringIds.push_article));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				notificationIntent = new Intent();
				notificationIntent.setClass(receiver.context, cls);
				notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				List<Listitem> items = new ArrayList<Listitem>();
				items.add(item);
				// The same one-item list is placed both in the static ShareApplication.tempList
				// and in the intent extras.
				ShareApplication.tempList = items;
				notificationIntent.putExtra("item", item);
				// The cast selects the Serializable overload of putExtra for the list.
				notificationIntent.putExtra("items", (Serializable) items);
			}else{
				Class cls = null;
				try {
					cls = Class.forName(receiver.context.getResources().getString(StringIds.push_main));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				notificationIntent = new Intent();
				notificationIntent.setClass(receiver.context, cls);
				notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// notificationManager is a static shared with PushReceiver, and showNotification calls
			// notify on it directly, so it must be set before that call.
			if (PushReceiver.notificationManager == null)
				PushReceiver.notificationManager = (NotificationManager) receiver.context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			// showNotification always notifies under 10001111, so each new push replaces the one
			// already shown.
			PushReceiver.showNotification("AbsMainActivity", 10001111,
					DrawableResIds.ic_push, receiver.context.getResources()
							.getString(StringIds.app_name), pushInfo.info, notificationIntent,
					receiver.context, false);
		}
	}

}
