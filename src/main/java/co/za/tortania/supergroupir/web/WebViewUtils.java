/*
 * Declares an empty public class with no fields, methods or state.
 */
package co.za.tortania.supergroupir.web;

public class WebViewUtils
{
}
