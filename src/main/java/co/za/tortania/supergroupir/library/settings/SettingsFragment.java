/*
 * Inflates the settings layout and binds its usage-data switch to TrackerService. The switch
 * starts at getTrackerEnabled(), and every toggle calls setTrackerEnabled().
 */
package co.za.tortania.supergroupir.library.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.analytics.TrackerService;

import javax.inject.Inject;

/**
 * The "send anonymous usage data" switch. It shows and sets the same preference that the opt-in
 * prompt answers.
 */
public class SettingsFragment extends Fragment {
    @Inject TrackerService _trackerService;

    public SettingsFragment() {
        // Injection happens in the constructor, so the tracker service is set before onCreateView,
        // including when the system re-creates the fragment through this constructor.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.settings_fragment, container, false);

        Switch usageDataSwitch = (Switch) view.findViewById(R.id.send_usage_data_switch);
        // The checked state is set before the listener is attached, so showing the current value
        // does not write it back.
        usageDataSwitch.setChecked(_trackerService.getTrackerEnabled());
        usageDataSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                _trackerService.setTrackerEnabled(isChecked);
            }
        });

        return view;
    }
}
