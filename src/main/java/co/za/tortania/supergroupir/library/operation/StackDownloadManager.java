/*
 * A DownloadManager whose constructor takes the application but keeps no reference to it.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.MainApplication;

public class StackDownloadManager implements DownloadManager
{
	public StackDownloadManager(MainApplication application)
	{
	}
}
