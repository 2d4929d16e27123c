/*
 * Declares the StorageSelectorFragment type in the settings package, with no members.
 */
package co.za.tortania.supergroupir.library.settings;

public class StorageSelectorFragment
{
}
