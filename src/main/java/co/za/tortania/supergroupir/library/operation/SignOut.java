package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.auth.AuthenticationProvider;

import javax.inject.Inject;

/**
 * Signs out through the app's authentication provider.
 */
public class SignOut extends Operation<Void> {
    @Inject AuthenticationProvider _authenticationProvider;

    public SignOut(OperationOwner owner) {
        super(owner, true);
    }

    @Override
    protected Void work() throws Exception {
        _authenticationProvider.signOut();
        return null;
    }
}
