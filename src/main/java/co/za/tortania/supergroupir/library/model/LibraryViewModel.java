/*
 * Keeps a sorted snapshot of the library model's folios and republishes it. Additions and removals
 * in the model's map, and any change signalled by a shown folio, all run updateDisplayableFolios.
 * That method copies the map's values under the model's lock and sorts them. Only when the result
 * differs does it move the change handlers over to the new folios and store the new list, then
 * dispatch. Readers get the snapshot through a synchronized getter, so they never see a list
 * part-way through sorting.
 */
package co.za.tortania.supergroupir.library.model;

import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.signal.collection.SignalingMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios the library screen shows, newest first. It follows the model's folio map and the
 * shown folios' changes, and dispatches its changed signal whenever that list changes.
 */
@Singleton
public class LibraryViewModel {
    private static final Comparator<Folio> NEWEST_FIRST = new Comparator<Folio>() {
        @Override
        public int compare(Folio lhs, Folio rhs) {
            Date left = lhs.getPublicationDate(), right = rhs.getPublicationDate();
            // Folios without a date go last.
            if (left == null || right == null) {
                // Example: null against a date returns 1, putting the undated folio after. Two
                // nulls compare equal, and because Collections.sort is stable they keep their
                // order from the copied values.
                return left == right ? 0 : (left == null ? 1 : -1);
            }
            // Reversing the arguments gives descending order: a later date sorts before an earlier
            // one.
            return right.compareTo(left);
        }
    };

    private final LibraryModel _libraryModel;
    private final SignalFactory.SignalImpl<Void> _changedSignal;
    /**
     * Starts as an empty list, so the first update dispatches only if the model already holds
     * folios.
     */
    private List<Folio> _displayableFolios = Collections.emptyList();

    /**
     * Any addition or removal triggers a full rebuild; the list passed in is not read.
     */
    private final Signal.Handler<List<Folio>> _foliosChangedHandler = new Signal.Handler<List<Folio>>() {
        @Override
        public void onDispatch(List<Folio> folios) {
            updateDisplayableFolios();
        }
    };

    // A folio whose date changes may move.
    private final Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
        @Override
        public void onDispatch(List<PropertyChange<Folio>> changes) {
            // A change that leaves the order as it was ends at the equality check, so a title
            // change alone dispatches nothing.
            updateDisplayableFolios();
        }
    };

    @Inject
    public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory) {
        _libraryModel = libraryModel;
        _changedSignal = signalFactory.createSignal();
        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        // Handlers are registered before the first build, so a change made after registration
        // triggers a rebuild instead of being lost.
        folios.getAddSignal().add(_foliosChangedHandler);
        folios.getRemoveSignal().add(_foliosChangedHandler);
        updateDisplayableFolios();
    }

    /**
     * An unmodifiable list; a change replaces it rather than altering it.
     */
    public synchronized List<Folio> getDisplayableFolios() {
        return _displayableFolios;
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    public void updateDisplayableFolios() {
        SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
        List<Folio> folios;
        // The model changes its map while holding its own lock.
        synchronized (_libraryModel) {
            // Copying inside the model's lock gives a consistent view of the map; the sort then
            // runs on the private copy with no lock held.
            folios = new ArrayList<>(folioMap.values());
        }
        Collections.sort(folios, NEWEST_FIRST);
        synchronized (this) {
            // List.equals compares element by element in order, so a reordering counts as a
            // change, while an identical sequence returns with no dispatch.
            if (folios.equals(_displayableFolios)) {
                return;
            }
            // Handlers move from the old shown folios to the new ones; a folio in both lists is
            // removed and then added again.
            for (Folio folio : _displayableFolios) {
                folio.getChangedSignal().remove(_folioChangedHandler);
            }
            for (Folio folio : folios) {
                folio.getChangedSignal().add(_folioChangedHandler);
            }
            // After this point the sorted copy is never modified; the next change replaces it.
            _displayableFolios = Collections.unmodifiableList(folios);
        }
        // Dispatched after this object's lock is released, so handlers that read the list do not
        // run while holding it.
        _changedSignal.dispatch(null);
    }
}
