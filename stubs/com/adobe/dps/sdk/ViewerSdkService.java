// Stand-in for the viewer SDK's service, which is not available here. The module only names it
// and its binder as injection entry points.
package com.adobe.dps.sdk;

public class ViewerSdkService
{
	public static class SdkBinder
	{
	}
}
