/*
 * Shows the gamemain layout, then displays AppConnect's pop ad only when the launching intent's
 * ispay extra equals show.
 */
package xy.f.zmsd;

import android.app.Activity;
import android.os.Bundle;

import com.fatpig.AppConnect;

public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamemain);
		// 收费模式下展示广告
		if ("show".equals(getIntent().getStringExtra("ispay"))) {
			AppConnect.getInstance(this).showPopAd(this);
		}
	}
}
