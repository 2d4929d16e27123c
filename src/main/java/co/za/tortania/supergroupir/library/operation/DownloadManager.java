/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package co.za.tortania.supergroupir.library.operation;

public interface DownloadManager
{
}
