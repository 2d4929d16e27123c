/*
 * Declares the HttpUrlConnectionFactory class, which has no fields or methods.
 */
package co.za.tortania.supergroupir.net;

public class HttpUrlConnectionFactory
{
}
