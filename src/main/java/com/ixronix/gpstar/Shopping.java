/*
 * Shows the page at the static url in a WebView with JavaScript enabled; flexi_TnC, for one, sets
 * url before starting this screen.
 */
package com.ixronix.gpstar;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Shopping extends CustomWindow1 {

	public static String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping);

		WebView web = (WebView) findViewById(R.id.webView1);
		web.getSettings().setJavaScriptEnabled(true);
		// keep the pages inside this screen
		web.setWebViewClient(new WebViewClient());
		// url is read only here, so changing it later does not affect an open screen.
		web.loadUrl(url);
	}

}
