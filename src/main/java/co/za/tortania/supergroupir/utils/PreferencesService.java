/*
 * Reads and writes boolean settings in the app's default SharedPreferences, keyed by the text that
 * the context resolves for a string resource id on each call.
 */
package co.za.tortania.supergroupir.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's default shared preferences, keyed by the text of a string resource.
 */
@Singleton
public class PreferencesService {

    @Inject
    public PreferencesService(Context context) {
        _context = context;
        _preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null when no value is stored.
     */
    public Boolean getBoolean(int resId) {
        String key = _context.getString(resId);
        // Checking contains first is what lets a stored false differ from a missing key; the false
        // default here is never returned.
        return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
    }

    public void setBoolean(int resId, boolean value) {
        _preferences.edit().putBoolean(_context.getString(resId), value).apply();
    }

    private final Context _context;
    private final SharedPreferences _preferences;
}
