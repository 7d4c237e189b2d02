// Stand-in for the activation SDK's offer banner: a plain strip in the config's background colour.
package com.nd.dianjin;

import android.content.Context;
import android.widget.TextView;

import com.nd.dianjin.resource.BannerConfig;

public class OfferBanner extends TextView {
	public enum OfferBannerStyle { ORANGE }

	public enum AnimationType { ANIMATION_PUSHLEFT }

	public OfferBanner(Context context, int interval, AnimationType type,
			BannerConfig config) {
		super(context);
		setBackgroundColor(config.backgroundColor);
		setMinHeight(48);
	}
}
