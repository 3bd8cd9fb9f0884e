/*
 * Robolectric tests for DreamPlayerWebView, which loads a page in a WebView and watches its
 * resource requests for media. open starts the activity with url, alert and optional title extras
 * and takes its WebViewClient. req feeds one request to shouldInterceptRequest, then drains the
 * main looper so any UI work the client posted runs. play presses the dialog's positive button and
 * returns the activity that was started.
 */
package com.selvivo.jakcal.movs4u;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.*;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DreamPlayerWebViewTest {
	static String PAGE = "http://www.example.test/p", MP4 = "http://x.test/v.mp4", M3U8 = "http://x.test/a.m3u8";
	DreamPlayerWebView a;
	WebView w;
	WebViewClient c;

	void open(String title) {
		Intent i = new Intent().putExtra("url", PAGE).putExtra("alert_title", "AT").putExtra("alert_desc", "AD");
		if (title != null) i.putExtra("title", title);
		a = Robolectric.buildActivity(DreamPlayerWebView.class, i).setup().get();
		c = shadowOf(w = a.webView).getWebViewClient();
	}

	// The engine's part, on a background thread.
	WebResourceResponse req(String url, String ref) {
		// join blocks until the client returns, so anything it posted to the main looper is
		// already queued when idleMainLooper runs.
		WebResourceResponse r = CompletableFuture.supplyAsync(() -> c.shouldInterceptRequest(w, new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return false; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return ref == null ? Map.of() : Map.of("Referer", ref); }
		})).join();
		ShadowLooper.idleMainLooper();
		return r;
	}

	AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

	String text(int id) { return ((TextView) dialog().findViewById(id)).getText().toString(); }

	Intent play() {
		// -1 is DialogInterface.BUTTON_POSITIVE; the -2 used elsewhere is BUTTON_NEGATIVE.
		dialog().getButton(-1).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void capturesMediaAndPlaysIt() {
		open("T");
		assertFalse(a.getSupportActionBar().isShowing());
		assertEquals(PAGE, shadowOf(w).getLastLoadedUrl());
		// The page itself is expected to be loaded with its own URL as the Referer.
		assertEquals(Map.of("Referer", PAGE), shadowOf(w).getLastAdditionalHttpHeaders());
		assertTrue(w.getSettings().getJavaScriptEnabled());
		c.onPageFinished(w, PAGE);
		assertFalse(a.progressBar.isShown());
		c.onPageStarted(w, PAGE, null);
		assertTrue(a.progressBar.isShown());
		// A captured playlist is answered with a text/plain response in place of the real fetch,
		// and the dialog opens.
		assertEquals("text/plain", req(M3U8, PAGE).getMimeType());
		assertTrue(dialog().isShowing());
		// The dialog is not cancelable, so the back key doesn't dismiss it.
		assertFalse(shadowOf(dialog()).isCancelable());
		assertEquals("AT", text(androidx.appcompat.R.id.alertTitle));
		assertEquals("AD", text(android.R.id.message));
		assertEquals("\u0645\u0634\u0627\u0647\u062F\u0629", dialog().getButton(-1).getText().toString());
		assertFalse(dialog().getButton(-2).isShown());
		Intent p = play();
		assertEquals(PLAYER.class.getName(), p.getComponent().getClassName());
		assertEquals("T", p.getStringExtra("title"));
		assertEquals(M3U8, p.getStringExtra("url"));
		// The request's Referer is passed to the native player as the refer extra.
		assertEquals(PAGE, p.getStringExtra("refer"));
	}

	@Test
	public void captureRuleNoStackingTitleFallback() {
		open(null);
		// Neither a media URL under the excluded path segment nor the page itself is captured.
		assertNull(req("http://x.test/yandex/v.mp4", PAGE));
		assertNull(req(PAGE, PAGE));
		assertNull(ShadowDialog.getLatestDialog());
		// A redirector URL ending in .jpg is captured even without a Referer.
		assertNotNull(req("https://fvs.io/redirector?token=a.jpg", null));
		assertNotNull(req(MP4, null));
		// Two captures still show only one dialog, so a second capture doesn't stack another.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Intent p = play();
		// Without a title extra the app name is used, and without a Referer no refer extra is set.
		assertEquals("Movs4u", p.getStringExtra("title"));
		assertEquals(MP4, p.getStringExtra("url"));
		assertFalse(p.hasExtra("refer"));
	}

	@Test
	public void cancelFinishes() {
		open("T");
		req(MP4, PAGE);
		dialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}

	@Test
	public void loadsOnlyLinksOnOwnHost() {
		open("T");
		assertFalse(c.shouldOverrideUrlLoading(w, "http://example.test/q"));
		assertTrue(c.shouldOverrideUrlLoading(w, "http://other.test/q"));
		// Returning true stops the WebView from loading the link. With a sourceUrl that has no
		// host, even the page's own host is refused.
		a.sourceUrl = "no host";
		assertTrue(c.shouldOverrideUrlLoading(w, "http://example.test/q"));
	}
}
