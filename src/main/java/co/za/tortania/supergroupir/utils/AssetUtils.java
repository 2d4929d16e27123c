/*
 * Answers two questions about what ships with the app: whether the HtmlLibrary asset folder holds
 * index.html, and whether the settings service turns on the EntitlementBanner flag.
 */
package co.za.tortania.supergroupir.utils;

import android.content.Context;

import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Answers what the publisher's assets (and their settings.xml) hold.
 */
@Singleton
public class AssetUtils {
    private final Context _context;
    private final SettingsService _settingsService;

    @Inject
    public AssetUtils(Context context, SettingsService settingsService) {
        _context = context;
        _settingsService = settingsService;
    }

    public boolean isHtmlLibraryAvailable() {
        try {
            // Lists only the top level of HtmlLibrary, so an index.html in a subfolder does not
            // count. A listing failure is logged and read as unavailable.
            return Arrays.asList(_context.getAssets().list("HtmlLibrary")).contains("index.html");
        } catch (IOException e) {
            DpsLog.w(DpsLogCategory.CONFIGURATION, e, "Could not list the HTML library assets");
            return false;
        }
    }

    /**
     * The sign-in banner is available when the settings asset turns it on.
     */
    public boolean evaluateBannerAvailability() {
        // A missing or null setting reads as false, since only Boolean.TRUE passes.
        return Boolean.TRUE.equals(_settingsService.getBoolean("EntitlementBanner"));
    }
}
