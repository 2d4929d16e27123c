/*
 * An activity whose whole content area is the settings fragment, which is placed in
 * android.R.id.content.
 */
package co.za.tortania.supergroupir.library.settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * The settings screen: holds one SettingsFragment.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // replace first removes any fragment already in the content container, then adds this
            // one.
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
