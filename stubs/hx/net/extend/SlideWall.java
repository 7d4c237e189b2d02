// Stand-in for the ad SDK's slide wall: an empty drawer inflated from the app's layout "slidewall".
package hx.net.extend;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SlidingDrawer;

public class SlideWall {
	private static final SlideWall instance = new SlideWall();
	public SlidingDrawer slideWallDrawer;

	public static SlideWall getInstance() {
		return instance;
	}

	public View getView(Context context) {
		Resources res = context.getResources();
		String pkg = context.getPackageName();
		View view = LayoutInflater.from(context).inflate(
				res.getIdentifier("slidewall", "layout", pkg), null);
		slideWallDrawer = (SlidingDrawer) view.findViewById(res.getIdentifier(
				"slidingDrawer", "id", pkg));
		return view;
	}

	public void closeSlidingDrawer() {
		slideWallDrawer.close();
	}
}
