/*
 * Activity the ad SDK opens offer pages in; it adds nothing to its parent.
 */
package xy.f.zmsd;

import android.os.Bundle;

import com.fatpig.OffersWebView;

public class SingleView extends OffersWebView{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
