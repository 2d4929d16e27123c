/*
 * Extends MainApplication only in onTerminate, where the ORMLite helper is released before the
 * inherited termination runs.
 */
package co.za.tortania.supergroupir;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * The application of every test: ORMLite keeps its helper in a static, so each test's application
 * releases it when Robolectric terminates the application, and the next test opens its own database.
 */
public class TestMainApplication extends MainApplication
{
	@Override
	public void onTerminate()
	{
		OpenHelperManager.releaseHelper();
		super.onTerminate();
	}
}
