// Stand-in for Google Play Services (com.google.android.gms.ads.AdView): shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
