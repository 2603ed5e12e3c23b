/*
 * Reads the network provider's last known position and formats it as text. Each call that gets
 * past the lookup stores that text under PerfHelper.P_GPS, even when it is empty, so the
 * preference always reflects the latest attempt.
 */
package com.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ellavel.app.ShareApplication;
import com.utils.cache.PerfHelper;

/**
 * 位置：the last location the network provider knows, "latitude,longitude", stored under
 * PerfHelper.P_GPS for the ad requests; empty when none is known.
 */
public class GpsUtils {

	public static String getLocation() {
		String location = "";
		LocationManager lm = (LocationManager) ShareApplication.instance.getSystemService(Context.LOCATION_SERVICE);
		try {
			// Without location permission this throws SecurityException; it is only logged, so
			// location stays empty and the empty value is still saved.
			Location l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (l != null) {
				location = l.getLatitude() + "," + l.getLongitude();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		PerfHelper.setInfo(PerfHelper.P_GPS, location);
		return location;
	}
}
