/*
 * Declares an empty public class with no members or behavior.
 */
package co.za.tortania.supergroupir.utils.factories;

public class ScrollerFactory
{
}
