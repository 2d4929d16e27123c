/*
 * Activity base that registers itself as MainApplication's current activity on resume. On pause it
 * clears that registration, but only while it is still the one registered.
 */
package co.za.tortania.supergroupir.purchasing;

import android.app.Activity;

import co.za.tortania.supergroupir.MainApplication;

/**
 * Base of the activities that can start a purchase. It is the application's current activity while
 * it is in front.
 */
public class PurchasingActivity extends Activity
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
