/*
 * Groups the runnables that carry out overlay actions. OpenLinkActionTask either opens its link at
 * once, or first shows a dialog with the link and opens it only when OK is pressed. The link goes
 * either to InAppBrowserActivity or to any app that handles ACTION_VIEW for it.
 */
package co.za.tortania.supergroupir.content.overlays.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import co.za.tortania.supergroupir.InAppBrowserActivity;
import co.za.tortania.supergroupir.foliomodel.OpenLinkAction;

/**
 * The tasks that carry out overlay actions.
 */
public class OverlayActionTasks {
    public static class ParallelActionTask {
    }

    /**
     * Opens a link in the in-app browser or, when the link is not for the application, in whatever
     * outside app handles it; asks the reader first when the action wants confirmation.
     */
    public static class OpenLinkActionTask implements Runnable {
        private final OpenLinkAction _action;
        private final Context _context;

        public OpenLinkActionTask(OpenLinkAction action, Context context) {
            _action = action;
            _context = context;
        }

        @Override
        public void run() {
            // Without confirmation, the link opens at once on the calling thread. With
            // confirmation, run returns as soon as the dialog is shown, and openLink runs later
            // from the OK click.
            if (!_action.confirm) {
                openLink();
                return;
            }
            // The dialog shows the raw URI, so the reader sees exactly what will be opened. Cancel
            // closes the dialog without opening anything.
            new AlertDialog.Builder(_context)
                .setMessage(_action.uri)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLink();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        }

        private void openLink() {
            // openInApplication picks an explicit intent to the in-app browser. Otherwise an
            // implicit VIEW intent lets the system choose the handler from the URI's scheme.
            Intent intent = _action.openInApplication
                ? new Intent(_context, InAppBrowserActivity.class) : new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(_action.uri));
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context.
            if (!(_context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            _context.startActivity(intent);
        }
    }
}
