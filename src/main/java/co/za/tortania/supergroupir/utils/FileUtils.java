/*
 * Declares the FileUtils class, which has no fields or methods.
 */
package co.za.tortania.supergroupir.utils;

public class FileUtils
{
}
