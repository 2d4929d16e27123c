/*
 * Drives the native LibraryActivity and checks what its cover grid shows as the library model
 * changes. start() builds and resumes a fresh activity and waits for the update it starts, and
 * change() runs a state-changing Operation on the calling thread to get the model's
 * ModificationKey. shownTitles() idles the main Looper, lays the window out at 1080×1920 and walks
 * the view tree, collecting each visible CoverView's title in layout order. Feed-based tests serve
 * a feed from the stub server, edit it and move its modified time forward so that a model update
 * picks up the change.
 */
package co.za.tortania.supergroupir.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.za.tortania.supergroupir.LibraryActivity;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.utils.ModificationKey;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import standin.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest
{
	private LibraryModel _model;
	private LibraryActivity _activity;
	private ActivityController<LibraryActivity> _controller;

	@Test
	public void showsACoverForEachFolioOfTheModel() throws Exception
	{
		start();
		// Folio b is dated day 3 and a day 2, so the newer Summer issue must come directly before
		// Spring.
		final List<Folio> folios = Arrays.asList(folio("a", "Spring issue", 2), folio("b", "Summer issue", 3));
		change(key -> _model.addFolios(key, folios));

		List<String> titles = shownTitles();
		assertTrue(titles.indexOf("Summer issue") >= 0);
		// Newest first.
		assertEquals(titles.indexOf("Summer issue") + 1, titles.indexOf("Spring issue"));
	}

	@Test
	public void foliosAddedAndRemovedAppearAndDisappear() throws Exception
	{
		start();
		final List<Folio> added = Arrays.asList(folio("c", "Autumn issue", 4));
		change(key -> _model.addFolios(key, added));
		assertTrue(shownTitles().contains("Autumn issue"));

		change(key -> _model.removeFolios(key, added));
		assertFalse(shownTitles().contains("Autumn issue"));
	}

	@Test
	public void aClosedLibraryScreenIsLeftToTheCollector() throws Exception
	{
		start();
		change(key -> _model.addFolios(key, Arrays.asList(folio("a", "Spring issue", 2))));
		assertEquals(Arrays.asList("Spring issue"), shownTitles());
		// A weak reference lets the test see whether the destroyed activity is still reachable
		// once nothing in the test holds it strongly.
		WeakReference<LibraryActivity> closed = new WeakReference<>(_activity);
		_controller.pause().stop().destroy();

		// A new screen, as after a rotation, while the model and its folios stay.
		start();
		assertEquals(Arrays.asList("Spring issue"), shownTitles());
		// Up to 20 collections 50 ms apart, since a single System.gc call need not clear the
		// reference.
		for (int i = 0; i < 20 && closed.get() != null; i++)
		{
			System.gc();
			Thread.sleep(50);
		}
		assertNull(closed.get());
	}

	@Test
	public void bannerShowsWhileSignedOutOpensSignInAndHidesAfterSignIn() throws Exception
	{
		PublisherServer server = new PublisherServer(8765, new File("stubs/standin/data"));
		server.start();
		try
		{
			start();
			// Called only to idle and lay out, so the banner's visibility is settled before it is
			// read.
			shownTitles();
			View banner = _activity.findViewById(R.id.entitlement_banner);
			assertEquals(View.VISIBLE, banner.getVisibility());

			banner.performClick();
			assertNotNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));

			// Auto-hide is on in the settings.
			assertNotNull(_model.signIn("reader@example.com", "secret"));
			// Sign-in runs as a state-changing operation; after it ends, idling runs the
			// main-thread work that hides the banner.
			awaitNoStateChangingOperation();
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, banner.getVisibility());
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	public void scrollingPreloadsThePreviewsOfTheNextRowsOnly() throws Exception
	{
		// Builds forty folios, f10 to f49, each with a preview URL and a day of (i % 28) + 1, so
		// f10 gets 2024-01-11 and f37 gets 2024-01-10. That is enough rows to run well past the
		// grid's visible end.
		File data = Files.createTempDirectory("feed").toFile();
		StringBuilder feed = new StringBuilder("<library>");
		for (int i = 10; i < 50; i++)
			feed.append("<folio id=\"f").append(i).append("\" title=\"Issue ").append(i).append("\" publicationDate=\"2024-01-").append(i % 28 + 1).append("T00:00:00Z\" previewUrl=\"/previews/f").append(i).append(".png\"/>");
		Files.write(new File(data, "library.xml").toPath(), feed.append("</library>").toString().getBytes("UTF-8"));
		PublisherServer server = new PublisherServer(8765, data);
		server.start();
		try
		{
			start();
			shownTitles();
			CoverGridView grid = (CoverGridView) _activity.findViewById(R.id.cover_grid);
			int lastVisible = grid.getLastVisiblePosition();
			// At least three rows must lie beyond the last visible one, so both the near and the
			// far groups are filled.
			assertTrue(grid.getCount() > lastVisible + 3);
			DiscCacheAware cache = ImageLoader.getInstance().getDiscCache();
			List<File> near = new ArrayList<>(), far = new ArrayList<>();
			// Each grid item is a row's list of folios; the two rows after the last visible one
			// count as near and all later rows as far, and each folio maps to the disc-cache file
			// for its preview URL.
			for (int position = lastVisible + 1; position < grid.getCount(); position++)
				for (Object folio : (List<?>) grid.getItemAtPosition(position))
					(position <= lastVisible + 2 ? near : far).add(cache.get(((Folio) folio).getPreviewUrl()));
			// Waits up to 10 s for the near previews, then 500 ms more so any far preload has time
			// to land before it is ruled out.
			for (int i = 0; i < 100 && !near.stream().allMatch(File::exists); i++)
				Thread.sleep(100);
			Thread.sleep(500);
			assertTrue(near.stream().allMatch(File::exists));
			assertFalse(far.stream().anyMatch(File::exists));
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp-mdpi")
	public void anUpdateThatChangesAFolioShowsItsNewTitleAndPlace() throws Exception
	{
		File feed = new File(Files.createTempDirectory("feed").toFile(), "library.xml");
		Files.copy(new File("stubs/standin/data/library.xml").toPath(), feed.toPath());
		PublisherServer server = new PublisherServer(8765, feed.getParentFile());
		server.start();
		try
		{
			start();
			// The stub feed's three folios show newest first.
			assertEquals(Arrays.asList("March 2024", "February 2024", "January 2024"), shownTitles());

			// The closing quote is part of the match, so only the exact title attribute value is
			// replaced.
			changeFeed(feed, "February 2024\"", "February special\"");
			assertEquals(Arrays.asList("March 2024", "February special", "January 2024"), shownTitles());

			// Moving January's date to April makes it the newest, so it must move to the front;
			// this checks that a date change reorders the grid.
			changeFeed(feed, "2024-01-15", "2024-04-15");
			assertEquals(Arrays.asList("January 2024", "March 2024", "February special"), shownTitles());
		}
		finally
		{
			server.stop();
		}
	}

	private void changeFeed(File feed, String from, String to) throws Exception
	{
		long modified = feed.lastModified();
		Files.write(feed.toPath(), new String(Files.readAllBytes(feed.toPath()), "UTF-8").replace(from, to).getBytes("UTF-8"));
		// The modified time is moved 10 s forward so the server sees a newer feed than the one
		// already loaded.
		feed.setLastModified(modified + 10000);
		assertNotNull(_model.update());
		awaitNoStateChangingOperation();
	}

	@Test
	public void finishesWhenStartedInANewTaskWithoutBeingItsRoot()
	{
		Intent intent = new Intent(MainApplication.getAppContext(), LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent);
		// Set before create, because the activity makes this check while it is being created.
		Shadows.shadowOf(controller.get()).setIsTaskRoot(false);
		controller.create();

		assertTrue(controller.get().isFinishing());
		// The activity finishes before it adds the library fragment.
		assertNull(controller.get().getFragmentManager().findFragmentByTag("libraryFragmentTag"));
	}

	private void start() throws InterruptedException
	{
		_model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
		_controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		_activity = _controller.get();
		// The activity starts a library update; the model takes no other change while it runs.
		awaitNoStateChangingOperation();
	}

	private void awaitNoStateChangingOperation() throws InterruptedException
	{
		// Polls at most 100 times at 100 ms, about 10 s.
		for (int i = 0; i < 100 && _model.getCurrentStateChangingOperation() != null; i++)
			Thread.sleep(100);
	}

	/**
	 * Runs the change as a state-changing operation, which gets the model's key.
	 */
	private void change(final Consumer<ModificationKey> change) throws Exception
	{
		new Operation<Void>(_model, true)
		{
			@Override
			protected Void work()
			{
				change.accept(getKey());
				return null;
			}
		}.start(Runnable::run);
	}

	/**
	 * days counts whole days since the epoch at 86400000 ms a day, so 2 gives 172800000 ms.
	 */
	private static Folio folio(String id, String title, long days)
	{
		Folio folio = new Folio(id);
		folio.setTitle(title);
		folio.setPublicationDate(new Date(days * 86400000L));
		return folio;
	}

	private List<String> shownTitles()
	{
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View root = _activity.getWindow().getDecorView();
		// An explicit measure and layout gives the grid a size from which to decide which covers
		// it creates.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		List<String> titles = new ArrayList<>();
		collectTitles(root, titles);
		return titles;
	}

	private static void collectTitles(View view, List<String> titles)
	{
		// Hidden subtrees are skipped, so covers that are not visible are not counted.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof CoverView)
			titles.add(((TextView) ((CoverView) view).getChildAt(1)).getText().toString());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTitles(((ViewGroup) view).getChildAt(i), titles);
	}
}
