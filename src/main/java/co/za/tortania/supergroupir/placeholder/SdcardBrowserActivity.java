/*
 * Declares an empty public class that adds nothing to Object.
 */
package co.za.tortania.supergroupir.placeholder;

public class SdcardBrowserActivity
{
}
