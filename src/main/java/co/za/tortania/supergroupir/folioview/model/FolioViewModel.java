/*
 * Holds the folio currently open and announces each replacement through a signal that carries the
 * old and new folio. It also caches one VideoOverlayViewModel per video overlay object, creating
 * it on first request, so later callers share the same instance and its state. The cache only
 * grows; nothing shown here removes entries.
 */
package co.za.tortania.supergroupir.folioview.model;

import co.za.tortania.supergroupir.foliomodel.VideoOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.signal.ChangeSignalMessage;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read, and the view models of its video overlays.
 */
@Singleton
public class FolioViewModel {
    /**
     * Created by the injected factory and exposed read-only through getCurrentFolioChangedSignal;
     * only setCurrentFolio dispatches it.
     */
    private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    /**
     * Keyed by overlay instance; overlays do not override equals, so two overlays with equal
     * fields get separate models.
     */
    private final Map<VideoOverlay, VideoOverlayViewModel> _videoOverlays = new HashMap<VideoOverlay, VideoOverlayViewModel>();
    private Folio _currentFolio;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }

    public void setCurrentFolio(Folio folio) {
        Folio oldFolio = _currentFolio;
        // Reference comparison: setting the folio already held dispatches nothing, and null is
        // accepted as either the old or the new value.
        if (oldFolio != folio) {
            _currentFolio = folio;
            // The field is updated before dispatch, so handlers that call getCurrentFolio see the
            // new folio.
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        }
    }

    /**
     * @return the view model of the overlay, the same one for each call
     */
    public synchronized VideoOverlayViewModel getOverlay(VideoOverlay overlay, Article article) {
        // A later call with a different article still returns the model built with the first
        // caller's article.
        VideoOverlayViewModel model = _videoOverlays.get(overlay);
        if (model == null) {
            model = new VideoOverlayViewModel(overlay, article);
            _videoOverlays.put(overlay, model);
        }
        return model;
    }
}
