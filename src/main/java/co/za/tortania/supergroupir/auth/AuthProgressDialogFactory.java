/*
 * Creates and shows the sign-in progress dialog; AuthenticationFragment hands it to
 * AuthenticationHandler, which dismisses it when the sign-in ends.
 */
package co.za.tortania.supergroupir.auth;

import android.app.Activity;
import android.app.ProgressDialog;

import co.za.tortania.supergroupir.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthProgressDialogFactory {
	@Inject
	public AuthProgressDialogFactory() {
	}

	/**
	 * Shows a progress dialog that the reader cannot cancel; the caller dismisses it.
	 */
	public ProgressDialog show(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.auth_progress));
		// Not cancellable, so the back button cannot hide the progress while the sign-in still
		// runs.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
