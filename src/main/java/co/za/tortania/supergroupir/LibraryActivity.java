/*
 * Main library screen. It picks an HTML or a native library fragment depending on whether the HTML
 * library asset is available and starts a library refresh. It also shows the sign-in dialog on
 * request and routes sign-in either to the library fragment or to the library model. Its fields
 * are injected from the application graph in the constructor, so they are ready before onCreate
 * uses them.
 */
package co.za.tortania.supergroupir;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import co.za.tortania.supergroupir.auth.AuthProgressDialogFactory;
import co.za.tortania.supergroupir.auth.AuthenticationFragment;
import co.za.tortania.supergroupir.auth.AuthenticationHandlerFactory;
import co.za.tortania.supergroupir.auth.ISignInHandler;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.SignIn;
import co.za.tortania.supergroupir.purchasing.PurchasingActivity;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.utils.AssetUtils;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.ExternalIntentHandler;
import co.za.tortania.supergroupir.utils.NetworkUtils;

import javax.inject.Inject;

public class LibraryActivity extends PurchasingActivity implements ISignInHandler
{
	@Inject LibraryModel _libraryModel;					
	@Inject ExternalIntentHandler _externalIntentHandler;
	@Inject DeviceUtils _deviceUtils;	
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject NetworkUtils _networkUtils; 	
	@Inject SettingsService _settingsService;
	@Inject AssetUtils _assetUtils;
		
	public LibraryActivity()
	{	
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Finish when started in a new task without being that task's root activity
		if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK)
		{
			DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
			finish();
			return;
		}
		// Orientation is locked before the layout is set, and only after the task check, so a
		// finishing activity does no further setup.
		_deviceUtils.setOrientationFromManifestLock(this);
		super.setContentView(R.layout.library_activity);
		
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		//Reload the library fragment or create a new one.
		Fragment fragment = fragmentManager.findFragmentByTag("libraryFragmentTag");
		// An existing fragment under this tag is reused, so the HTML or native choice made when it
		// was first created stays in force.
		if(fragment == null)
		{
			if(isHTMLLibraryEnabled())
				fragment = new HtmlLibraryFragment();
			else
				fragment = new NativeLibraryFragment();
		}	
		
		// This tag is the one signIn later uses to look up the library fragment.
		transaction.replace(R.id.library_container, fragment, "libraryFragmentTag");
		transaction.commit();

		// Fetches the publisher's library; the HTML and the native library both follow the model's
		// folios.
		_libraryModel.update();
	}

	public void showAuthentication()
	{
		FragmentManager fragMgr = getFragmentManager();			
		// The tag check stops a second sign-in dialog from being stacked when this is called while
		// one is already showing.
		if (fragMgr.findFragmentByTag("authDialog") == null)
		{	
			//show authentication dialog
			AuthenticationFragment authFragment = new AuthenticationFragment();
			authFragment.show(fragMgr, "authDialog");

			// Runs the show transaction now, so a call that follows right away finds the dialog by
			// its tag.
			fragMgr.executePendingTransactions();
		}				
	}
	/**
	 * Returns true whenever the HTML library asset is available, the same test that chooses the
	 * HTML fragment.
	 */
	public boolean shouldDisableNativeAlert()
	{
		return isHTMLLibraryEnabled();
	}
	
	private boolean isHTMLLibraryEnabled()
	{
		return _assetUtils.isHtmlLibraryAvailable();
	}

	@Override
	public SignIn signIn(final String username, final String password)
	{		
		//Check if library fragment can return a Signin Operation for this username and password
		Fragment libraryFragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
		SignIn signIn = (libraryFragment instanceof ISignInHandler) ? ((ISignInHandler)libraryFragment).signIn(username, password) : _libraryModel.signIn(username, password);
		// The caller receives null in this case, and a later sign-in is started from the handler
		// below.
		if(signIn == null)
		{
			// Retry once the current state changing operation has been removed
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler()
			{
				@Override
				public void onDispatch(Object value)
				{
					// Calls signIn again with the same credentials, which registers another
					// one-shot handler if it still gets null.
					LibraryActivity.this.signIn(username, password);
				}
			});
		}
		
		return signIn;
	}
}
