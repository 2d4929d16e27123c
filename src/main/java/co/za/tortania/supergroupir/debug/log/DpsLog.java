/*
 * Provides static helpers that forward to android.util.Log at verbose, debug, warn and error
 * levels. Each uses the category's enum name as the tag and builds its message through one shared
 * formatting helper.
 */
package co.za.tortania.supergroupir.debug.log;

import android.util.Log;

/**
 * Logs through android.util.Log with the category as tag. The message is formatted with
 * String.format only when arguments are given.
 */
public final class DpsLog
{
	/**
	 * The constructor is private because the class holds only static methods.
	 */
	private DpsLog()
	{
	}

	public static void v(DpsLogCategory category, String format, Object... args)
	{
		Log.v(category.name(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args)
	{
		Log.d(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args)
	{
		Log.w(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.w(category.name(), format(format, args), throwable);
	}

	public static void e(DpsLogCategory category, String format, Object... args)
	{
		Log.e(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.e(category.name(), format(format, args), throwable);
	}

	public static void e(DpsLogCategory category, Throwable throwable)
	{
		// String.valueOf gives "null" instead of throwing when throwable is null.
		Log.e(category.name(), String.valueOf(throwable), throwable);
	}

	private static String format(String format, Object... args)
	{
		// With no arguments the text is logged as it is, so a message containing % is never parsed
		// as a format. For example, v(c, "100%") logs 100% instead of throwing from String.format.
		return args == null || args.length == 0 ? format : String.format(format, args);
	}
}
