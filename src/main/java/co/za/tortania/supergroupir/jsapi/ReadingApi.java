/*
 * Exposes the folio currently shown by FolioViewModel to the page under
 * "readingService.currentFolio". Activation hooks the current folio's signals and the model's
 * current-folio-changed signal. A switch moves the hooks to the new folio and resends the whole
 * currentFolio object. Changes inside a folio reach "readingService.currentFolio" through
 * sendFolioUpdate.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.folioview.model.FolioViewModel;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.signal.ChangeSignalMessage;
import co.za.tortania.supergroupir.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {

    @Inject
    public ReadingApi(FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject serviceInit;

        try {
            serviceInit = getFolioUpdateJson(getCurrentFolio());
        } catch (JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
            serviceInit = null;
        }

        return serviceInit;
    }

    @Override
    public JSONObject onActivate() {
        // init creates _currentFolioChanged before it is added to the signal below.
        init();
        addFolioSignals(getCurrentFolio());
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject folioJson, Folio folio) throws JSONException {
        JSONObject updateWrapper = new JSONObject();
        updateWrapper.put("update", folioJson);
        sendUpdate(updateWrapper, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> changeMessage) {
                onCurrentFolioChanged(changeMessage.getOldValue(), changeMessage.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio formerFolio, Folio newFolio) {
        // Old hooks are removed first, so the former folio sends no more updates. When the new
        // folio is null, nothing is sent.
        removeFolioSignals(formerFolio);

        if (newFolio != null) {
            addFolioSignals(newFolio);

            try {
                // Sent with no sub-path, so it targets readingService. That is the same value the
                // payload's own "path" key holds before sendJsonUpdate rewrites it.
                sendUpdate(getFolioUpdateJson(newFolio));
            } catch (JSONException jsonException) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject serviceInit = new JSONObject();
        serviceInit.put("path", getName());

        JSONObject update = new JSONObject();
        update.put("currentFolio", getFolioJson(folio));

        serviceInit.put("update", update);

        return serviceInit;
    }

    private FolioViewModel _folioViewModel = null;
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;
}
