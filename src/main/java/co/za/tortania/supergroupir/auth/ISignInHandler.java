package co.za.tortania.supergroupir.auth;

import co.za.tortania.supergroupir.library.operation.SignIn;

/**
 * Starts a sign-in for the authentication dialog.
 */
public interface ISignInHandler {
	/**
	 * Returns the started operation, or null when it could not start now.
	 */
	SignIn signIn(String username, String password);
}
