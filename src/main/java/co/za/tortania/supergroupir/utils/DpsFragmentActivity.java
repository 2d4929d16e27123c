/*
 * Base for support-fragment activities. It registers itself as MainApplication's current activity
 * on resume and clears that on pause, only while it is still the one registered.
 */
package co.za.tortania.supergroupir.utils;

import android.support.v4.app.FragmentActivity;

import co.za.tortania.supergroupir.MainApplication;

/**
 * Base of the activities that host support fragments. It is the application's current activity
 * while it is in front.
 */
public class DpsFragmentActivity extends FragmentActivity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}

	@Override
	protected void onPause()
	{
		// Another activity may already have reported itself; only this one is cleared.
		if (MainApplication.getCurrentActivity() == this)
			MainApplication.setCurrentActivity(null);
		super.onPause();
	}
}
