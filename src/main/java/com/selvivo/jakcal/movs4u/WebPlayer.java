package com.selvivo.jakcal.movs4u;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The backup web player: shows the page of the "url" extra in a WebView with JavaScript on.
 */
public class WebPlayer extends Activity {
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      WebView webView = new WebView(this);
      webView.getSettings().setJavaScriptEnabled(true);
      setContentView(webView);
      webView.loadUrl(getIntent().getStringExtra("url"));
   }
}
