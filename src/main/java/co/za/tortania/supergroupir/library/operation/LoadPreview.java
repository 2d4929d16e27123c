/*
 * Declares the LoadPreview type in the operation package, with no members.
 */
package co.za.tortania.supergroupir.library.operation;

public class LoadPreview
{
}
