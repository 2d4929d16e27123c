/*
 * Base for a service exposed to the page under getName(). One instance can be shared by any number
 * of mediators. It sends its initial JSON to each mediator as it activates, dispatches incoming
 * actions by verb, and once active fans out every update to all registered mediators.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {
    protected abstract JSONObject getInitJson();
    public abstract String getName();

    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator) {
        _mediators.add(mediator);

        JSONObject activateResult = null;

        // Only the first activation runs onActivate, where subclasses attach their signal
        // handlers. Later mediators just receive getInitJson, so handlers are attached once.
        if (!_active) {
            _active = true;
            activateResult = onActivate();
        } else {
            activateResult = getInitJson();
        }
        return activateResult;
    }

    public void processAction(JsApiAction action) {
        if (action.action.equals("add")) {
            add(action);
        } else if (action.action.equals("call")) {
            call(action);
        } else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action) {}
    protected void call(JsApiAction action) {}

    protected void sendUpdate(JSONObject update) {
        sendUpdate(update, null);
    }

    protected void sendUpdate(JSONObject update, String path) {
        if (_active) {
            // With getName() "libraryService" and path "folioMap", the target is
            // "libraryService.folioMap". A null or empty path targets the service root.
            String updatePath = getName();

            if (!Strings.isNullOrEmpty(path)) {
                updatePath += "." + path;
            }

            for (JsApiMediator mediator : _mediators) {
                mediator.sendJsonUpdate(update, updatePath);
            }
        }
    }

    protected boolean _active = false;
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<>();
}
