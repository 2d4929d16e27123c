/*
 * Checks the usage-data opt-in: the library fragment's prompt writes the answer to preferences and
 * to the tracker, is shown only once, and the settings switch flips the same value; and tracking
 * events are dropped until tracking is enabled, counted through log lines.
 */
package co.za.tortania.supergroupir.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Switch;

import co.za.tortania.supergroupir.HtmlLibraryFragment;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.library.settings.SettingsActivity;
import co.za.tortania.supergroupir.utils.PreferencesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UsageDataOptInTest {

    @Test
    public void promptAsksOnceAndTheSettingsSwitchChangesTheSameAnswer() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The fragment is hosted in a plain Activity, so the prompt checked below comes from the
        // fragment rather than from LibraryActivity.
        controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, new HtmlLibraryFragment()).commit();
        controller.get().getFragmentManager().executePendingTransactions();

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive button is the opt-in answer.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        PreferencesService preferences = MainApplication.getApplication().getApplicationGraph().get(PreferencesService.class);
        TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
        // Boolean.TRUE rather than null shows that an answer was stored.
        assertEquals(Boolean.TRUE, preferences.getBoolean(R.string.pref_send_usage_data));
        assertTrue(tracker.getTrackerEnabled());

        // Pausing and resuming must not show the prompt again, so only one dialog has ever been
        // shown.
        controller.pause().resume();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        Switch usageDataSwitch = (Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.send_usage_data_switch);
        assertTrue(usageDataSwitch.isChecked());
        // One click turns the switch off, and both the stored preference and the tracker follow.
        usageDataSwitch.performClick();
        assertEquals(Boolean.FALSE, preferences.getBoolean(R.string.pref_send_usage_data));
        assertFalse(tracker.getTrackerEnabled());
    }

    @Test
    public void eventsAreDroppedUntilTheUserOptsIn() {
        // Each test gets a new application, so no answer is stored yet and the first event must be
        // dropped.
        TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
        tracker.trackCustom(TrackEventType.CUSTOM_EVENT1, "p1", "", "", "", "", "");
        assertEquals(0, omnitureEvents());
        tracker.setTrackerEnabled(true);
        tracker.trackCustom(TrackEventType.CUSTOM_EVENT1, "p1", "", "", "", "", "");
        assertEquals(1, omnitureEvents());
    }

    /**
     * Counts ANALYTICS log lines whose message starts with the event prefix, one per event sent.
     */
    private static int omnitureEvents() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ANALYTICS")) {
            count += item.msg.startsWith("Omniture event") ? 1 : 0;
        }
        return count;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
