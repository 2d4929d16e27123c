/*
 * Holds a three-part version number that can be parsed from dotted text, compared part by part,
 * and printed back in full three-part form.
 */
package co.za.tortania.supergroupir.utils;

/**
 * A major.minor.revision version, ordered part by part.
 */
public class Version implements Comparable<Version>
{
	private final int _major;
	private final int _minor;
	private final int _revision;

	public Version(int major, int minor, int revision)
	{
		_major = major;
		_minor = minor;
		_revision = revision;
	}

	public Version(int major, int minor)
	{
		this(major, minor, 0);
	}

	/**
	 * Reads "32", "32.1" or "32.1.0"; a missing part is 0.
	 */
	public static Version fromString(String version)
	{
		// Parts past the third are ignored, and an empty or non-numeric part throws
		// NumberFormatException; "32.1" gives 32, 1 and 0.
		String[] parts = version.trim().split("\\.");
		int[] values = new int[3];
		for (int i = 0; i < parts.length && i < 3; i++)
			values[i] = Integer.parseInt(parts[i]);
		return new Version(values[0], values[1], values[2]);
	}

	@Override
	public int compareTo(Version other)
	{
		if (_major != other._major)
			return _major < other._major ? -1 : 1;
		if (_minor != other._minor)
			return _minor < other._minor ? -1 : 1;
		// Major decides first and then minor, so 2.0.0 sorts after 1.9.9 even though its revision
		// is lower.
		return _revision == other._revision ? 0 : (_revision < other._revision ? -1 : 1);
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality goes through compareTo, so it agrees with the ordering and with the field-based
		// hashCode below.
		return o instanceof Version && compareTo((Version) o) == 0;
	}

	@Override
	public int hashCode()
	{
		return (_major * 31 + _minor) * 31 + _revision;
	}

	@Override
	public String toString()
	{
		return _major + "." + _minor + "." + _revision;
	}
}
