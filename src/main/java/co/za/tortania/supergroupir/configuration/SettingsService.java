/*
 * Reads settings.xml once, in the constructor, into a flat map of path keys to trimmed text, and
 * serves typed lookups from that map. The pull parser keeps a stack of open element names. The
 * text seen since the last start tag becomes a value when an element closes without having opened
 * a child. Any failure is logged and keeps only what was parsed so far.
 */
package co.za.tortania.supergroupir.configuration;

import android.content.Context;
import android.util.Xml;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;

/**
 * The publisher's settings from assets/settings.xml. A key is the path of an element below the
 * root, joined by "/" (e.g. "Endpoints/Library"); its value is the element's text. Every getter
 * returns null for a key the file does not hold.
 */
@Singleton
public class SettingsService {
	private final Map<String, String> _settings = new HashMap<String, String>();

	@Inject
	public SettingsService(Context context) {
		try {
			InputStream inputStream = context.getAssets().open("settings.xml");
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(inputStream, null);
				List<String> path = new ArrayList<String>();
				StringBuilder text = new StringBuilder();
				// True from a start tag until the next end tag; a child's end tag clears it, so
				// the parent stores nothing.
				boolean leaf = false;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG) {
						path.add(parser.getName());
						text.setLength(0);
						leaf = true;
					} else if (event == XmlPullParser.TEXT) {
						text.append(parser.getText());
					} else if (event == XmlPullParser.END_TAG) {
						// only elements without children hold values; the root's name is not part of a key
						if (leaf && path.size() > 1) {
							// For root Settings, child Endpoints and leaf Library with text " u ",
							// the key is "Endpoints/Library" and the value is "u"; a repeated path
							// overwrites, so the last one wins.
							_settings.put(join(path.subList(1, path.size())), text.toString().trim());
						}
						path.remove(path.size() - 1);
						leaf = false;
					}
				}
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			DpsLog.e(DpsLogCategory.CONFIGURATION, e, "Could not read settings.xml");
		}
	}

	public String getString(String key) {
		return _settings.get(key);
	}

	public Boolean getBoolean(String key) {
		String value = getString(key);
		// Boolean.valueOf gives true only for "true" in any letter case; other text, such as
		// "yes", gives false, not null.
		return value == null ? null : Boolean.valueOf(value);
	}

	public Integer getInteger(String key) {
		String value = getString(key);
		try {
			// Values are already trimmed, so "12" parses, while "12px" logs a warning and gives
			// null.
			return value == null ? null : Integer.valueOf(value);
		} catch (NumberFormatException e) {
			DpsLog.w(DpsLogCategory.CONFIGURATION, e, "Setting %s is not a number: %s", key, value);
			return null;
		}
	}

	/**
	 * True when the app runs as the content viewer, which signs in through the DistributionService.
	 */
	public boolean isAdobeContentViewer() {
		// An unset setting or any text other than true gives false.
		return Boolean.TRUE.equals(getBoolean("AdobeContentViewer"));
	}

	private static String join(List<String> parts) {
		StringBuilder key = new StringBuilder();
		for (String part : parts) {
			if (key.length() > 0) {
				key.append('/');
			}
			key.append(part);
		}
		return key.toString();
	}
}
