// Stand-in for the ad SDK's ad web view: a plain Activity, no ad is loaded.
package com.fatpig;

import android.app.Activity;

public class OffersWebView extends Activity {
}
