/*
 * Displays a web overlay in a WebView with JavaScript on and a ReadingApiMediator bound under
 * JS_INTERFACE_NAME. The overlay url loads unchanged when it has a scheme. Otherwise it loads as a
 * file under the article's content folder. The interface is added before loadUrl so that the first
 * page already sees it.
 */
package co.za.tortania.supergroupir.content.overlays.web;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.za.tortania.supergroupir.content.overlays.IOverlayDataStore;
import co.za.tortania.supergroupir.content.overlays.IOverlayView;
import co.za.tortania.supergroupir.foliomodel.WebviewOverlay;
import co.za.tortania.supergroupir.jsapi.ReadingApiMediator;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;

import java.io.File;

/**
 * Shows the page of a web overlay: a page of the article's content folder, or an absolute URL. The
 * page reaches the app through a ReadingApiMediator that it finds as window.ReadingAPIBridge.
 */
public class WebOverlayView extends WebView implements IOverlayView {
    public static final String JS_INTERFACE_NAME = "ReadingAPIBridge";

    public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore dataStore,
        ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new ReadingApiMediator(this), JS_INTERFACE_NAME);
        Uri uri = Uri.parse(overlay.url);
        loadUrl(uri.getScheme() != null ? overlay.url : Uri.fromFile(new File(article.getContentPath(), overlay.url)).toString());
    }

    @Override
    public View getView() {
        return this;
    }
}
