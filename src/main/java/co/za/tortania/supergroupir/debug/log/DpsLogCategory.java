/*
 * Lists the log categories, and each constant's name becomes the tag of its log lines.
 */
package co.za.tortania.supergroupir.debug.log;

/**
 * Log categories; each is used as the android.util.Log tag.
 */
public enum DpsLogCategory
{
	ACTIVITY,
	DATABASE,
	MODEL,
	JS_BRIDGE,
	OVERLAYS,
	ENTITLEMENT,
	NETWORK,
	ANALYTICS,
	LIBRARY,
	OPERATION,
	CONFIGURATION,
	PURCHASING,
	WEBVIEW,
	PDF
}
