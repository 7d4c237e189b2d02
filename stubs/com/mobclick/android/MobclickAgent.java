// Stand-in for the analytics SDK: no server here, so the online config is a local store that
// stays empty unless something sets it, and nothing is sent.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	/** The prefs file that holds the online-config values. */
	public static final String CONFIG = "mobclick_online_config";
	/** The context whose session is open: set by onResume, cleared by onPause. */
	public static Context resumed;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)
				.getString(key, "");
	}

	public static void onResume(Context context) {
		resumed = context;
	}

	public static void onPause(Context context) {
		resumed = null;
	}
}
