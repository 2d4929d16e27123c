/*
 * Drives sign-in through LibraryActivity's authentication dialog against a local PublisherServer.
 * Each test starts the server and the activity and waits for the first library update. It then
 * fills in and submits the dialog, and polls with the main looper idled until the dialog closes or
 * shows an error. Finally it checks the library model, its change signal, the stored entitlement
 * and which folios are entitled.
 */
package co.za.tortania.supergroupir.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.za.tortania.supergroupir.LibraryActivity;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.entitlement.DirectEntitlementService;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.entitlement.EntitlementXmlParser;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.HttpUtils;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;

import dagger.ObjectGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.PublisherServer;

/**
 * Sign-in from LibraryActivity's dialog against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationFragmentTest {
	private PublisherServer _server;
	private LibraryActivity _activity;
	private ObjectGraph _graph;
	private LibraryModel _model;

	@Before
	public void setUp() throws Exception {
		PublisherServer server = new PublisherServer(8765, new File("stubs/standin/data"));
		server.start();
		_server = server;
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		_graph = MainApplication.getApplication().getApplicationGraph();
		_model = _graph.get(LibraryModel.class);
		// the activity's first library update
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Tests begin only once no state-changing operation runs, so their own operations
				// are not queued behind the launch update.
				return _model.getCurrentStateChangingOperation() == null;
			}
		});
	}

	@After
	public void tearDown() {
		// A test that stops the server itself clears this field, so stop runs at most once per
		// test.
		if (_server != null)
			_server.stop();
	}

	@Test
	public void showAuthenticationShowsOneDialog() {
		// Calling this twice must still leave a single AuthenticationFragment.
		_activity.showAuthentication();
		_activity.showAuthentication();

		int dialogs = 0;
		for (android.app.Fragment fragment : _activity.getFragmentManager().getFragments())
			dialogs += fragment instanceof AuthenticationFragment ? 1 : 0;
		assertEquals(1, dialogs);
	}

	@Test
	public void aKnownAccountSignsInClosesTheDialogAndStays() throws Exception {
		final List<Object> signedIn = new ArrayList<Object>();
		// Records each new isSignedIn value the model's change signal dispatches, so the test can
		// prove it changed exactly once, to true.
		_model.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
			public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
				for (PropertyChange<LibraryModel> change : changes)
					if (change.getPropertyName().equals("isSignedIn"))
						signedIn.add(change.getNewValue());
			}
		});

		final AuthenticationFragment dialog = signIn("reader@example.com", "secret");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isAdded();
			}
		});

		assertTrue(_model.isSignedIn());
		assertEquals(1, signedIn.size());
		assertEquals(true, signedIn.get(0));
		// A new EntitlementService built from the graph's parts has no in-memory state from this
		// sign-in, so its answers show what the sign-in persisted.
		EntitlementService restarted = new EntitlementService(_activity.getApplicationContext(), new SignalFactory(), _graph.get(DirectEntitlementService.class),
				_graph.get(EntitlementXmlParser.class), _graph.get(HttpUtils.class), _graph.get(SettingsService.class));
		assertTrue(restarted.isAuthenticated());
		assertEquals("reader@example.com", restarted.getUserName());
	}

	@Test
	public void aWrongPasswordShowsWhy() throws Exception {
		assertFailure("reader@example.com", "wrong", R.string.auth_error_credentials);
	}

	@Test
	public void anEmptyFieldShowsWhy() throws Exception {
		assertFailure("reader@example.com", "", R.string.auth_error_missing);
	}

	@Test
	public void aServerThatIsDownHasItsOwnMessage() throws Exception {
		// The server is stopped and the field cleared, so the dialog's request fails at the
		// network level and tearDown skips the stop.
		_server.stop();
		_server = null;
		assertFailure("reader@example.com", "secret", R.string.auth_error_network);
	}

	@Test
	public void aSignInDuringAnotherOperationIsRetriedWhenItEnds() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		// This operation blocks on the latch on a background thread, keeping the model busy until
		// it is released.
		new Operation<Void>(_model, true) {
			protected Void work() throws Exception {
				release.await();
				return null;
			}
		}.start(_graph.get(BackgroundExecutor.class));

		final AuthenticationFragment dialog = signIn("reader@example.com", "secret");
		// After 200 ms the model must still be signed out while the blocking operation runs.
		Thread.sleep(200);
		assertFalse(_model.isSignedIn());

		// Releasing the latch ends the blocking operation; the pending sign-in must then run on
		// its own and close the dialog.
		release.countDown();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isAdded();
			}
		});
		assertTrue(_model.isSignedIn());
	}

	@Test
	public void theFoliosEntitledAreThoseOfTheAccountSignedIn() throws Exception {
		final AuthenticationFragment dialog = signIn("reader@example.com", "secret");
		waitFor(() -> !dialog.isAdded());
		assertEquals(Arrays.asList("issue-2024-01"), entitledFolioIds());

		// Signing in as another account replaces the entitlements: that account has none, and
		// signing back in restores the one folio.
		await(_model.signIn("other@example.com", "other2"));
		assertEquals(Arrays.asList(), entitledFolioIds());
		await(_model.signIn("reader@example.com", "secret"));
		assertEquals(Arrays.asList("issue-2024-01"), entitledFolioIds());
		await(_model.signOut());
		assertEquals(Arrays.asList(), entitledFolioIds());
		// The stored Folio row is checked as well, so sign-out must clear entitlement in the
		// database and not only in the model's map.
		assertFalse(Folio.getDao().queryForId("issue-2024-01").isEntitled());
	}

	/**
	 * Collects the ids of entitled folios in the order the model's folio map iterates them.
	 */
	private List<String> entitledFolioIds() {
		List<String> ids = new ArrayList<String>();
		for (Folio folio : _model.getFolios().values())
			if (folio.isEntitled())
				ids.add(folio.getId());
		return ids;
	}

	/**
	 * Done means the operation has completed and the model runs no other state-changing operation;
	 * a recorded error fails the test.
	 */
	private void await(final Operation<?> operation) throws Exception {
		waitFor(() -> operation.isComplete() && _model.getCurrentStateChangingOperation() == null);
		assertNull(operation.getError());
	}

	/**
	 * A failure must keep the dialog open with the given message and leave no sign-in state: the
	 * model is signed out and no entitlement token is held.
	 */
	private void assertFailure(String user, String password, int messageId) throws Exception {
		AuthenticationFragment dialog = signIn(user, password);
		final TextView message = (TextView) dialog.getView().findViewById(R.id.auth_message);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return message.getVisibility() == View.VISIBLE;
			}
		});

		assertEquals(_activity.getString(messageId), message.getText().toString());
		assertTrue(dialog.isAdded());
		assertFalse(_model.isSignedIn());
		assertNull(_graph.get(EntitlementService.class).getToken());
	}

	private AuthenticationFragment signIn(String user, String password) {
		_activity.showAuthentication();
		// No idling happens between showAuthentication and this lookup, so the dialog and its view
		// must already exist here.
		AuthenticationFragment dialog = (AuthenticationFragment) _activity.getFragmentManager().findFragmentByTag("authDialog");
		View view = dialog.getView();
		((EditText) view.findViewById(R.id.auth_user_name)).setText(user);
		((EditText) view.findViewById(R.id.auth_password)).setText(password);
		view.findViewById(R.id.auth_sign_in).performClick();
		return dialog;
	}

	/**
	 * Checks the condition up to 100 times, sleeping 50 ms and idling the main looper between
	 * checks, about 5 seconds in all; if it already holds, nothing is idled, and the last check
	 * fails with "timed out".
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.call());
	}
}
