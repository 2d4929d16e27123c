/*
 * Creates a WebView as the whole fragment view each time the view is built, turns JavaScript on,
 * and loads the url from the host activity's intent data.
 */
package co.za.tortania.supergroupir.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page named by the activity intent's data, and keeps the links followed on it
 * inside the app.
 */
public class InAppBrowserFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		WebView webView = new WebView(getActivity());
		// Without a client, links would open in the outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		// getDataString is null when the starting intent carries no data uri.
		webView.loadUrl(getActivity().getIntent().getDataString());
		return webView;
	}
}
