/*
 * Exposes the library's folio collection to the page as "libraryService". On activation it
 * subscribes to the model's add and remove signals and to every existing folio's signals. Its init
 * JSON carries the full folio list. Added or removed folios become add and remove messages on
 * "folioMap", and a change to one folio goes to that folio's entry through sendFolioUpdate.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {

    @Inject
    LibraryApi(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate() {
        // init must run first so the handlers exist before they are added to the signals.
        init();
        SignalingMap<String, Folio> folios = _libraryModel.getFolios();

        if (folios != null) {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);

            for (Folio folio : folios.values()) {
                addFolioSignals(folio);
            }
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        // The result has the shape {"path":"libraryService","update":{"folioMap":[...]}}, with one
        // getFolioJson entry per folio in an array. A JSONException yields null, which the
        // mediator leaves out of its initialize message.
        JSONObject serviceInit = null;

        try {
            serviceInit = new JSONObject();
            serviceInit.put("path", getName());
            JSONObject update = new JSONObject();
            JSONArray folioListJson = new JSONArray();

            Map<String, Folio> pushedFolios = _libraryModel.getFolios().clone();

            if (pushedFolios != null) {
                for (Folio folio : pushedFolios.values()) {
                    folioListJson.put(getFolioJson(folio));
                }
            }

            update.put("folioMap", folioListJson);
            serviceInit.put("update", update);
        } catch (JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
            serviceInit = null;
        }

        return serviceInit;
    }

    @Override
    protected void init() {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioAdded(folios);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioRemoved(folios);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject folioJson, Folio folio) throws JSONException {
        JSONObject updateWrapper = new JSONObject();
        updateWrapper.put("update", folioJson);
        // For folio id abc, the full target becomes libraryService.folioMap['abc'], with payload
        // {"update": folioJson}.
        sendUpdate(updateWrapper, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject folioMapUpdateJson) throws JSONException {
        sendUpdate(folioMapUpdateJson, "folioMap");
    }

    private void onFolioAdded(List<Folio> folios) {
        try {

            JSONObject update = new JSONObject();
            JSONArray addArray = new JSONArray();

            // Each new folio's signals are hooked as it is serialized. If serializing fails, the
            // batch is logged and not sent, while hooks already added stay attached.
            for (Folio folio : folios) {
                addFolioSignals(folio);
                addArray.put(getFolioJson(folio));
            }

            // The whole list goes to libraryService.folioMap in one message, as {"add":[folio,
            // ...]}.
            update.put("add", addArray);

            sendFolioMapUpdate(update);
        } catch (JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
        }
    }

    private void onFolioRemoved(List<Folio> folios) {
        try {
            JSONObject update = new JSONObject();
            JSONArray removeArray = new JSONArray();

            for (Folio folio : folios) {
                removeFolioSignals(folio);
                // Removal sends only ids, as {"remove":[id, ...]}. The folio's signals are
                // detached first, so no further per-folio updates follow.
                removeArray.put(folio.getId());
            }

            update.put("remove", removeArray);

            sendFolioMapUpdate(update);
        } catch (JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
        }
    }

    /**
     * Created in init and kept, so the same instances are attached on activation and reused for
     * every add and remove dispatch.
     */
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;
}
