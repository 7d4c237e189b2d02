// Stand-in for the ad SDK's quit ad: a plain dialog whose exit button finishes the activity.
package hx.net.extend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class QuitPopAd {
	private static final QuitPopAd instance = new QuitPopAd();

	public static QuitPopAd getInstance() {
		return instance;
	}

	public void show(final Context context) {
		new AlertDialog.Builder(context).setTitle("退出")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).show();
	}
}
