/*
 * Starts LibraryActivity under Robolectric and checks that the object graph exists, that the
 * native library fragment is attached and has a view, and that the application records the
 * activity as the current one.
 */
package co.za.tortania.supergroupir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest
{
	@Test
	public void startsAndShowsTheNativeLibrary()
	{
		assertNotNull(MainApplication.getApplication().getApplicationGraph());

		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

		// Looks the fragment up by the tag the activity gives its library fragment.
		Fragment fragment = activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(fragment instanceof NativeLibraryFragment);
		assertNotNull(fragment.getView());
		assertEquals(activity, MainApplication.getCurrentActivity());
	}
}
