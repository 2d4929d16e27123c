/*
 * Creates one AuthenticationHandler per sign-in attempt. It passes the caller's fragment and
 * progress dialog along with the injected library model and thread utilities.
 */
package co.za.tortania.supergroupir.auth;

import android.app.Dialog;

import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthenticationHandlerFactory {
	@Inject LibraryModel _libraryModel;
	@Inject ThreadUtils _threadUtils;

	@Inject
	public AuthenticationHandlerFactory() {
	}

	public AuthenticationHandler create(AuthenticationFragment fragment, Dialog progressDialog) {
		return new AuthenticationHandler(fragment, progressDialog, _libraryModel, _threadUtils);
	}
}
