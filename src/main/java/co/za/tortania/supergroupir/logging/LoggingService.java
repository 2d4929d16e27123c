/*
 * Declares the LoggingService type in the logging package, with no members.
 */
package co.za.tortania.supergroupir.logging;

public class LoggingService
{
}
