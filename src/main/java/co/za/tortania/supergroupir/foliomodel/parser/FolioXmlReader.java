/*
 * Declares a class with no members; it holds no state and does nothing.
 */
package co.za.tortania.supergroupir.foliomodel.parser;

public class FolioXmlReader
{
}
