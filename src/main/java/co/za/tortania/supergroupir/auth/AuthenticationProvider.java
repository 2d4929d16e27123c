/*
 * The contract for signing in and out that the SignIn operation depends on. signIn blocks and
 * reports failure through ViewerException, while changes of state arrive on the signal.
 */
package co.za.tortania.supergroupir.auth;

import co.za.tortania.supergroupir.ViewerException;
import co.za.tortania.supergroupir.signal.Signal;

/**
 * Signs the reader in and out. The app's provider is chosen by ApplicationModule from the
 * settings.
 */
public interface AuthenticationProvider {
	/**
	 * Dispatches the new state each time it changes.
	 */
	Signal<Boolean> getAuthenticationChangedSignal();

	boolean isAuthenticated();

	/**
	 * Blocks until the sign-in has ended; called off the main thread by the SignIn operation. A
	 * failed sign-in throws with the code that tells why and leaves the state as it was.
	 */
	void signIn(String user, String password) throws ViewerException;

	void signOut();
}
