// Stand-in for the ad SDK's AppConnect: no ad server here; the pop ad opens the ad view activity.
package com.fatpig;

import android.content.Context;
import android.content.Intent;

public class AppConnect {
	private static AppConnect instance;
	private String adViewClassName;

	public static AppConnect getInstance(String appId, String channel,
			Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void setAdViewClassName(String className) {
		adViewClassName = className;
	}

	public void setCrashReport(boolean report) {
	}

	public void initPopAd(Context context) {
	}

	// 展示插屏广告：打开setAdViewClassName给出的页面
	public void showPopAd(Context context) {
		context.startActivity(new Intent().setClassName(context, adViewClassName));
	}
}
