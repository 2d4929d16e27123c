/*
 * Keeps the library's folios and subscriptions in signaling maps that are loaded lazily from their
 * DAOs once, then merged or trimmed by callers that hold the current ModificationKey. update,
 * signIn, signOut and subscribe start an operation only when no state-changing operation is
 * active. registerOperation hands the key to that operation, and operationComplete clears it and
 * replaces the key, so each key validates only while its operation runs. Changes to sign-in state,
 * the active operation and whether any subscription lacks an end date are sent as PropertyChange
 * lists on the changed signal. Shared state is guarded by the instance monitor, and the two
 * AtomicBooleans double as load locks.
 */
package co.za.tortania.supergroupir.library.model;

import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.library.operation.LibraryUpdate;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.library.operation.OperationFactory;
import co.za.tortania.supergroupir.library.operation.OperationOwner;
import co.za.tortania.supergroupir.library.operation.SignIn;
import co.za.tortania.supergroupir.library.operation.SignOut;
import co.za.tortania.supergroupir.library.operation.Subscribe;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.FolioFactory;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.model.Subscription;
import co.za.tortania.supergroupir.persistence.PersistenceManager;
import co.za.tortania.supergroupir.purchasing.PurchasingService;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.signal.collection.SignalingHashMap;
import co.za.tortania.supergroupir.signal.collection.SignalingMap;
import co.za.tortania.supergroupir.utils.AssetUtils;
import co.za.tortania.supergroupir.utils.ModificationKey;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryModel implements OperationOwner {

    final AuthenticationProvider _authenticationProvider;
    @Inject AssetUtils _assetUtils;
    @Inject FolioFactory _folioFactory;
    @Inject OperationFactory _operationFactory;
    @Inject SignalFactory _signalFactory;
    @Inject BackgroundExecutor _executor;
    @Inject PersistenceManager _persistenceManager;
    @Inject SettingsService _settingsService;

    /**
     * validateKey compares against this by identity; operationComplete replaces it, so a key
     * handed to a finished operation stops working.
     */
    protected ModificationKey _modificationKey = new ModificationKey();

    // LibraryModel manages the life-cycle of any operation that it does not give out __keys__ for
    protected final SignalingHashMap<String, Operation<?>> _currentOperations = new SignalingHashMap<>();

    // NOTE: this member may be null and StateChangingOperations can be invalidated, so all accesses should always be synchronized
    // We hold on to this operation so that clients can check which op is active (and if they dispatched it, then they have the key)
    protected Operation<?> _currentStateChangingOperation = null;

    /**
     * This is both the once-only flag and the lock for the folio load, so a second caller that
     * arrives during the first load blocks until the map is filled.
     */
    private AtomicBoolean _haveLoadedFolios = new AtomicBoolean(false);
    /**
     * This plays the same role for subscriptions, and isCurrentlySubscribed also reads it without
     * the lock to decide whether to trigger the load.
     */
    protected AtomicBoolean _haveLoadedSubscriptions = new AtomicBoolean(false);

    /**
     * It is keyed by folio id, so adding a folio whose id is already present replaces the old
     * entry.
     */
    private final SignalingHashMap<String, Folio> _folios = new SignalingHashMap<>();
    private final SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> _subscriptions = new SignalingHashMap<>();

    private String _serverLastModifiedDate = null;
    /**
     * This is the subscription found with a null end date; only it carries
     * _subscriptionChangedHandler, and null means no such subscription was found.
     */
    private Subscription _activeSubscription = null;

    /**
     * Every endDate change in a batch triggers a refresh, so a list with two such changes
     * refreshes twice; other properties are ignored.
     */
    private final Signal.Handler<List<PropertyChange<Subscription>>> _subscriptionChangedHandler = new Signal.Handler<List<PropertyChange<Subscription>>>() {
        @Override
        public void onDispatch(List<PropertyChange<Subscription>> object) {
            for (PropertyChange<Subscription> change: object) {
                if (change.getPropertyName().equals("endDate")) {
                    // If a subscription gets endDate, its a hint that we should refresh our isCurrentlySubscribed state
                    refreshIsCurrentlySubscribed();
                }
            }
        }
    };

    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(Boolean object) {
            // Unboxing means a null Boolean would throw a NullPointerException here.
            boolean isAuthenticated = object;
            // The old value is not tracked but taken as the opposite of the new one, so true is
            // reported as isSignedIn going from false to true.
            _changedSignal.dispatch(PropertyChange.createList(LibraryModel.this, "isSignedIn", !isAuthenticated, isAuthenticated));
        }

    };

    /**
     * This is added with addOnce by signOut and runs after a cancelled LibraryUpdate signals its
     * removal, starting the deferred sign-out; the SignOut it returns is discarded.
     */
    private final Signal.Handler<Operation<Void>> _chainedSignOutHandler = new Signal.Handler<Operation<Void>>() {
        @Override
        public void onDispatch(Operation<Void> object) {
            _signOut();
        }
    };

    /**
     * It is held as SignalImpl so this class can dispatch, while getChangedSignal hands it out as
     * a plain Signal.
     */
    private final SignalFactory.SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;

    @Inject
    public LibraryModel(SignalFactory signalFactory, AuthenticationProvider authenticationProvider) {
        _changedSignal = signalFactory.createSignal();
        _authenticationProvider = authenticationProvider;
        // _changedSignal is created before the handler is added, so an authentication change
        // dispatched from now on already has a signal to send through.
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
    }

    public SignalingMap<String, Folio> getFolios() {
        SignalingHashMap<String, Folio> result;
        try {
            result = _getFolios();
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
            result = _folios;
        }
        return result;
    }

    private SignalingHashMap<String, Folio> _getFolios() throws SQLException {
        synchronized (_haveLoadedFolios) {
            // getAndSet raises the flag before loading, so a load that fails and is logged below
            // is never retried, and the map keeps whatever was added before the failure.
            if (!_haveLoadedFolios.getAndSet(true)) {
                synchronized (this) {
                    try {
                        for (Folio folio : Folio.getDao()) {
                            // A folio with shouldPersist false and installed version -1 is
                            // unpersisted and left out, whereas an installed version of 0 or more
                            // keeps it even when shouldPersist is false.
                            if (folio.shouldPersist() || folio.getInstalledVersion() > -1) {
                                _folios.put(folio.getId(), folio);
                            }
                            else {
                                folio.unpersist();
                            }
                        }
                    } catch (SQLException e) {
                        DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
                    }
                }
            }
        }
        return _folios;
    }

    public SignalingMap<Subscription.SubscriptionHashKey, Subscription> getSubscriptions() {
        return _getSubscriptions();
    }

    private SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> _getSubscriptions() {
        synchronized (_haveLoadedSubscriptions) {
            if (!_haveLoadedSubscriptions.getAndSet(true)) {
                try {
                    synchronized (this) {
                        for (Subscription subscription : Subscription.getDao()) {
                            _subscriptions.put(subscription.getHashKey(), subscription);
                        }
                        // The refresh re-enters _getSubscriptions on this thread, and since both
                        // locks are reentrant and the flag is already true, it gets the map back
                        // without loading again.
                        refreshIsCurrentlySubscribed();
                    }
                }
                catch (SQLException e) {
                    DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
                }
            }
        }
        return _subscriptions;
    }


    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * The caller must hold the current library key, otherwise IllegalArgumentException is thrown
     * and nothing changes.
     */
    public void addFolios(ModificationKey modificationKey, List<Folio> folios) {
        if (!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }
        try {
            // TODO make this process utilize a buffer between the list of folios received and merging them into the actually library
            Map<String, Folio> folioMap = new HashMap<>();
            // If two folios in the list share an id, the later one wins in this map before the
            // merge.
            for (Folio folio : folios) {
                folioMap.put(folio.getId(), folio);
            }
            // The lazy load runs before the merge, so the database contents can never later
            // overwrite the folios added here.
            SignalingHashMap<String, Folio> signalingFolios = _getFolios();
            synchronized (this) {
                signalingFolios.putAll(folioMap);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
        }
    }

    public void removeFolios(ModificationKey modificationKey, List<Folio> folios) {
        // Without the library key, every folio must accept the key on its own; one refusal stops
        // the check, and an empty list also ends up throwing, because the flag stays false.
        boolean wantToRemoveUndownloadedFolios = validateKey(modificationKey);
        if (!wantToRemoveUndownloadedFolios) {
            // without the library key, every folio has to accept the key
            for (Folio folio : folios) {
                wantToRemoveUndownloadedFolios = folio.validateKey(modificationKey);
                if (!wantToRemoveUndownloadedFolios) {
                    break;
                }
            }
        }
        if (!wantToRemoveUndownloadedFolios) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }
        try {
            List<String> folioIds = new ArrayList<>();
            for (Folio folio : folios) {
                folioIds.add(folio.getId());
            }
            SignalingHashMap<String, Folio> signalingFolios = _getFolios();
            synchronized (this) {
                signalingFolios.removeAll(folioIds);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
        }
    }

    /**
     * Marks exactly the folios whose product id is in productIds as entitled, and saves them.
     */
    public void setEntitledProductIds(ModificationKey modificationKey, Set<String> productIds) {
        if (!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }
        // Folios whose product id is missing from productIds are set to not entitled, so the set
        // replaces earlier entitlements rather than adding to them.
        for (Folio folio : getFolios().values()) {
            folio.setEntitled(productIds.contains(folio.getProductId()));
        }
        // persist writes every subscription and every folio, not just the folios changed above.
        persist();
    }

    public void addSubscriptions(ModificationKey modificationKey, List<Subscription> subscriptions) {
        if (!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }
        // TODO make this process utilize a buffer between the list of subscriptions received and merging them into the actually library
        Map<Subscription.SubscriptionHashKey, Subscription> subscriptionMap = new HashMap<>();
        for (Subscription subscription : subscriptions) {
            subscriptionMap.put(subscription.getHashKey(), subscription);
        }
        SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> signalingSubscriptions = _getSubscriptions();
        synchronized (this) {
            // The merge and the refresh share one lock hold, so the refresh's
            // isCurrentlySubscribed dispatch runs while this monitor is still held by the caller.
            signalingSubscriptions.putAll(subscriptionMap);
            refreshIsCurrentlySubscribed();
        }
    }

    public void removeSubscriptions(ModificationKey modificationKey, List<Subscription> subscriptions) {
        if (!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }
        List<Subscription.SubscriptionHashKey> subscriptionIds = new ArrayList<>();
        for (Subscription subscription : subscriptions) {
            subscriptionIds.add(subscription.getHashKey());
        }
        SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> signalingSubscriptions = _getSubscriptions();
        synchronized (this) {
            // The refresh drops the active subscription if it was among those removed and no other
            // subscription has a null end date.
            signalingSubscriptions.removeAll(subscriptionIds);
            refreshIsCurrentlySubscribed();
        }
    }

    /**
     * Returns null when another state-changing operation is active or the start throws
     * DoubleStartException, and otherwise the started update.
     */
    public LibraryUpdate update() {
        Operation<?> stateChangingOperation = getCurrentStateChangingOperation();
        if (stateChangingOperation == null) {
            LibraryUpdate libraryUpdate = _operationFactory.createUpdate(this);
            try {
                libraryUpdate.start(_executor);
                return libraryUpdate;
            } catch (Operation.DoubleStartException e) {
                DpsLog.w(DpsLogCategory.MODEL, e, "Unexpected double start");
            }
        }
        return null;
    }

    public SignIn signIn(String email, String password) {
        Operation<?> stateChangingOperation = getCurrentStateChangingOperation();
        if (stateChangingOperation == null) {
            SignIn signInOperation = _operationFactory.createSignIn(email, password, null);

            try {
                signInOperation.start(_executor);
                return signInOperation;
            } catch (Operation.DoubleStartException e) {
                DpsLog.w(DpsLogCategory.MODEL, e, "Unexpected double start");
            }
        }
        return null;
    }

    /**
     * If the active operation is a LibraryUpdate, it is cancelled and the sign-out is queued to
     * run once the update is removed, and null is returned; any other active operation gives null
     * with nothing queued.
     */
    public SignOut signOut(){
        Operation<?> stateChangingOperation = getCurrentStateChangingOperation();
        if (stateChangingOperation == null) {
            return _signOut();
        }
        else {
            if (stateChangingOperation instanceof LibraryUpdate) {
                // interrupt the operation and make sure that it removes it before we continue signing out
                LibraryUpdate libraryUpdate = (LibraryUpdate)stateChangingOperation;
                // The handler is added before cancel so the removal signal cannot fire before
                // anything is listening.
                libraryUpdate.getRemovedSignal().addOnce(_chainedSignOutHandler);
                stateChangingOperation.cancel();
            }
        }
        return null;
    }

    /**
     * It checks again because it also runs from the removal handler, and a sign-out starts only if
     * the slot is empty at that moment.
     */
    private SignOut _signOut(){
        Operation<?> stateChangingOperation = getCurrentStateChangingOperation();
        if (stateChangingOperation == null) {
            SignOut signOutOperation = _operationFactory.createSignOut();
            try {
                signOutOperation.start(_executor);
                return signOutOperation;
            } catch (Operation.DoubleStartException e) {
                DpsLog.w(DpsLogCategory.MODEL, e, "Unexpected double start");
            }
        }
        return null;
    }

    public Subscribe subscribe(String productIdentifier, PurchasingService.PurchaseResponse purchaseResponse)
    {
        Operation<?> stateChangingOperation = getCurrentStateChangingOperation();
        if (stateChangingOperation == null) {
            Subscribe subscribeOperation = _operationFactory.createSubscribe(this, productIdentifier, purchaseResponse);
            try {
                subscribeOperation.start(_executor);
            } catch (Operation.DoubleStartException e) {
                DpsLog.w(DpsLogCategory.MODEL, e, "Unexpected double start");
            }
            // Unlike update, signIn and signOut, this returns the operation even when start threw
            // DoubleStartException.
            return subscribeOperation;
        }
        return null;
    }

    /**
     * It is synchronized because operationComplete swaps _modificationKey under the same monitor,
     * so a check never sees a half-replaced key.
     */
    public synchronized boolean validateKey(ModificationKey key) {
        return key == _modificationKey;
    }

    public synchronized Operation<?> getCurrentStateChangingOperation() {
        return _currentStateChangingOperation;
    }

    @Override
    public synchronized void registerOperation(Operation<?> operation) {
        List<PropertyChange<LibraryModel>> changes = null;
        // Only a state-changing operation receives the key and takes the single slot; a second one
        // throws before anything is stored, and other operations are just tracked by id.
        if (operation.isStateChanging()) {
            if (_currentStateChangingOperation != null) {
                throw new IllegalArgumentException("Cannot add a StateChanging Operation when one already exists");
            }
            _currentStateChangingOperation = operation;
            operation.provideKey(_modificationKey);
            changes = PropertyChange.createList(this, "currentStateChangingOperation", null, _currentStateChangingOperation);
        }
        _currentOperations.put(operation.getId(), operation);
        if (changes != null) {
            // The change is dispatched after the map update while the monitor is still held, so
            // handlers see the new operation already registered.
            _changedSignal.dispatch(changes);
        }
    }

    @Override
    public synchronized void operationComplete(Operation<?> operation) {
        _currentOperations.remove(operation.getId());
        // The identity test means completing any other operation only removes it from
        // _currentOperations and leaves the key unchanged.
        if (_currentStateChangingOperation == operation) {
            // set the current operation to null and invalidate the last key
            _currentStateChangingOperation = null;
            // The fresh key makes the finished operation's key fail validateKey from now on.
            _modificationKey = new ModificationKey();
            List<PropertyChange<LibraryModel>> changes = PropertyChange.createList(this, "currentStateChangingOperation", operation, null);
            _changedSignal.dispatch(changes);
        }
    }

    public synchronized String getServerLastModifiedDate() {
        return _serverLastModifiedDate;
    }

    /**
     * The date is stored as given, with no parsing, once the key check passes.
     */
    public void setServerLastModifiedDate(ModificationKey modificationKey, String serverLastModifiedDate) {
        if (!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }
        synchronized (this) {
            _serverLastModifiedDate = serverLastModifiedDate;
        }
    }

    public boolean isSignedIn() {
        return _authenticationProvider.isAuthenticated();
    }

    public boolean isCurrentlySubscribed() {
        if (!_haveLoadedSubscriptions.get()) {
            // This forces the lazy subscription load so _activeSubscription reflects the database
            // before it is read.
            _getSubscriptions();
        }
        return _activeSubscription != null;
    }

    private void refreshIsCurrentlySubscribed() {
        SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> subscriptions = _getSubscriptions();
        boolean notify = false;
        boolean newValue = false;
        synchronized (this) {
            // The first subscription in map order with a null end date becomes active, and the
            // handler moves to it from the previous one. For example, if the only such
            // subscription gains an end date, the loop finds none, the handler is removed, and
            // false is reported.
            for (Subscription subscription : subscriptions.values()) {
                if (subscription.getEndDate() == null) {
                    newValue = true;
                    if (_activeSubscription != subscription) {
                        if (_activeSubscription != null) {
                            _activeSubscription.getChangedSignal().remove(_subscriptionChangedHandler);
                        }
                        _activeSubscription = subscription;
                        _activeSubscription.getChangedSignal().add(_subscriptionChangedHandler);
                        notify = true;
                    }
                    break;
                }
            }
            if (!newValue) {
                if (_activeSubscription != null) {
                    _activeSubscription.getChangedSignal().remove(_subscriptionChangedHandler);
                    _activeSubscription = null;
                    notify = true;
                }
            }
        }
        // The dispatch is outside this method's own block, but callers such as addSubscriptions
        // may still hold the monitor. The old value is given as the opposite of newValue.
        if (notify) {
            List<PropertyChange<LibraryModel>> changedProperties = PropertyChange.createList(this, "isCurrentlySubscribed", !newValue, newValue);
            _changedSignal.dispatch(changedProperties);
        }
    }

    public void persist() {
        try {
            // Subscriptions are written before folios; an SQLException anywhere in this try ends
            // the whole pass, so later items are not written and the error is only logged.
            for(Subscription sub : _getSubscriptions().values()) {
                sub.persist();
            }
            for(Folio folio : _getFolios().values()) {
                folio.persist();
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Error when trying to persist LibraryModel state to database");
        }
    }
}
