/*
 * WebView that, at construction, turns on JavaScript, keeps navigation in this view, registers a
 * bridge object under a fixed name and then loads the bundled library page.
 */
package co.za.tortania.supergroupir.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.za.tortania.supergroupir.jsapi.LibraryApiMediator;

/**
 * Shows the HTML library from the assets. The page reaches the app through a LibraryApiMediator
 * that it finds as window.LibraryAPIBridge; the page's own links load in this view.
 */
public class HtmlLibraryView extends WebView {
    public static final String JS_INTERFACE_NAME = "LibraryAPIBridge";
    public static final String LIBRARY_URL = "file:///android_asset/HtmlLibrary/index.html";

    public HtmlLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Needed before the page's scripts can call the bridge at all.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        // Registered before loadUrl, so the interface is already in place when the page's scripts
        // first run.
        addJavascriptInterface(new LibraryApiMediator(this), JS_INTERFACE_NAME);
        loadUrl(LIBRARY_URL);
    }
}
