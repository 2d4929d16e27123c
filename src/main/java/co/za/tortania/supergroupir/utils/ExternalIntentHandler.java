/*
 * Checks whether any installed activity resolves an ACTION_VIEW intent for a URI, without starting
 * anything.
 */
package co.za.tortania.supergroupir.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Answers whether some installed app can view a URI.
 */
@Singleton
public class ExternalIntentHandler {

    @Inject
    public ExternalIntentHandler(Context context) {
        _context = context;
    }

    public boolean canHandleUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // True when at least one activity matches; the flags are 0.
        return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private final Context _context;
}
