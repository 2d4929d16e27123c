/*
 * The class body is empty, so it adds nothing to Object's members.
 */
package co.za.tortania.supergroupir.folioview.toc;

public class TocListView
{
}
