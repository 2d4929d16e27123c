/*
 * An empty class: it declares no fields, constructors or methods.
 */
package co.za.tortania.supergroupir;

public class WebViewActivity
{
}
