/*
 * Calls the provider's signOut, then recomputes the entitled product ids the same way SignIn does
 * and passes them to the injected model under this operation's key. If signOut throws, the ids are
 * not recomputed.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs out through the app's authentication provider; no folio of the library stays entitled.
 */
public class SignOut extends Operation<Void> {
    @Inject AuthenticationProvider _authenticationProvider;
    @Inject LibraryModel _libraryModel;

    public SignOut(OperationOwner owner) {
        super(owner, true);
    }

    @Override
    protected Void work() throws Exception {
        _authenticationProvider.signOut();
        _libraryModel.setEntitledProductIds(getKey(), LibraryUpdate.getEntitledProductIds(_authenticationProvider));
        return null;
    }
}
