/*
 * Calls the provider's signIn with the stored credentials, then recomputes the entitled product
 * ids with LibraryUpdate's helper and gives them to the injected library model under this
 * operation's key.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs in through the app's authentication provider. It is state changing, so it never runs
 * beside a library update; a failed sign-in leaves its reason in getError(). A sign-in marks
 * exactly the library's folios that the account is entitled to.
 */
public class SignIn extends Operation<Void> {
    @Inject AuthenticationProvider _authenticationProvider;
    /**
     * Injected from the graph, so this is the library model even when some other owner was passed
     * in.
     */
    @Inject LibraryModel _libraryModel;
    private final String _username;
    private final String _password;

    public SignIn(OperationOwner owner, String username, String password) {
        super(owner, true);
        _username = username;
        _password = password;
    }

    @Override
    protected Void work() throws Exception {
        // If this throws, the work ends before the model is touched.
        _authenticationProvider.signIn(_username, _password);
        _libraryModel.setEntitledProductIds(getKey(), LibraryUpdate.getEntitledProductIds(_authenticationProvider));
        return null;
    }
}
