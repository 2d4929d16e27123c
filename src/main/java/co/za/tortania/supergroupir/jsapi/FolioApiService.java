/*
 * Base for JS bridge services that expose folios. getFolioJson flattens a folio into a JSON
 * object, and one shared handler created by init resends that JSON through the subclass's
 * sendFolioUpdate whenever a followed folio signals a change. Subclasses follow and unfollow
 * folios with addFolioSignals and removeFolioSignals. init must run before addFolioSignals,
 * because until then the handler field is null.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that shows folios to the page and pushes a folio's JSON again whenever it changes.
 * Every method taking a folio accepts null and then does nothing (getFolioJson gives null).
 */
public abstract class FolioApiService extends JsApiService {

    protected abstract void sendFolioUpdate(JSONObject folioJson, Folio folio) throws JSONException;

    /**
     * Builds the single handler instance that both addFolioSignals and removeFolioSignals use, so
     * a removal matches an earlier add.
     */
    protected void init() {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                // An empty change list carries no source folio, so nothing is sent.
                if (changes.isEmpty()) {
                    return;
                }

                // The folio is taken from the first change's source; the remaining changes are not
                // read, and the whole folio is resent.
                Folio folio = changes.get(0).getSource();

                try {
                    // Subclasses decide how the JSON reaches the page. A JSONException from
                    // building or sending is logged, and that update is dropped without retry.
                    sendFolioUpdate(getFolioJson(folio), folio);
                } catch (JSONException jsonException) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
                }
            }
        };
    }

    /**
     * Subscribes the shared handler to this folio's changes; each folio followed here should later
     * be passed to removeFolioSignals, so it stops pushing updates.
     */
    protected void addFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    /**
     * Detaches the same handler instance that addFolioSignals attached.
     */
    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    /**
     * The publication date is sent as milliseconds since 1970; absent values leave their key out.
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }

        JSONObject folioJson = new JSONObject();
        folioJson.put("id", folio.getId());
        folioJson.put("productId", folio.getProductId());
        folioJson.put("title", folio.getTitle());
        // Example: a date one second after the epoch gives 1000. With org.json, putting a null
        // value removes the key, and the other getters rely on the same rule.
        folioJson.put("publicationDate", (folio.getPublicationDate() != null) ? folio.getPublicationDate().getTime() : null);
        folioJson.put("previewUrl", folio.getPreviewUrl());
        folioJson.put("isEntitled", folio.isEntitled());

        return folioJson;
    }

    /**
     * One handler is shared by every followed folio.
     */
    private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;
}
