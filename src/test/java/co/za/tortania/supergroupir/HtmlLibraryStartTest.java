/*
 * Runs LibraryActivity with its HTML library switch forced on against a local PublisherServer,
 * waits for the first library update, then plays the page's side of the JavaScript bridge
 * handshake and checks that the initialization call sent back to the page lists every folio the
 * server offers.
 */
package co.za.tortania.supergroupir;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.za.tortania.supergroupir.jsapi.JsApiMediator;
import co.za.tortania.supergroupir.library.HtmlLibraryView;
import co.za.tortania.supergroupir.library.model.LibraryModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import standin.PublisherServer;

/**
 * A fresh start with an HTML library in the assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HtmlLibraryStartTest.HtmlLibraryInAssets.class, instrumentedPackages = "co.za.tortania.supergroupir.LibraryActivity")
public class HtmlLibraryStartTest
{
	/**
	 * Stands for an HtmlLibrary/index.html in the assets.
	 */
	@Implements(LibraryActivity.class)
	public static class HtmlLibraryInAssets extends ShadowActivity
	{
		@Implementation
		protected boolean isHTMLLibraryEnabled()
		{
			return true;
		}
	}

	@Test
	public void thePageGetsTheFoliosOfTheLibraryUpdate() throws Exception
	{
		PublisherServer server = new PublisherServer(8765, new File("stubs/standin/data"));
		server.start();
		try
		{
			LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
			LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
			// Polls every 100 ms for at most 100 rounds, about 10 seconds, until no state-changing
			// operation runs; running out of rounds does not fail the test.
			for (int i = 0; i < 100 && model.getCurrentStateChangingOperation() != null; i++)
				Thread.sleep(100);
			HtmlLibraryView view = (HtmlLibraryView) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
			JsApiMediator mediator = (JsApiMediator) shadowOf(view).getJavascriptInterface(HtmlLibraryView.JS_INTERFACE_NAME);
			// These two messages mimic the page announcing its bridge and then its library API, in
			// that order.
			mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"page.bridge\"}}");
			mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.0.0\",\"id\":\"lib\"}}");
			// Runs the tasks queued on the main thread, so work posted in reply to the messages
			// has reached the view before it is read.
			shadowOf(Looper.getMainLooper()).idle();

			String initialize = shadowOf(view).getLastLoadedUrl();
			assertTrue(initialize, initialize.endsWith(",'_initialize')"));
			// Each folio id in the server's data must appear as an "id" field inside the
			// initialization call.
			for (String id : new String[] {"issue-2024-01", "issue-2024-02", "issue-2024-03"})
				assertTrue(id, initialize.contains("\"id\":\"" + id + "\""));
		}
		finally
		{
			server.stop();
		}
	}
}
