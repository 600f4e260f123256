// Stand-in for the MobiSage ad SDK's banner, which is not rebuilt here: a blank grey strip
// in place of the ad, with just the members that ShuiGuoActivity calls.
package com.mobisage.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class MobiSageAdBanner extends View {

	public MobiSageAdBanner(Context context, String publisherId, String keyword, String searchText) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48));
	}

	public void setAdRefreshInterval(int interval) {
	}

	public void setAnimeType(int animeType) {
	}
}
