/*
 * Robolectric tests check that library state survives a restart. The state is filled in either
 * through the application's model under a modification key and then persisted, or written straight
 * into the database through the entity DAOs. freshModel then builds a second LibraryModel on the
 * same database, and the tests inspect what it loaded. keyOf supplies the key that addFolios and
 * addSubscriptions ask for, by registering an operation that does nothing. The last test checks
 * the viewer version preference and the database file that startup leaves behind.
 */
package co.za.tortania.supergroupir.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.library.operation.OperationOwner;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.model.Subscription;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ModificationKey;


import dagger.ObjectGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest
{
	/**
	 * The graph is the running application's own, so _graph.get returns its objects rather than
	 * ones built for this test.
	 */
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

	/** Holds the library's key the way a state-changing operation does. */
	private static class KeyHolder extends Operation<Void>
	{
		KeyHolder(OperationOwner owner)
		{
			// The true flag is the same one SubscribeTest passes for the running operation that
			// makes subscribe return null.
			super(owner, true);
		}

		@Override
		protected Void work()
		{
			// Does nothing; the holder exists only to reach the protected getKey.
			return null;
		}

		ModificationKey key()
		{
			return getKey();
		}
	}

	private ModificationKey keyOf(LibraryModel model)
	{
		// The holder is registered before its key is read and is never completed or removed here.
		KeyHolder holder = new KeyHolder(model);
		model.registerOperation(holder);
		return holder.key();
	}

	/** The app started again: a new model on the same database. */
	private LibraryModel freshModel()
	{
		// Built with new rather than _graph.get, so it is a second instance beside the
		// application's model. inject then fills its other injected members from the same graph,
		// and it sees only what was stored in the database.
		LibraryModel model = new LibraryModel(_graph.get(SignalFactory.class), _graph.get(EntitlementService.class));
		_graph.inject(model);
		return model;
	}

	private static Folio folio(String id, boolean shouldPersist)
	{
		Folio folio = new Folio(id);
		// The flag decides whether a folio that is not installed is kept when a model loads, as
		// the next test shows.
		folio.setShouldPersist(shouldPersist);
		return folio;
	}

	@Test
	public void persistedFoliosAndSubscriptionsComeBackAfterARestart()
	{
		LibraryModel model = _graph.get(LibraryModel.class);
		ModificationKey key = keyOf(model);
		// A null end date leaves the subscription open, which is what makes a model count as
		// subscribed in the third test.
		Subscription subscription = new Subscription("sub.monthly", new Date(1000L), null);
		model.addFolios(key, Collections.singletonList(folio("kept", true)));
		model.addSubscriptions(key, Collections.singletonList(subscription));
		// persist writes the model's folios and subscriptions. The restarted model must then hold
		// exactly the kept folio and the one subscription.
		model.persist();

		LibraryModel restarted = freshModel();
		assertEquals(new HashSet<>(Arrays.asList("kept")), restarted.getFolios().keySet());
		assertEquals(Collections.singleton(subscription.getHashKey()), restarted.getSubscriptions().keySet());
	}

	@Test
	public void onlyFoliosThatPersistOrAreInstalledAreLoaded() throws Exception
	{
		// These rows go straight to the database, bypassing any model: one flagged to persist, one
		// not, and one that is not flagged but installed.
		folio("kept", true).persist();
		folio("dropped", false).persist();
		folio("installed", false).persist();
		// A raw update sets the installed version. The loader is then expected to keep "installed"
		// despite its false flag.
		Folio.getDao().updateRaw("UPDATE folio SET _installedVersion = ? WHERE _id = ?", "3", "installed");

		LibraryModel restarted = freshModel();
		assertEquals(new HashSet<>(Arrays.asList("kept", "installed")), restarted.getFolios().keySet());
		// Loading does more than skip the unflagged, uninstalled folio: its row is expected to be
		// gone from the table.
		assertNull(Folio.getDao().queryForId("dropped"));
	}

	@Test
	public void aStoredSubscriptionWithoutEndDateMakesTheModelSubscribed() throws Exception
	{
		// A subscription with an end date counts as ended, so a model holding only this one is not
		// subscribed.
		new Subscription("sub.ended", new Date(1000L), new Date(2000L)).persist();
		assertFalse(freshModel().isCurrentlySubscribed());

		// Both rows are stored now, and the open one is enough to make the restarted model
		// subscribed.
		new Subscription("sub.open", new Date(3000L), null).persist();
		LibraryModel restarted = freshModel();
		assertTrue(restarted.isCurrentlySubscribed());

		final List<String> changes = new ArrayList<>();
		restarted.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> value)
			{
				// Records only the first change of each dispatch as name=value.
				changes.add(value.get(0).getPropertyName() + "=" + value.get(0).getNewValue());
			}
		});
		Subscription open = restarted.getSubscriptions().get(new Subscription.SubscriptionHashKey("sub.open", new Date(3000L)));
		// Ending the loaded instance must fire the model's changed signal exactly once, with
		// isCurrentlySubscribed going false. So the model watches the subscription objects it
		// loaded.
		open.setEndDate(new Date(4000L));
		assertEquals(Collections.singletonList("isCurrentlySubscribed=false"), changes);
		assertFalse(restarted.isCurrentlySubscribed());
	}

	@Test
	public void upgradeStoresTheViewerVersionAndCreatesTheDatabase() throws Exception
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
		// Startup has already run the upgrade: the version is stored and viewer.db exists before
		// the test touches anything.
		assertEquals("32.1.0", preferences.getString(UpgradeHelper.VIEWER_VERSION_KEY, null));
		assertTrue(MainApplication.getAppContext().getDatabasePath("viewer.db").exists());

		// commit writes synchronously, so upgradeViewer reads the older version and is expected to
		// store 32.1.0 again.
		preferences.edit().putString(UpgradeHelper.VIEWER_VERSION_KEY, "31.9.9").commit();
		_graph.get(UpgradeHelper.class).upgradeViewer();
		assertEquals("32.1.0", preferences.getString(UpgradeHelper.VIEWER_VERSION_KEY, null));
	}
}
