/*
 * Loads a web page in a WebView, watches each resource request for a direct video stream, and when
 * one appears offers a dialog that opens the native player with that stream. onCreate sets up
 * cookies, JavaScript and the two clients, then loads sourceUrl with itself as Referer.
 * shouldInterceptRequest runs off the main thread, so on a match it stores the URL and referer in
 * videoInfo and posts an empty message to VideoFoundHandler on the main looper. The videoFound
 * flag lets only the first match raise a dialog. The dialog's button destroys the WebView and
 * starts PLAYER with the title, the URL and, when captured, the referer.
 */
package com.selvivo.jakcal.movs4u;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DreamPlayerWebView extends AppCompatActivity
{
	/**
	 * Written by the request interceptor when a stream is found and read by the dialog's button
	 * when it builds the player intent.
	 */
	private VideoInfo videoInfo;
	// URL parts that are never taken for the video stream
	public static String IGNORED_URL_PARTS[] = {
		"mp4upload", "yandex", ".jpg", "/wp-content/uploads", ".ts"
	};
	/**
	 * Bound to the main looper so the dialog is built on the UI thread even though the interceptor
	 * posts from a WebView worker thread.
	 */
	public Handler messageHandler;
	public ProgressBar progressBar;
	public String sourceUrl;
	public String title;
	/**
	 * True from the first handled match until the dialog is cancelled or played, so later matches
	 * raise no second dialog.
	 */
	public Boolean videoFound;
	public WebView webView;

	public DreamPlayerWebView()
	{
		videoFound = false;
		title = "Video";
	}

	public String extractHost(String url)
	{
		URI uri;
		try
		{
			uri = new URI(url);
		}
		catch(URISyntaxException e)
		{
			e.printStackTrace();
			uri = null;
		}
		if(uri == null)
		{
			return null;
		}
		String host = uri.getHost();
		if(host != null && host.startsWith("www."))
		{
			host = host.substring(4);
		}
		return host;
	}

	void onCookiesReceived(String cookies)
	{
	}

	/**
	 * Fills title from the "title" extra, or "Movs4u" when it is absent; a missing alert extra
	 * leaves the dialog title or message null; setCancelable(false) keeps back presses and outside
	 * touches from dismissing it.
	 */
	void showFoundDialog()
	{
		String description;
		String alertTitle;
		AlertDialog.Builder builder;
		if(getIntent().getStringExtra("title") != null)
		{
			title = getIntent().getStringExtra("title");
		} else
		{
			title = "Movs4u";
		}
		extractHost(videoInfo.getUrl());
		if(getIntent().hasExtra("alert_desc"))
		{
			description = getIntent().getStringExtra("alert_desc");
		} else
		{
			description = null;
		}
		if(getIntent().hasExtra("alert_title"))
		{
			alertTitle = getIntent().getStringExtra("alert_title");
		} else
		{
			alertTitle = null;
		}
		builder = new AlertDialog.Builder(this);
		builder.setTitle(alertTitle);
		builder.setCancelable(false);
		builder.setOnCancelListener(new DialogCancelListener());
		builder.setPositiveButton("\u0645\u0634\u0627\u0647\u062F\u0629", new PlayClickListener());
		builder.setMessage(description);
		builder.show();
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_dream_player_web_view);
		if(getIntent().hasExtra("url"))
		{
			sourceUrl = getIntent().getStringExtra("url");
		}
		webView = findViewById(R.id.main_webview);
		progressBar = findViewById(R.id.progress);
		WebSettings settings = webView.getSettings();
		settings.setSupportMultipleWindows(false);
		// Third-party cookies can only be enabled from Lollipop on, because that CookieManager
		// method exists only from that API level.
		CookieManager.getInstance().setAcceptCookie(true);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().hide();
		}
		videoInfo = new VideoInfo();
		messageHandler = new VideoFoundHandler(Looper.getMainLooper());
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setJavaScriptEnabled(true);
		settings.setUserAgentString("Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>");
		webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>");
		webView.setWebViewClient(new VideoWebViewClient());
		webView.setWebChromeClient(new DefaultChromeClient());
		// The page is requested with its own URL as Referer.
		Map<String, String> headers = new HashMap<>();
		headers.put("Referer", sourceUrl);
		webView.loadUrl(sourceUrl, headers);
	}

	public boolean containsIgnoredPart(String url)
	{
		for(String part : IGNORED_URL_PARTS)
		{
			if(url.contains(part))
			{
				return true;
			}
		}
		return false;
	}


	private class VideoWebViewClient extends WebViewClient
	{
		/**
		 * Hides the spinner and passes the page's cookie string to onCookiesReceived once loading
		 * ends.
		 */
		public void onPageFinished(WebView view, String url)
		{
			progressBar.setVisibility(View.GONE);
			String cookies = CookieManager.getInstance().getCookie(url);
			onCookiesReceived(cookies);
			Log.e("DreamPlayerWebView", "onPageFinished: URL :  " + url);
			super.onPageFinished(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			progressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		// Direct media links are handed to the native player instead of being loaded
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
		{
			// Captured so the native player can send the same Referer the page used for the
			// stream.
			String referer = request.getRequestHeaders().get("Referer");
			String url = request.getUrl().toString();
			if((containsIgnoredPart(url) || !url.contains(".mp4")) && (containsIgnoredPart(url) || !url.contains(".m3u8")) && !url.startsWith("https://fvs.io/redirector?token"))
			{
				return super.shouldInterceptRequest(view, request);
			}
			Log.e("DreamPlayerWebView", "GOTITTT: " + url + "   Referer : " + referer);
			// The message carries no data; the handler relies on videoInfo having been filled
			// before it is sent.
			Message message = messageHandler.obtainMessage();
			videoInfo.setFound(true);
			videoInfo.setUrl(url);
			if(referer != null)
			{
				videoInfo.setReferer(referer);
			}
			messageHandler.sendMessage(message);
			// A body-less response takes the place of the real one, so the WebView does not fetch
			// the stream itself.
			return new WebResourceResponse("text/plain", "UTF-8", null);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Log.e("DreamPlayerWebView", "shouldOverrideUrlLoading: " + url);
			// Returns true, blocking navigation, when the target's host differs from the start
			// page's host; two null hosts count as equal, so that navigation proceeds.
			return !Objects.equals(extractHost(sourceUrl), extractHost(url));
		}
	}


	private class DialogCancelListener
		implements android.content.DialogInterface.OnCancelListener
	{

		public void onCancel(DialogInterface dialog)
		{
			videoFound = false;
			finish();
		}
	}


	private class DefaultChromeClient extends WebChromeClient
	{
	}


	private class VideoFoundHandler extends Handler
	{

		/**
		 * Only a message that arrives while videoFound is false shows the dialog, and it sets the
		 * flag first so a quick second message is ignored.
		 */
		public void handleMessage(Message message)
		{
			if(!videoFound)
			{
				videoFound = true;
				showFoundDialog();
			}
		}

		VideoFoundHandler(Looper looper)
		{
			super(looper);
		}
	}


	private class PlayClickListener
		implements android.content.DialogInterface.OnClickListener
	{

		public void onClick(DialogInterface dialog, int which)
		{
			videoFound = false;
			// Destroying the WebView stops the page and any further interception before the player
			// starts.
			webView.destroy();
			Intent intent = new Intent(DreamPlayerWebView.this, PLAYER.class);
			intent.putExtra("title", title);
			intent.putExtra("url", videoInfo.getUrl());
			if(videoInfo.getReferer() != null)
			{
				// The extra key is "refer", which PLAYER reads; it is added only when a Referer
				// header was captured.
				intent.putExtra("refer", videoInfo.getReferer());
			}
			startActivity(intent);
			finish();
			Log.e("DreamPlayerWebView", "onClick: " + videoInfo.getUrl());
		}
	}

}
