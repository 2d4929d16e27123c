/*
 * Collects a user name and password and starts a sign-in whose outcome comes back through
 * AuthenticationHandler. A tap hides the old error and shows a progress dialog. It then registers
 * a handler on the library model before asking the activity to sign in, so the handler sees the
 * SignIn operation appear. The handler later calls showError, or dismisses this dialog on success.
 */
package co.za.tortania.supergroupir.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;

import javax.inject.Inject;

/**
 * The sign-in dialog: user name, password and a sign in button. The sign-in itself is started by
 * the activity, which must be an ISignInHandler.
 */
public class AuthenticationFragment extends DialogFragment {
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;

	private EditText _userName;
	private EditText _password;
	private TextView _message;

	public AuthenticationFragment() {
		// Injection in the constructor fills both factories before onCreateView or signIn uses
		// them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(R.string.auth_title);
		View view = inflater.inflate(R.layout.authentication_fragment, container, false);
		_userName = (EditText) view.findViewById(R.id.auth_user_name);
		_password = (EditText) view.findViewById(R.id.auth_password);
		_message = (TextView) view.findViewById(R.id.auth_message);
		view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
		return view;
	}

	private void signIn() {
		// Clears the last failure's message first; the cast below requires the hosting activity to
		// implement ISignInHandler.
		_message.setVisibility(View.GONE);
		// The handler follows the sign-in the activity starts now, or the retry it starts later
		// when another operation is running, so the operation returned here is not needed.
		_authenticationHandlerFactory.create(this, _authProgressDialogFactory.show(getActivity())).start();
		((ISignInHandler) getActivity()).signIn(_userName.getText().toString(), _password.getText().toString());
	}

	/**
	 * Shows why the sign-in failed; the dialog stays open for another try.
	 */
	public void showError(int messageId) {
		_message.setText(messageId);
		_message.setVisibility(View.VISIBLE);
	}
}
