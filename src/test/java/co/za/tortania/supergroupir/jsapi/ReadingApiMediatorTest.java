/*
 * Checks that a web overlay's bridge reports the current folio of the shared FolioViewModel and
 * pushes later changes of it. The overlay view is built on a bare Activity and its registered
 * JavaScript interface is fetched. The page's BridgeInitialized and ReadingAPIReady events are
 * then replayed on it, and sent reads each reply from the last javascript: URL the view loaded,
 * after idling the main Looper.
 */
package co.za.tortania.supergroupir.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.content.overlays.web.WebOverlayView;
import co.za.tortania.supergroupir.folioview.model.FolioViewModel;
import co.za.tortania.supergroupir.foliomodel.WebviewOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Folio;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a web overlay's page against the ReadingApiMediator that the overlay's WebView hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingApiMediatorTest {
    @Test
    public void readingServiceReportsTheCurrentFolio() throws Exception {
        FolioViewModel folioViewModel = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class);
        // The folio is set before the view exists, so the initial readingService state must
        // already carry the id "reading".
        folioViewModel.setCurrentFolio(new Folio("reading"));
        WebviewOverlay overlay = new WebviewOverlay("web");
        overlay.url = "http://localhost/page.html";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebOverlayView view = new WebOverlayView(activity, new Article("article", "reading", "/"), overlay, null, null, null);
        JsApiMediator mediator = (JsApiMediator) shadowOf(view).getJavascriptInterface(WebOverlayView.JS_INTERFACE_NAME);

        mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"page.bridge\"}}");
        mediator.out("{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.0.0\",\"id\":\"reading\"}}");
        // The initialize reply is searched for the entry whose path is readingService; its update
        // holds the current folio.
        JSONArray services = sent(view, "_initialize");
        JSONObject reading = null;
        for (int i = 0; i < services.length(); ++i) {
            if (services.getJSONObject(i).getString("path").equals("readingService")) {
                reading = services.getJSONObject(i);
            }
        }
        // Seven services are initialized for the reading bridge.
        assertEquals(7, services.length());
        assertEquals("reading", reading.getJSONObject("update").getJSONObject("currentFolio").getString("id"));

        // Changing the current folio afterwards pushes an _update whose first entry carries the
        // new folio's id.
        folioViewModel.setCurrentFolio(new Folio("next"));
        JSONObject update = sent(view, "_update").getJSONObject(0);
        assertEquals("next", update.getJSONObject("update").getJSONObject("currentFolio").getString("id"));
    }

    /**
     * Replies look like javascript:page.bridge.input(<json array>,'<method>'); the text between
     * prefix and suffix is parsed as the array.
     */
    private static JSONArray sent(WebOverlayView view, String inputMethod) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(view).getLastLoadedUrl();
        String prefix = "javascript:page.bridge.input(";
        String suffix = ",'" + inputMethod + "')";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
        return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
    }
}
