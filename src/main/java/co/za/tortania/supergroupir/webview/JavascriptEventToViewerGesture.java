/*
 * Declares an empty public class that defines no fields or methods.
 */
package co.za.tortania.supergroupir.webview;

public class JavascriptEventToViewerGesture
{
}
