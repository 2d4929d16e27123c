/*
 * Keeps the reader's direct-entitlement token and user name. They are loaded from private shared
 * preferences at construction and saved again on every change. signIn gets a token from the static
 * requestToken and stores it, while signOut stores nulls. Both go through setToken, which then
 * dispatches the token signal and the authentication signal as needed. getEntitlements uses the
 * current token to fetch and parse the reader's entitlement list. Token and user name are read and
 * written under this object's lock.
 */
package co.za.tortania.supergroupir.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import co.za.tortania.supergroupir.ViewerException;
import co.za.tortania.supergroupir.ViewerExceptionCode;
import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.library.operation.OperationException;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.HttpUtils;
import co.za.tortania.supergroupir.utils.UriUtils;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Signs the reader in with the publisher's direct entitlement server and keeps the token and user
 * name in the app's preferences, so a sign-in lasts across starts. Signed in means a token is held.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
	/**
	 * This is the name of the preference file that holds the token and user-name keys below.
	 */
	private static final String PREFERENCES = "EntitlementService";
	private static final String TOKEN_KEY = "token";
	private static final String USER_NAME_KEY = "userName";

	private final SharedPreferences _preferences;
	private final DirectEntitlementService _directEntitlementService;
	private final EntitlementXmlParser _xmlParser;
	private final HttpUtils _httpUtils;
	private final SettingsService _settingsService;
	private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
	private final SignalFactory.SignalImpl<String> _tokenChangedSignal;

	/**
	 * The token is null when signed out, and isAuthenticated depends only on it.
	 */
	private String _token;
	private String _userName;

	@Inject
	public EntitlementService(Context context, SignalFactory signalFactory, DirectEntitlementService directEntitlementService, EntitlementXmlParser xmlParser, HttpUtils httpUtils, SettingsService settingsService) {
		_preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		_directEntitlementService = directEntitlementService;
		_xmlParser = xmlParser;
		_httpUtils = httpUtils;
		_settingsService = settingsService;
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
		// A token saved by an earlier run makes the service signed in from the start, without any
		// request.
		_token = _preferences.getString(TOKEN_KEY, null);
		_userName = _preferences.getString(USER_NAME_KEY, null);
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	public Signal<String> getTokenChangedSignal() {
		return _tokenChangedSignal;
	}

	@Override
	public synchronized boolean isAuthenticated() {
		return _token != null;
	}

	public synchronized String getToken() {
		return _token;
	}

	public synchronized String getUserName() {
		return _userName;
	}

	@Override
	public void signIn(String user, String password) throws ViewerException {
		// The request runs on the calling thread. If it throws, setToken is never reached and the
		// stored state is left as it was.
		setToken(requestToken(_directEntitlementService, user, password), user);
	}

	@Override
	public void signOut() {
		setToken(null, null);
	}

	/**
	 * The entitlements of the signed-in reader from the direct entitlement server; empty when
	 * signed out.
	 */
	public List<Entitlement> getEntitlements() throws Exception {
		// The token is read once through the synchronized getter, so a concurrent signOut cannot
		// swap it partway through this request.
		String token = getToken();
		if (token == null) {
			return new ArrayList<Entitlement>();
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("authToken", token));
		// The URL is the Endpoints/DirectEntitlement setting with /entitlements joined on. The
		// token is sent as the authToken parameter of a GET.
		String url = UriUtils.combinePathParts(_settingsService.getString("Endpoints/DirectEntitlement"), "/entitlements");
		HttpURLConnection connection = _httpUtils.createConnection(url, params, null, null, null, "GET", 0L);
		try {
			int responseCode = connection.getResponseCode();
			if (!HttpUtils.isHttpSuccessful(responseCode)) {
				// A 401 maps to UNAUTHORIZED, so callers can tell a rejected token from every
				// other failure, which maps to SERVICE_UNAVAILABLE.
				throw new OperationException(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ? ViewerExceptionCode.UNAUTHORIZED : ViewerExceptionCode.SERVICE_UNAVAILABLE,
						"The entitlements request answered " + responseCode);
			}
			// The parser closes the stream, and the finally block disconnects after success, a
			// status error or a parse error alike.
			return _xmlParser.parseEntitlements(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Signs in through DirectEntitlementService.getToken and returns the token. A refusal, a
	 * missing field, an unreachable server or an unreadable answer each throw their own code.
	 */
	public static String requestToken(DirectEntitlementService directEntitlementService, String user, String password) throws ViewerException {
		DirectEntitlementResponse response;
		try {
			// IOException is caught first and reported as NETWORK_UNAVAILABLE. Any other exception
			// from getToken becomes SERVICE_UNAVAILABLE.
			response = directEntitlementService.getToken(user, password);
		} catch (IOException e) {
			throw new OperationException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "Could not reach the sign-in server", e);
		} catch (Exception e) {
			throw new OperationException(ViewerExceptionCode.SERVICE_UNAVAILABLE, "The sign-in server's answer could not be read", e);
		}

		// A 2xx answer with a null or empty token still counts as a refusal and falls through to
		// the codes below.
		if (HttpUtils.isHttpSuccessful(response.httpResponseCode) && !Strings.isNullOrEmpty(response.token)) {
			return response.token;
		}

		ViewerExceptionCode code;
		if (response.httpResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			code = ViewerExceptionCode.INVALID_CREDENTIALS;
		} else if (response.httpResponseCode == HttpURLConnection.HTTP_BAD_REQUEST || Strings.isNullOrEmpty(user) || Strings.isNullOrEmpty(password)) {
			code = ViewerExceptionCode.INVALID_ARGUMENTS;
		} else {
			code = ViewerExceptionCode.SERVICE_UNAVAILABLE;
		}
		throw new OperationException(code, String.format("Sign-in refused with response code %d (%s)", response.httpResponseCode, response.errorCode));
	}

	/**
	 * Stores the new state, then dispatches whichever of the token and the signed-in state changed.
	 */
	private void setToken(String token, String userName) {
		String oldToken;
		synchronized (this) {
			oldToken = _token;
			_token = token;
			_userName = userName;
			// apply writes the preferences in the background. Passing null to putString removes
			// the key, so signing out leaves neither value stored.
			_preferences.edit().putString(TOKEN_KEY, token).putString(USER_NAME_KEY, userName).apply();
		}
		DpsLog.d(DpsLogCategory.ENTITLEMENT, "Signed %s", token != null ? "in" : "out");

		// Both signals fire outside the lock. The token signal fires on any change, such as
		// signing in as another user, while the authentication signal fires only when the token
		// moves between null and non-null.
		if (!Objects.equal(oldToken, token)) {
			_tokenChangedSignal.dispatch(token);
		}
		if ((oldToken != null) != (token != null)) {
			_authenticationChangedSignal.dispatch(token != null);
		}
	}
}
