/*
 * Turns the end of a SignIn operation into dialog updates. start adds a listener to the library
 * model's change signal; when currentStateChangingOperation becomes a SignIn, the listener removes
 * itself and waits once for that operation's removal. The removal is handled on the UI thread.
 * There the progress dialog is closed and, if the fragment is still added, the error code is
 * mapped to a message, or the dialog is dismissed when there is no error.
 */
package co.za.tortania.supergroupir.auth;

import android.app.Dialog;

import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.ViewerException;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.library.operation.SignIn;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import java.util.List;

/**
 * Follows one sign-in of the authentication dialog and shows its outcome: it closes the progress
 * dialog, then closes the authentication dialog on success or shows there why the sign-in failed.
 */
public class AuthenticationHandler {
	private final AuthenticationFragment _fragment;
	private final Dialog _progressDialog;
	private final LibraryModel _libraryModel;
	private final ThreadUtils _threadUtils;

	/**
	 * Waits for the model to register a SignIn. That is the dialog's own sign-in or, when another
	 * state-changing operation was running, the retry that LibraryActivity.signIn starts once that
	 * operation is removed. Registration happens before the work runs, so no outcome is missed.
	 */
	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _modelChangedHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
			for (PropertyChange<LibraryModel> change : changes) {
				if (change.getPropertyName().equals("currentStateChangingOperation") && change.getNewValue() instanceof SignIn) {
					// Removed as soon as a SignIn appears, so a later SignIn does not reach this
					// handler again.
					_libraryModel.getChangedSignal().remove(this);
					((SignIn) change.getNewValue()).getRemovedSignal().addOnce(_signInRemovedHandler);
				}
			}
		}
	};

	private final Signal.Handler<Operation<Void>> _signInRemovedHandler = new Signal.Handler<Operation<Void>>() {
		@Override
		public void onDispatch(final Operation<Void> signIn) {
			// The sign-in work runs off the main thread, so the dialog updates are posted to the
			// UI thread.
			_threadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showOutcome(signIn.getError());
				}
			});
		}
	};

	AuthenticationHandler(AuthenticationFragment fragment, Dialog progressDialog, LibraryModel libraryModel, ThreadUtils threadUtils) {
		_fragment = fragment;
		_progressDialog = progressDialog;
		_libraryModel = libraryModel;
		_threadUtils = threadUtils;
	}

	/**
	 * Call before the sign-in is started.
	 */
	public void start() {
		_libraryModel.getChangedSignal().add(_modelChangedHandler);
	}

	private void showOutcome(ViewerException error) {
		// Dismissed first, even when the fragment is gone, so the progress dialog is not left
		// showing.
		_progressDialog.dismiss();
		// A fragment that was removed in the meantime has no view to update.
		if (!_fragment.isAdded()) {
			return;
		}
		if (error == null) {
			// Allowing state loss lets the dismissal go through even after the activity has saved
			// its state.
			_fragment.dismissAllowingStateLoss();
			return;
		}
		switch (error.getErrorCode()) {
			case INVALID_CREDENTIALS:
				_fragment.showError(R.string.auth_error_credentials);
				break;
			case INVALID_ARGUMENTS:
				_fragment.showError(R.string.auth_error_missing);
				break;
			case NETWORK_UNAVAILABLE:
				_fragment.showError(R.string.auth_error_network);
				break;
			// Any other error code gets the general service message.
			default:
				_fragment.showError(R.string.auth_error_service);
				break;
		}
	}
}
