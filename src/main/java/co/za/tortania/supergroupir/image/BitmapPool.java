/*
 * Declares a class with no members and no behaviour.
 */
package co.za.tortania.supergroupir.image;

public class BitmapPool
{
}
