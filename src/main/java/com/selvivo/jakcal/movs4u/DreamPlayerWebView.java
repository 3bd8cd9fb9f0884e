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
import android.widget.ProgressBar;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Loads a page in a WebView, watches its requests for a media URL, then offers to open that URL in
 * PLAYER.
 */
public class DreamPlayerWebView extends androidx.appcompat.app.c_2
{
	private VideoInfo videoInfo;
	// URL parts that are never taken for the video stream
	public static String IGNORED_URL_PARTS[] = {
		"mp4upload", "yandex", ".jpg", "/wp-content/uploads", ".ts"
	};
	public Handler messageHandler;
	public ProgressBar progressBar;
	public String sourceUrl;
	public String title;
	public Boolean videoFound;
	public WebView webView;

	public DreamPlayerWebView()
	{
		videoFound = Boolean.valueOf(false);
		title = "Video";
	}

	public String extractHost(String s)
	{
		URI uri;
		try
		{
			uri = new URI(s);
		}
		catch(URISyntaxException urisyntaxexception)
		{
			urisyntaxexception.printStackTrace();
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

	void onCookiesReceived(String s)
	{
	}

	void showFoundDialog()
	{
		String s;
		String s1;
		androidx.appcompat.app.b_2.a_2 builder;
		// Title falls back to "Movs4u" when the intent has no "title" extra.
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
			s = getIntent().getStringExtra("alert_desc");
		} else
		{
			s = null;
		}
		if(getIntent().hasExtra("alert_title"))
		{
			s1 = getIntent().getStringExtra("alert_title");
		} else
		{
			s1 = null;
		}
		builder = new androidx.appcompat.app.b_2.a_2(this);
		builder.b(s1);
		builder.a(false);
		builder.a(new DialogCancelListener());
		builder.a("\u0645\u0634\u0627\u0647\u062F\u0629", new PlayClickListener());
		builder.a(s);
		builder.c();
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_dream_player_web_view);
		if(getIntent().hasExtra("url"))
		{
			sourceUrl = getIntent().getStringExtra("url");
		}
		webView = (WebView)findViewById(R.id.main_webview);
		progressBar = (ProgressBar)findViewById(R.id.progress);
		WebSettings settings = webView.getSettings();
		settings.setSupportMultipleWindows(false);
		CookieManager.getInstance().setAcceptCookie(true);
		if(android.os.Build.VERSION.SDK_INT >= 21)
		{
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(l() != null)
		{
			l().i();
		}
		videoInfo = new VideoInfo();
		messageHandler = new VideoFoundHandler(Looper.getMainLooper());
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setJavaScriptEnabled(true);
		settings.setUserAgentString("Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>");
		webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>");
		webView.setWebViewClient(new VideoWebViewClient());
		webView.setWebChromeClient(new DefaultChromeClient());
		// The page URL is sent as its own Referer.
		Map<String, String> headers = new HashMap<>();
		headers.put("Referer", sourceUrl);
		webView.loadUrl(sourceUrl, headers);
	}

	/**
	 * Plain case-sensitive substring match anywhere in the URL, query included.
	 */
	public boolean containsIgnoredPart(String s)
	{
		String as[] = IGNORED_URL_PARTS;
		for(String part : as)
		{
			if(s.contains(part))
			{
				return true;
			}
		}
		return false;
	}


	private class VideoWebViewClient extends WebViewClient
	{
		public void onPageFinished(WebView webview, String s)
		{
			progressBar.setVisibility(8);
			String cookies = CookieManager.getInstance().getCookie(s);
			onCookiesReceived(cookies);
			Log.e("DreamPlayerWebView", (new StringBuilder("onPageFinished: URL :  ")).append(s).toString());
			super.onPageFinished(webview, s);
		}

		public void onPageStarted(WebView webview, String s, Bitmap bitmap)
		{
			progressBar.setVisibility(0);
			super.onPageStarted(webview, s, bitmap);
		}

		// Direct media links are handed to the native player instead of being loaded
		public WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webresourcerequest)
		{
			String referer = (String)webresourcerequest.getRequestHeaders().get("Referer");
			String url = webresourcerequest.getUrl().toString();
			// A request is taken when it has ".mp4" or ".m3u8" and no ignored part. The redirector
			// prefix is taken even if it has an ignored part.
			if((containsIgnoredPart(url) || !url.contains(".mp4")) && (containsIgnoredPart(url) || !url.contains(".m3u8")) && !url.startsWith("https://fvs.io/redirector?token"))
			{
				return super.shouldInterceptRequest(webview, webresourcerequest);
			}
			Log.e("DreamPlayerWebView", (new StringBuilder("GOTITTT: ")).append(url).append("   Referer : ").append(referer).toString());
			// Requests are intercepted off the UI thread, so the dialog is raised through the
			// main-looper handler.
			Message message = messageHandler.obtainMessage();
			videoInfo.setFound(Boolean.valueOf(true));
			// Later matches overwrite the stored URL, so Play opens whichever URL was captured
			// last.
			videoInfo.setUrl(url);
			if(referer != null)
			{
				videoInfo.setReferer(referer);
			}
			messageHandler.sendMessage(message);
			// An empty text response stands in for the media, so the WebView does not load it
			// itself.
			return new WebResourceResponse("text/plain", "UTF-8", null);
		}

		public boolean shouldOverrideUrlLoading(WebView webview, String s)
		{
			Log.e("DreamPlayerWebView", (new StringBuilder("shouldOverrideUrlLoading: ")).append(s).toString());
			return !Objects.equals(extractHost(sourceUrl), extractHost(s));
		}

		private VideoWebViewClient()
		{
		}

	}


	private class DialogCancelListener
		implements android.content.DialogInterface.OnCancelListener
	{

		public void onCancel(DialogInterface dialoginterface)
		{
			videoFound = Boolean.valueOf(false);
			finish();
		}

		DialogCancelListener()
		{
		}
	}


	private class DefaultChromeClient extends WebChromeClient
	{

		DefaultChromeClient()
		{
		}
	}


	private class VideoFoundHandler extends Handler
	{

		public void handleMessage(Message message)
		{
			// videoFound keeps repeated matches from stacking dialogs. It is reset on cancel and
			// on Play.
			if(!videoFound.booleanValue())
			{
				videoFound = Boolean.valueOf(true);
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

		public void onClick(DialogInterface dialoginterface, int i)
		{
			videoFound = Boolean.valueOf(false);
			// The WebView is destroyed so the page stops loading and intercepting before the
			// player starts.
			webView.destroy();
			Intent intent = new Intent(DreamPlayerWebView.this, PLAYER.class);
			intent.putExtra("title", title);
			intent.putExtra("url", videoInfo.getUrl());
			if(videoInfo.getReferer() != null)
			{
				// The extra name "refer" must match what PLAYER reads.
				intent.putExtra("refer", videoInfo.getReferer());
			}
			startActivity(intent);
			finish();
			Log.e("DreamPlayerWebView", (new StringBuilder("onClick: ")).append(videoInfo.getUrl()).toString());
		}

		PlayClickListener()
		{
		}
	}

}
