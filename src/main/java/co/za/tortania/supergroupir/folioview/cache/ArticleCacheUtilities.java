/*
 * Declares a class with no members, so it has no behaviour.
 */
package co.za.tortania.supergroupir.folioview.cache;

public class ArticleCacheUtilities
{
}
