/*
 * Builds each operation with new, then has the Dagger object graph fill its @Inject fields before
 * returning it, so an operation that reads injected services must come from here. SignIn and
 * SignOut fall back to the LibraryModel held by the graph.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.purchasing.PurchasingService;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the operations and injects their fields from the object graph.
 */
@Singleton
public class OperationFactory {
    @Inject ObjectGraph _graph;

    @Inject
    public OperationFactory() {
    }

    public LibraryUpdate createUpdate(LibraryModel model) {
        return inject(new LibraryUpdate(model));
    }

    /**
     * A null owner means the library model.
     */
    public SignIn createSignIn(String username, String password, OperationOwner owner) {
        return inject(new SignIn(owner != null ? owner : _graph.get(LibraryModel.class), username, password));
    }

    public SignOut createSignOut() {
        return inject(new SignOut(_graph.get(LibraryModel.class)));
    }

    public Subscribe createSubscribe(LibraryModel model, String productId, PurchasingService.PurchaseResponse response) {
        // The one model is passed both as the owner and as the model that receives the
        // subscription.
        return inject(new Subscribe(model, model, productId, response));
    }

    private <T extends Operation<?>> T inject(T operation) {
        _graph.inject(operation);
        return operation;
    }
}
