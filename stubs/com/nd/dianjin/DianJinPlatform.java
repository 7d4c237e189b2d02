// Stand-in for the activation SDK: no server here, so it never activates by itself; only a
// test's own call hands the kept listener a code.
package com.nd.dianjin;

import android.app.AlertDialog;
import android.content.Context;

import com.nd.dianjin.listener.AppActivatedListener;

public class DianJinPlatform {
	public enum Oriention { SENSOR }

	public enum OfferWallStyle { BLUE }

	/** The listener the app set. */
	public static AppActivatedListener appActivatedListener;

	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void setAppActivatedListener(AppActivatedListener listener) {
		appActivatedListener = listener;
	}

	// 积分墙：一个空的对话框，里面没有可以激活的东西
	public static void showOfferWall(Context context, Oriention oriention,
			OfferWallStyle style) {
		new AlertDialog.Builder(context).setTitle("积分墙").show();
	}
}
