/*
 * Broadcasts a request for a home-screen shortcut that opens InitActivity, using the app name and
 * launcher icon, then records in preferences that the first load has happened.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;

import com.ellavel.nfrwzk.R;
import com.utils.cache.PerfHelper;

class CreateShortcutThread extends Thread {
   final InitActivity activity;

   CreateShortcutThread(InitActivity activity) {
      this.activity = activity;
   }

   public void run() {
      Intent launchIntent = new Intent();
      launchIntent.setClass(this.activity, InitActivity.class);
      launchIntent.setAction(Intent.ACTION_MAIN);
      launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
      // INSTALL_SHORTCUT is a launcher broadcast action, not a framework constant; duplicate set
      // to false asks the launcher not to add a second copy.
      Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
      Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this.activity, R.drawable.ic_launcher);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.activity.getString(R.string.app_name));
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
      shortcutIntent.putExtra("duplicate", false);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
      this.activity.sendBroadcast(shortcutIntent);
      // The flag is stored once the broadcast is sent, whether or not a launcher acts on it.
      PerfHelper.setInfo("isNotFirstLoad", true);
   }
}
