/*
 * Empty class: it declares no fields, methods or constructors.
 */
package co.za.tortania.supergroupir.folioview;

public class FolioActivity
{
}
