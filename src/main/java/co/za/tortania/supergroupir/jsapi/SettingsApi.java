/*
 * JavaScript-bridge service registered as "settingsService" that exposes the analytics tracking
 * state and a way to open the native settings screen. getInitJson reports the current tracker
 * state. call opens SettingsActivity when it receives "displaySettingsDialog". onActivate
 * subscribes to the tracker-enabled signal and pushes each change back to the page as an
 * "analytics" update.
 */
package co.za.tortania.supergroupir.jsapi;

import android.app.Activity;
import android.content.Intent;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.analytics.TrackerService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.library.settings.SettingsActivity;
import co.za.tortania.supergroupir.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService {

	private TrackerService _trackerService;
	/**
	 * Stays null until onActivate creates the handler that is added to the tracker signal.
	 */
	private Signal.Handler<Boolean> _changeHandler = null;

	@Inject
	public SettingsApi(final TrackerService trackerService) {
		this._trackerService = trackerService;
	}

	@Override
	public String getName() {
		return "settingsService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject jsonObject = null;

		try {
			// The result is shaped like
			// {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":true,"isSupported":true}}}},
			// with isSupported fixed at true.
			jsonObject = new JSONObject();
			JSONObject updateObject = new JSONObject();

			jsonObject.put("path", this.getName());

			JSONObject trackerObject = new JSONObject();
			trackerObject.put("isEnabled", _trackerService.getTrackerEnabled());
			trackerObject.put("isSupported", true);

			JSONObject analyticsTrackerObject = new JSONObject();
			analyticsTrackerObject.put("update", trackerObject);

			updateObject.put("analytics", analyticsTrackerObject);
			jsonObject.put("update", updateObject);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			// On any JSON failure the method logs and returns null instead of a partial object.
			return null;
		}

		return jsonObject;
	}

	@Override
	protected void call(JsApiAction callAction) {
		try {
			// getString throws JSONException when "method" is absent, and that lands in the catch
			// below with its own warning.
			String method = callAction.data.getString("method");
			if (method.equals("displaySettingsDialog")) {
				// The settings screen starts from whichever activity is current.
				Activity activity = MainApplication.getCurrentActivity();
				Intent intent = new Intent(activity, SettingsActivity.class);
				// reuse an already running settings activity instead of stacking a new one
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// The request code is 0.
				activity.startActivityForResult(intent, 0);
			} else {
				// Unknown method names are only logged; nothing is sent back to JavaScript.
				DpsLog
					.w(
						DpsLogCategory.JS_BRIDGE,
						"Warning: the method received from javascript is not supported by native viewer");
			}
		} catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	@Override
	public JSONObject onActivate() {
		_changeHandler = new Signal.Handler<Boolean>() {
			@Override
			public void onDispatch(Boolean dispatched) {
				JSONObject jsonObject = new JSONObject();
				JSONObject updateObject = new JSONObject();

				try {
					jsonObject.put("path", SettingsApi.this.getName());
					// Change updates use a flatter shape than the init JSON,
					// {"path":"settingsService","update":{"isEnabled":false}}, with "analytics"
					// given to sendUpdate as a separate argument.
					updateObject.put("isEnabled", dispatched);

					jsonObject.put("update", updateObject);
					SettingsApi.this.sendUpdate(jsonObject, "analytics");
				} catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};

		// The handler is subscribed before the base activation runs, and the base result is
		// returned unchanged.
		_trackerService.getTrackerEnabledSignal().add(_changeHandler);
		return super.onActivate();
	}
}
