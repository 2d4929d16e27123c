/*
 * Drives the HTML library's JavaScript bridge the way page script would. page() hands JSON to the
 * mediator's out method, standing in for a call through the WebView interface. sent() reads back
 * what the mediator wrote by parsing the last javascript: URL the view loaded. setUp hosts
 * HtmlLibraryFragment in LibraryActivity and plays BridgeInitialized, which names page.bridge as
 * the target for replies, then LibraryAPIReady, after which the mediator initializes its services.
 * Every call and read idles the main Looper so posted work runs before assertions, and tracker,
 * library model and entitlement state come from the shared application graph.
 */
package co.za.tortania.supergroupir.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import co.za.tortania.supergroupir.HtmlLibraryFragment;
import co.za.tortania.supergroupir.LibraryActivity;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.analytics.TrackerService;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.library.HtmlLibraryView;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.library.settings.SettingsActivity;
import co.za.tortania.supergroupir.model.Folio;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.PublisherServer;

/**
 * Plays the HTML library page against LibraryActivity's HtmlLibraryFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryApiMediatorTest {
    private LibraryActivity _activity;
    private HtmlLibraryView _view;
    private JsApiMediator _mediator;

    @Before
    public void setUp() throws Exception {
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The fragment is swapped in by hand under the tag looked up below;
        // executePendingTransactions applies the commit at once, so getView is not null.
        _activity.getFragmentManager().beginTransaction().replace(R.id.library_container, new HtmlLibraryFragment(), "libraryFragmentTag").commit();
        _activity.getFragmentManager().executePendingTransactions();
        _view = (HtmlLibraryView) _activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
        // The mediator is the object registered as the view's JavaScript interface, so calling it
        // stands for calls from the page.
        _mediator = (JsApiMediator) shadowOf(_view).getJavascriptInterface(HtmlLibraryView.JS_INTERFACE_NAME);
        // The library page must have been loaded before the bridge events are played; replies then
        // go to page.bridge, which is what sent expects.
        assertEquals(HtmlLibraryView.LIBRARY_URL, shadowOf(_view).getLastLoadedUrl());
        page("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"page.bridge\"}}");
        page("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.0.0\",\"id\":\"lib\"}}");
    }

    @Test
    public void libraryApiReadyInitializesEveryService() throws Exception {
        assertTrue(_mediator instanceof LibraryApiMediator);
        // The _initialize array holds one entry per service, each carrying its path; a set is
        // compared because the order is not asserted.
        JSONArray services = sent("_initialize");
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < services.length(); ++i) {
            paths.add(services.getJSONObject(i).getString("path"));
        }
        assertEquals(new HashSet<>(Arrays.asList("authenticationService", "libraryService", "transactionService", "dialogService",
                "deviceService", "configurationService", "analyticsService", "settingsService")), paths);
    }

    @Test
    public void displaySignInOpensTheSignInDialog() throws Exception {
        call("authenticationService", "{\"method\":\"displaySignIn\"}");
        assertNotNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
    }

    @Test
    public void canOpenUrlAnswersWithItsCallbackId() throws Exception {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a resolving activity for exactly this URL, so the package manager has a match
        // to report when the page asks.
        shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/a")), browser);

        call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://localhost/a\",\"callbackId\":\"cb7\"}");

        // The answer is the first update sent and echoes the page's callbackId, so the page can
        // pair it with its request.
        JSONObject answer = sent("_update").getJSONObject(0).getJSONObject("update");
        assertEquals("cb7", answer.getString("callbackId"));
        assertTrue(answer.getBoolean("urlCanBeOpened"));
    }

    @Test
    public void analyticsReachOmnitureWhenTrackingIsOn() throws Exception {
        // Tracking is switched on first, or the event would not reach the ANALYTICS log asserted
        // below.
        MainApplication.getApplication().getApplicationGraph().get(TrackerService.class).setTrackerEnabled(true);
        call("analyticsService", "{\"method\":\"trackPurchaseComplete\",\"event\":{\"variables\":{\"entitlementCategory\":\"subscription\",\"productId\":\"p1\",\"purchasePrice\":\"1.99\"}}}");
        // The page's entitlementCategory "subscription" is expected to appear as purchaseType
        // SUBSCRIPTION in the logged event.
        assertTrue(logged("ANALYTICS", "FOLIO_PURCHASE_COMPLETE {purchaseType=SUBSCRIPTION, productId=p1, purchasePrice=1.99}"));
    }

    @Test
    public void displaySettingsDialogStartsSettingsActivity() throws Exception {
        call("settingsService", "{\"method\":\"displaySettingsDialog\"}");
        assertEquals(SettingsActivity.class.getName(), shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badInputIsLoggedAndIgnored() throws Exception {
        // If the URL stays the same after the four bad inputs, none of them sent anything back to
        // the page.
        String lastUrl = shadowOf(_view).getLastLoadedUrl();
        page("{not json");
        // A top-level array rather than an object, holding an action with neither destination nor
        // data.
        page("[{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\"}]}}]");
        call("settingsService", "{\"method\":\"noSuchMethod\"}");
        call("noSuchService", "{\"method\":\"displaySettingsDialog\"}");

        assertEquals(lastUrl, shadowOf(_view).getLastLoadedUrl());
        assertNull(shadowOf(_activity).getNextStartedActivity());
        // Only the unparseable string is checked in the log; the other inputs are checked only by
        // their lack of effect.
        assertTrue(logged("JS_BRIDGE", "Can't parse JSON data from bridge: {not json"));
    }

    @Test
    public void changesArePushedToThePage() throws Exception {
        MainApplication.getApplication().getApplicationGraph().get(TrackerService.class).setTrackerEnabled(true);
        // Enabling tracking pushes settingsService.analytics with isEnabled true.
        assertUpdate("settingsService.analytics", "{\"isEnabled\":true}");

        ConnectivityManager connectivityManager = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made active and the connectivity broadcast is sent, which
        // the page is expected to see as networkType WIFI and isOnline true.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        _activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertUpdate("deviceService", "{\"networkType\":\"WIFI\",\"isOnline\":true}");

        Folio folio = new Folio("f1");
        editLibrary(folio, true);
        // Adding a folio sends folioMap with an add array of folio objects, retitling a present
        // folio sends an update at folioMap['f1'], and removing sends a remove array of ids.
        assertEquals("f1", entry("libraryService.folioMap").getJSONArray("add").getJSONObject(0).getString("id"));
        folio.setTitle("Issue 1");
        assertEquals("Issue 1", update("libraryService.folioMap['f1']").getString("title"));
        editLibrary(folio, false);
        assertEquals("[\"f1\"]", entry("libraryService.folioMap").getJSONArray("remove").toString());

        // The stub server only needs to run for the sign-in call; the authentication update is
        // read afterwards from the URL already loaded.
        PublisherServer server = new PublisherServer(8765, new File("stubs/standin/data"));
        server.start();
        try {
            MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class).signIn("reader@example.com", "secret");
        } finally {
            server.stop();
        }
        JSONObject signedIn = update("authenticationService");
        assertTrue(signedIn.getBoolean("isUserAuthenticated"));
        assertEquals("reader@example.com", signedIn.getString("userName"));
    }

    /**
     * Waits up to 100 × 50 ms for any running state-changing operation, such as the update the
     * activity starts. It then runs a state-changing Operation on the calling thread, so that
     * getKey supplies the key addFolios and removeFolios take.
     */
    private void editLibrary(final Folio folio, final boolean add) throws Exception {
        final LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
        for (int i = 0; i < 100 && model.getCurrentStateChangingOperation() != null; ++i) {
            Thread.sleep(50);
        }
        // Flushes work already posted, so the next sent reads the push caused by this edit and not
        // an earlier one.
        idle();
        new Operation<Void>(model, true) {
            @Override
            protected Void work() {
                if (add) {
                    model.addFolios(getKey(), Collections.singletonList(folio));
                } else {
                    model.removeFolios(getKey(), Collections.singletonList(folio));
                }
                return null;
            }
        }.start(Runnable::run);
        // Lets the main-thread work posted by the edit write its folioMap push.
        idle();
    }

    private void call(String service, String data) {
        // Wraps data in a LibraryAPIActions event with one call action addressed to the service;
        // data is pasted in unquoted, so it must be a JSON object literal.
        page("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"" + service + "\",\"action\":\"call\",\"data\":" + data + "}]}}");
    }

    private void page(String json) {
        _mediator.out(json);
        idle();
    }

    /**
     * Replies have the form javascript:page.bridge.input(<json array>,'<method>'), and the array
     * between prefix and suffix is parsed. Only the last loaded URL is visible, so each read must
     * follow straight after the change that caused it.
     */
    private JSONArray sent(String inputMethod) throws Exception {
        idle();
        String url = shadowOf(_view).getLastLoadedUrl();
        String prefix = "javascript:page.bridge.input(";
        String suffix = ",'" + inputMethod + "')";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
        return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
    }

    /**
     * Takes the first element of the last _update array and checks that it targets the expected
     * path.
     */
    private JSONObject entry(String path) throws Exception {
        JSONObject entry = sent("_update").getJSONObject(0);
        assertEquals(path, entry.getString("path"));
        return entry;
    }

    private JSONObject update(String path) throws Exception {
        return entry(path).getJSONObject("update");
    }

    private void assertUpdate(String path, String expected) throws Exception {
        assertEquals(new JSONObject(expected).toString(), update(path).toString());
    }

    /**
     * Matches by substring against every message logged under the tag.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
