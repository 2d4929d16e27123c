/*
 * At start, compares the viewer version stored in the default shared preferences with the running
 * one. When the stored version is missing or older, it opens the database for writing, which lets
 * the open helper create its tables, then stores the current version. The open helper comes
 * through a Provider, so it is built only when an upgrade runs.
 */
package co.za.tortania.supergroupir.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.utils.Version;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Brings stored state up to the running viewer version at start.
 */
@Singleton
public class UpgradeHelper
{
	/**
	 * Preference key that holds the version string of the last completed upgrade.
	 */
	static final String VIEWER_VERSION_KEY = "viewerVersion";

	private final Context _context;
	private final Provider<ApplicationOpenHelper> _openHelper;

	@Inject
	public UpgradeHelper(Context context, Provider<ApplicationOpenHelper> openHelper)
	{
		_context = context;
		_openHelper = openHelper;
	}

	/**
	 * When the stored viewer version is missing or older than this one, opens the database (which
	 * creates its tables) and stores the current version.
	 */
	public void upgradeViewer()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
		String stored = preferences.getString(VIEWER_VERSION_KEY, null);
		if (stored != null && Version.fromString(stored).compareTo(MainApplication.VIEWER_VERSION) >= 0)
			return;
		DpsLog.d(DpsLogCategory.DATABASE, "Upgrading the viewer from %s to %s", stored, MainApplication.VIEWER_VERSION);
		// Runs before the version is stored. If opening throws, the version is not written and the
		// upgrade runs again at the next start.
		_openHelper.get().getWritableDatabase();
		// commit writes synchronously before upgradeViewer returns.
		preferences.edit().putString(VIEWER_VERSION_KEY, MainApplication.VIEWER_VERSION.toString()).commit();
	}
}
