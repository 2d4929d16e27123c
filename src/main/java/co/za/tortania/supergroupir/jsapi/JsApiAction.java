/*
 * Parses one page message into its destination, action name and data. Parsing happens once, in the
 * constructor, which reads only those three keys and ignores the rest. After that the object does
 * not change: action and data are public final fields, and the destination is read through
 * getDestination.
 */
package co.za.tortania.supergroupir.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action sent by the page, e.g.
 * {"destination":"configurationService","action":"call","data":{"method":"canOpenURL",...}}.
 * A missing destination or action throws; missing data reads as an empty object.
 */
public class JsApiAction {
    public final String action;
    public final JSONObject data;

    public JsApiAction(JSONObject json) throws JSONException {
        // getString throws a JSONException when the key is absent, so no half-built action exists.
        _destination = json.getString("destination");
        action = json.getString("action");

        // optJSONObject also returns null when data is present but not an object, so a string data
        // value becomes an empty object too.
        JSONObject actionData = json.optJSONObject("data");
        data = (actionData != null) ? actionData : new JSONObject();
    }

    /**
     * The name of the service the action is for.
     */
    public String getDestination() {
        return _destination;
    }

    private final String _destination;
}
