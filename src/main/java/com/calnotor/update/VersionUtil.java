/*
 * Reads the installed app's versionName from the package manager by looking up the context's own
 * package name, and passes a NameNotFoundException on to the caller.
 */
package com.calnotor.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
	/**
	 * 取得应用的版本名
	 * @param context 应用的上下文
	 * @return 清单中的 versionName
	 */
	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
