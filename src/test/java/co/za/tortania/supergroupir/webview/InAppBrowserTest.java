/*
 * Robolectric test of InAppBrowserActivity, started with a URL as its intent data. It checks that
 * the fragment tagged browser_fragment shows that URL in a WebView. After the activity is
 * recreated, the same fragment instance must be found, and the container must hold exactly one
 * view still showing the URL.
 */
package co.za.tortania.supergroupir.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import co.za.tortania.supergroupir.InAppBrowserActivity;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest
{
	private static final String URL = "http://localhost:8765/about.html";

	@Test
	public void loadsTheUrlAndKeepsOneFragmentAcrossRecreation()
	{
		Intent intent = new Intent(MainApplication.getAppContext(), InAppBrowserActivity.class).setData(Uri.parse(URL));
		ActivityController<InAppBrowserActivity> controller = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup();
		Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag("browser_fragment");
		// The shadow WebView only records the URL it was asked to load; nothing is fetched.
		assertEquals(URL, Shadows.shadowOf(webView(fragment.getView())).getLastLoadedUrl());

		controller.recreate();

		// Finding the same instance shows the fragment survived recreation rather than being
		// rebuilt.
		assertSame(fragment, controller.get().getSupportFragmentManager().findFragmentByTag("browser_fragment"));
		ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.in_app_browser_container);
		// One child means recreation did not add a second copy of the fragment's view.
		assertEquals(1, container.getChildCount());
		assertEquals(URL, Shadows.shadowOf(webView(container.getChildAt(0))).getLastLoadedUrl());
	}

	// The support library wraps a fragment's view in a frame of its own.
	private static WebView webView(View fragmentView)
	{
		// If the wrapper's first child is not a WebView, the cast throws ClassCastException and
		// the test fails.
		return (WebView) ((ViewGroup) fragmentView).getChildAt(0);
	}
}
