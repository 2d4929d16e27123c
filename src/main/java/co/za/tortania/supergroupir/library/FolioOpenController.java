/*
 * An empty class with only the implicit constructor and Object's methods.
 */
package co.za.tortania.supergroupir.library;

public class FolioOpenController
{
}
