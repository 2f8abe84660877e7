/*
 * Reads this app's name and version details from PackageManager and checks whether another package
 * is installed. Lookups of the app's own package catch NameNotFoundException and fall back to
 * null, 0 or an empty string instead of throwing.
 */
package com.galnolor.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galnolor.common.AnkerWorkApplication;

import java.util.List;

public class PackageUtils {
	
	/**
	 * get APP name
	 */
	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		String appName = "";
		try {
			PackageInfo packageinfo = pm.getPackageInfo(
					context.getPackageName(), 0);

			// labelRes is the string resource id of the application label. It is resolved through
			// this context, so the current locale applies.
			int labelRes = packageinfo.applicationInfo.labelRes;
			appName = context.getResources().getString(labelRes);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return appName;
	}

	/**
	 * get APP version code
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// The int version code; 0 is returned if the lookup fails.
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * Get the version name using the application context
	 */
	public static String getVersionName() {
		// Relies on the application's static appContext being set before this is called, since a
		// null there throws outside the try.
		Context context = AnkerWorkApplication.appContext;
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionName;

		} catch (Exception e) {
		}
		return version;
	}

	public static String getVersionNameFrom(Context context) {
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionName;

		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * Drops everything from the first hyphen on, so "name-suffix" becomes "name". Empty or
	 * hyphen-free names are returned as they are.
	 */
	public static String getShortVersionName(Context context) {
		Context applicationContext = context.getApplicationContext();
		String version = getVersionNameFrom(applicationContext);
		if (!TextUtils.isEmpty(version) && version.contains("-")) {
			int index = version.indexOf("-");
			return version.substring(0, index);
		}
		return version;
	}


	/**
	 * Scans the installed packages the platform returns for an exact name match. Returns false if
	 * the list is null or has no match.
	 */
	public static boolean hasPackage(Context context, String pkgName) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
		if (packageInfoList != null) {
			for (int i = 0; i < packageInfoList.size(); i++) {
				PackageInfo info = packageInfoList.get(i);
				if (pkgName.equals(info.packageName)) {
					return true;
				}
			}
		}
		return false;
	}
}
