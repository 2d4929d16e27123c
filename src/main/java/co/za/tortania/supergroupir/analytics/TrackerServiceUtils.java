/*
 * Shows a yes/no dialog, one at a time, and stores the answer as the tracking preference. The
 * singleton keeps the open dialog in _prompt, so a second call while it shows does nothing. Either
 * button clears _prompt and calls setTrackerEnabled, with true only for the positive button.
 */
package co.za.tortania.supergroupir.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import co.za.tortania.supergroupir.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Asks the user whether anonymous usage data may be sent.
 */
@Singleton
public class TrackerServiceUtils {

    @Inject
    public TrackerServiceUtils(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    /**
     * Shows the question unless it is already showing. The dialog can't be cancelled: only an
     * answer closes it, and the answer is stored through TrackerService.
     */
    public void showEnableUsageTrackerPrompt(Activity activity) {
        // A dialog that closed some other way without an answer leaves _prompt set but not
        // showing, so a new one replaces it.
        if (_prompt != null && _prompt.isShowing()) {
            return;
        }

        DialogInterface.OnClickListener answerListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared first so a later call can show a new prompt; the AlertDialog closes
                // itself after a button click.
                _prompt = null;
                _trackerService.setTrackerEnabled(which == DialogInterface.BUTTON_POSITIVE);
            }
        };

        _prompt = new AlertDialog.Builder(activity)
                .setTitle(R.string.usage_prompt_title)
                .setMessage(R.string.usage_prompt_message)
                .setPositiveButton(R.string.usage_prompt_yes, answerListener)
                .setNegativeButton(R.string.usage_prompt_no, answerListener)
                .setCancelable(false)
                .show();
    }

    private final TrackerService _trackerService;
    private AlertDialog _prompt = null;
}
