// Stand-in for the activation SDK's banner settings.
package com.nd.dianjin.resource;

import com.nd.dianjin.OfferBanner;

public class BannerConfig {
	public int backgroundColor;
	public int detailColor;
	public int nameColor;
	public OfferBanner.OfferBannerStyle bannerStyle;

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setDetailColor(int color) {
		detailColor = color;
	}

	public void setNameColor(int color) {
		nameColor = color;
	}

	public void setBannerStyle(OfferBanner.OfferBannerStyle style) {
		bannerStyle = style;
	}
}
