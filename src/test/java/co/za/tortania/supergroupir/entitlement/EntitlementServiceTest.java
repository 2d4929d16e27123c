/*
 * Exercises sign-in, entitlement parsing and sign-out against a local publisher stub server on
 * port 8765 that serves files from stubs/standin/data. Most tests take the LibraryModel and
 * EntitlementService from the application's object graph, so they share state with the rest of the
 * app. The helper complete() polls until the model has no state-changing operation and then checks
 * that the operation ended without error. Other tests build their own services around an
 * overriding SettingsService to choose a protocol version or the content-viewer provider.
 */
package co.za.tortania.supergroupir.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import co.za.tortania.supergroupir.ApplicationModule;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.distribution.DistributionService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.HttpUtils;

import dagger.ObjectGraph;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class EntitlementServiceTest {
	private PublisherServer _server;
	private ObjectGraph _graph;
	private Context _context;
	private LibraryModel _model;
	private EntitlementService _service;

	@Before
	public void setUp() throws Exception {
		// The server is started before the graph objects are fetched, so any request the services
		// make lands on it; tearDown stops it so the port is free for the next test.
		PublisherServer server = new PublisherServer(8765, new File("stubs/standin/data"));
		server.start();
		_server = server;
		_context = MainApplication.getAppContext();
		_graph = MainApplication.getApplication().getApplicationGraph();
		_model = _graph.get(LibraryModel.class);
		_service = _graph.get(EntitlementService.class);
	}

	@After
	public void tearDown() {
		// Guarded because setUp can fail before _server is assigned.
		if (_server != null)
			_server.stop();
	}

	@Test
	public void version1SendsTheCredentialsAsParameters() throws Exception {
		// Only the direct entitlement version key is overridden, here forced to 1; every other
		// setting falls through to the real settings.
		SettingsService version1 = new SettingsService(_context) {
			@Override
			public Integer getInteger(String key) {
				return key.equals("Endpoints/DirectEntitlementVersion") ? 1 : super.getInteger(key);
			}
		};
		DirectEntitlementService direct = new DirectEntitlementService(new SignalFactory(), new HttpUtils(), version1, _graph.get(DeviceUtils.class), new DirectEntitlementParser());
		// A fresh EntitlementService is built instead of the graph's one, so the version-1
		// settings reach both it and the DirectEntitlementService it wraps.
		EntitlementService service = new EntitlementService(_context, new SignalFactory(), direct, _graph.get(EntitlementXmlParser.class), new HttpUtils(), version1);

		service.signIn("reader@example.com", "secret");

		assertTrue(service.isAuthenticated());
	}

	@Test
	public void theSignedInReadersEntitlementsAreParsed() throws Exception {
		// The sign-in runs as a model operation, so complete must finish before the entitlements
		// are read.
		complete(_model.signIn("reader@example.com", "secret"));

		Entitlement expected = new Entitlement();
		expected.productId = "co.za.tortania.supergroupir.issue202401";
		expected.type = "folio";
		expected.subscriberId = "reader@example.com";
		expected.subscriberType = "user";
		assertEquals(Arrays.asList(expected), _service.getEntitlements());
	}

	@Test
	public void signOutDropsTheToken() throws Exception {
		complete(_model.signIn("reader@example.com", "secret"));
		final List<Boolean> changes = new ArrayList<Boolean>();
		// The handler is added after sign-in, so only the sign-out's dispatch is recorded, which
		// gives the single false asserted below.
		_service.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
			public void onDispatch(Boolean value) {
				changes.add(value);
			}
		});

		complete(_model.signOut());

		assertFalse(_model.isSignedIn());
		assertNull(_service.getToken());
		assertEquals(Arrays.asList(false), changes);
		// A service constructed after sign-out, from the graph's own collaborators, must also
		// start out unauthenticated.
		assertFalse(new EntitlementService(_context, new SignalFactory(), _graph.get(DirectEntitlementService.class), _graph.get(EntitlementXmlParser.class),
				new HttpUtils(), _graph.get(SettingsService.class)).isAuthenticated());
	}

	@Test
	public void theContentViewerSignsInThroughTheDistributionService() throws Exception {
		SettingsService contentViewer = new SettingsService(_context) {
			@Override
			public boolean isAdobeContentViewer() {
				return true;
			}
		};
		// The provider method is reached through reflection with setAccessible so it can be called
		// directly with the overriding settings instead of through the graph.
		Method provide = ApplicationModule.class.getDeclaredMethod("provideAuthenticationProvider", SettingsService.class);
		provide.setAccessible(true);
		AuthenticationProvider provider = (AuthenticationProvider) provide.invoke(new ApplicationModule(MainApplication.getApplication()), contentViewer);

		provider.signIn("reader@example.com", "secret");

		assertTrue(provider instanceof DistributionService);
		assertTrue(provider.isAuthenticated());
		// The graph's EntitlementService stays signed out, which shows the content-viewer sign-in
		// did not go through it.
		assertFalse(_service.isAuthenticated());
	}

	private void complete(Operation<?> operation) throws Exception {
		// Polls at most 100 times at 50 ms, about 5 seconds; if an operation is still running
		// after that, the error is checked anyway.
		for (int i = 0; i < 100 && _model.getCurrentStateChangingOperation() != null; i++)
			Thread.sleep(50);
		assertNull(operation.getError());
	}
}
