/*
 * Reports facts about the app and device, read from the Context and the platform: the package
 * name, the manifest version name, a generated id, the manufacturer and model, and the current
 * orientation. It also applies an activity's manifest orientation lock at run time. Every call
 * reads fresh values, except the device id, which is kept in a private preferences file named
 * DeviceUtils.
 */
package co.za.tortania.supergroupir.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.model.Orientation;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the app tells servers and the HTML library about itself and the device.
 */
@Singleton
public class DeviceUtils {
	private final Context _context;

	@Inject
	public DeviceUtils(Context context) {
		_context = context;
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	/**
	 * The manifest's versionName; null when the package cannot be read.
	 */
	public String getMarketingVersion() {
		try {
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DpsLog.w(DpsLogCategory.CONFIGURATION, e, "Could not read the package version");
			return null;
		}
	}

	/**
	 * A random id made on first use and kept in the app's preferences, so it stays the same across
	 * starts and names no hardware.
	 */
	public synchronized String getDeviceId() {
		// The method is synchronized, so two first calls on this instance cannot create and store
		// different ids.
		SharedPreferences preferences = _context.getSharedPreferences("DeviceUtils", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("deviceId", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			// apply writes to disk in the background, but the in-memory preferences already hold
			// the id, so later reads return the same value.
			preferences.edit().putString("deviceId", deviceId).apply();
		}
		return deviceId;
	}

	public String getDeviceName() {
		// Manufacturer and model joined by a single space.
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public Orientation getCurrentOrientation() {
		// Any orientation other than landscape, including an undefined one, reads as portrait.
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
	}

	/**
	 * Requests the orientation that the manifest locks the activity to; an activity without a lock
	 * keeps following the device.
	 */
	public void setOrientationFromManifestLock(Activity activity) {
		try {
			int orientation = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
			// A locked value is passed on unchanged, so a sensor-based lock keeps its sensor
			// behaviour.
			if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
				activity.setRequestedOrientation(orientation);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only logged; the activity keeps its current requested orientation.
			DpsLog.w(DpsLogCategory.ACTIVITY, e, "Could not read the orientation lock of %s", activity.getComponentName());
		}
	}
}
