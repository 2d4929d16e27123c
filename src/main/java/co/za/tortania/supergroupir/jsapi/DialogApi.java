/*
 * JS bridge service whose init JSON carries only its own name under "path", so the page learns
 * where to address it. It overrides nothing beyond the name and that init object.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page-facing service named "dialogService". It takes no calls; the page only learns its path.
 */
public class DialogApi extends JsApiService {

    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject initJson = null;
        // If building the object fails, the error is logged under JS_BRIDGE and the method returns
        // null rather than a partly filled object.
        try {
            initJson = new JSONObject();
            initJson.put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }
        return initJson;
    }
}
