// Stand-in for the PDF reader library's application class, which is not available here. The
// module lists it for static injection; it keeps only the application context it is given.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp
{
	@Inject static Context _context;

	public static Context getAppContext()
	{
		return _context;
	}
}
