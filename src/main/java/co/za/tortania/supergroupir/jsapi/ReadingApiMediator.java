/*
 * Reading-screen mediator for the JavaScript bridge. It holds seven injected API services and
 * registers each in the inherited _services map, keyed by the name the service reports. It also
 * supplies the event type names the base class uses to announce readiness and actions to the page.
 */
package co.za.tortania.supergroupir.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator {
	@Inject
	ReadingApi _readingApi;
	@Inject
	TransactionApi _transactionApi;
	@Inject
	DialogApi _dialogApi;
	@Inject
	DeviceApi _deviceApi;
	@Inject
	ConfigurationApi _configurationApi;
	@Inject
	AnalyticsApi _analyticsApi;
	@Inject
	FolioDataApi _folioDataApi;

	public ReadingApiMediator(WebView webView) {
		super(webView);

		// Keys come from each service's getName, so two services reporting the same name would
		// leave only the later one in the map.
		_services.put(_readingApi.getName(), _readingApi);
		_services.put(_transactionApi.getName(), _transactionApi);
		_services.put(_dialogApi.getName(), _dialogApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
		_services.put(_folioDataApi.getName(), _folioDataApi);
	}

	@Override
	protected String getJsApiReadyEventType() {
		// This event name and the actions name below are what distinguish this mediator's traffic
		// from other JsApiMediator subclasses.
		return "ReadingAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType() {
		return "ReadingAPIActions";
	}
}
