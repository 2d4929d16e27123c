/*
 * Declares an empty public class; it has no members or behavior.
 */
package co.za.tortania.supergroupir.utils;

public class RenditionUtils
{
}
