/*
 * Signs a user in against the direct entitlement endpoint and returns the parsed outcome. getToken
 * chooses the request shape from the Endpoints/DirectEntitlementVersion setting and adds app and
 * device identifiers as parameters. It opens a connection to the configured endpoint plus
 * /SignInWithCredentials through HttpUtils. On a successful status it hands the body to
 * DirectEntitlementParser. The SignalFactory constructor argument is accepted but not stored.
 */
package co.za.tortania.supergroupir.entitlement;

import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.HttpUtils;
import co.za.tortania.supergroupir.utils.UriUtils;

import com.google.common.base.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

@Singleton
public class DirectEntitlementService {
	private HttpUtils _httpUtils;
	private SettingsService _settingsService;
	private DeviceUtils _deviceUtils;
	private DirectEntitlementParser _xmlParser;

	@Inject
	public DirectEntitlementService(SignalFactory signalFactory, HttpUtils httpUtils, SettingsService settingsService, DeviceUtils deviceUtils, DirectEntitlementParser xmlParser) {
		_httpUtils = httpUtils;
		_settingsService = settingsService;
		_deviceUtils = deviceUtils;
		_xmlParser = xmlParser;
	}

	/**
	 * Never returns null; empty credentials, a missing endpoint or a null connection give the
	 * default response with code -1 and no token, while exceptions from settings, HTTP or the
	 * parser reach the caller after the disconnect.
	 */
	public DirectEntitlementResponse getToken(String username, String password) throws Exception {
		HttpURLConnection connection = null;
		DirectEntitlementResponse response = new DirectEntitlementResponse();

		if (!Strings.isNullOrEmpty(username) && !Strings.isNullOrEmpty(password)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String payload = null;
			String method = "GET";
			// A version other than 1 or 2 sends neither credential, so the request goes out as a
			// GET carrying only the app and device parameters.
			int directEntitlementVersion = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");

			// version 1 sends the credentials as parameters, version 2 as an XML body
			if (directEntitlementVersion == 1) {
				params.add(new BasicNameValuePair("emailAddress", username));
				params.add(new BasicNameValuePair("password", password));
			} else if (directEntitlementVersion == 2) {
				// POST is used because version 2 carries the credentials in the XML body instead
				// of in the parameters.
				method = "POST";
				payload = _xmlParser.createCredentialsPayload(username, password);
			}

			params.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
			params.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
			params.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));

			try {
				String candidateAuthority = _settingsService.getString("Endpoints/DirectEntitlement");

				if (!Strings.isNullOrEmpty(candidateAuthority)) {
					List<Header> headers = new ArrayList<Header>();

					headers.add(new BasicHeader("Accept", "application/xml"));

					// For version 1 the payload is null, so only the parameters carry data; the
					// request declares XML as both its content type and the accepted reply type.
					connection = _httpUtils.createConnection(UriUtils.combinePathParts(candidateAuthority, "/SignInWithCredentials"), params, payload, headers, "application/xml", method, 0L); //$NON-NLS-1$ //$NON-NLS-2$

					if (connection != null) {
						connection.connect();

						int responseCode = connection.getResponseCode();

						if (HttpUtils.isHttpSuccessful(responseCode)) {
							response = _xmlParser.parseSignInResponse(connection.getInputStream());
						} else {
							// Recording the status lets a caller tell a rejection (for example
							// 401) apart from no attempt at all (-1); the token stays null.
							response.httpResponseCode = responseCode;

							DpsLog.e(DpsLogCategory.ENTITLEMENT, "Unsuccessful response code [%d] received from direct entitlement server.", responseCode);
						}
					} else {
						DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", candidateAuthority);
					}
				} else {
					DpsLog.e(DpsLogCategory.ENTITLEMENT, "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
				}
			} finally {
				if (connection != null) {
					// Disconnecting in finally releases the connection even when connect,
					// getResponseCode or parsing throws.
					connection.disconnect();
				}
			}

			if (response == null) {
				response = new DirectEntitlementResponse();
			}
		} else {
			DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
		}

		return response;
	}
}
