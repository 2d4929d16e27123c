/*
 * Shows the HTML library screen and, each time it resumes, may ask the user whether to send
 * anonymous usage data. Its services are injected from the application's object graph in the
 * constructor, so the graph must exist before this fragment is created.
 */
package co.za.tortania.supergroupir;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.za.tortania.supergroupir.analytics.TrackerServiceUtils;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment
{
	@Inject TrackerServiceUtils _trackerServiceUtils;
	@Inject SettingsService _settingsService;
	@Inject PreferencesService _preferencesService;
	
	public HtmlLibraryFragment()
	{
		// Fills the three @Inject fields, which onResume reads later.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		
		setRetainInstance(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		Boolean enableSendAnonymousUsageDataPromptShow = _settingsService.getBoolean("Analytics/ShowOptInDialog");		
		// A missing setting comes back as null and counts as false, so no prompt is shown.
		if (enableSendAnonymousUsageDataPromptShow != null && enableSendAnonymousUsageDataPromptShow.booleanValue())
		{
			// Only prompt when the user has not yet answered the usage data question
			Boolean enableSendAnonymousUsageData = _preferencesService.getBoolean(R.string.pref_send_usage_data);
			// A stored answer of either true or false skips the prompt.
			if (enableSendAnonymousUsageData == null)
				_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        return inflater.inflate(R.layout.html_library_fragment, container, false);
	}
}
