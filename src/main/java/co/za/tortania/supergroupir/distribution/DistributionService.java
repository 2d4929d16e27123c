/*
 * Tracks the viewer's sign-in state as a single in-memory flag. signIn has
 * EntitlementService.requestToken check the credentials and then discards the token. signOut
 * clears the flag. Both go through setAuthenticated, which updates the flag under this object's
 * lock and dispatches the change signal only when the value actually flips.
 */
package co.za.tortania.supergroupir.distribution;

import co.za.tortania.supergroupir.ViewerException;
import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.entitlement.DirectEntitlementService;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The authentication provider of the content viewer. It checks the credentials with the same
 * sign-in server but keeps no token: it only knows whether someone is signed in, until sign-out
 * or the end of the process.
 */
@Singleton
public class DistributionService implements AuthenticationProvider {
	private final DirectEntitlementService _directEntitlementService;
	private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
	/**
	 * The flag is guarded by this object's lock. It starts false in every process because nothing
	 * stores it.
	 */
	private boolean _authenticated = false;

	@Inject
	public DistributionService(SignalFactory signalFactory, DirectEntitlementService directEntitlementService) {
		_directEntitlementService = directEntitlementService;
		_authenticationChangedSignal = signalFactory.createSignal();
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	@Override
	public synchronized boolean isAuthenticated() {
		return _authenticated;
	}

	@Override
	public void signIn(String user, String password) throws ViewerException {
		// requestToken throws when the sign-in fails, so the flag is set only after a successful
		// check.
		EntitlementService.requestToken(_directEntitlementService, user, password);
		setAuthenticated(true);
	}

	@Override
	public void signOut() {
		setAuthenticated(false);
	}

	private void setAuthenticated(boolean authenticated) {
		synchronized (this) {
			if (_authenticated == authenticated) {
				return;
			}
			_authenticated = authenticated;
		}
		// The signal is dispatched outside the lock, so listeners can call isAuthenticated without
		// waiting. A repeated signIn or signOut returns early and dispatches nothing.
		_authenticationChangedSignal.dispatch(authenticated);
	}
}
