/*
 * Parses the entitlements XML answer into Entitlement objects, using a pull parser created by
 * BaseXmlParser. Injection shares a single instance. I/O and XML errors are both wrapped in
 * EntitlementParserException.
 */
package co.za.tortania.supergroupir.entitlement;

import co.za.tortania.supergroupir.utils.BaseXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Singleton
public class EntitlementXmlParser extends BaseXmlParser {
	@Inject
	EntitlementXmlParser() {
		super();
	}

	/**
	 * Reads every entitlement element of an entitlements answer, e.g.
	 * {@code <entitlements><entitlement productId=".." type="folio" subscriberId=".." subscriberType="user"/></entitlements>}.
	 * The stream is closed on every path.
	 */
	public List<Entitlement> parseEntitlements(InputStream inputStream) throws EntitlementParserException {
		List<Entitlement> entitlements = new ArrayList<Entitlement>();

		try {
			XmlPullParser parser = this.createParser(inputStream);

			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only the element name is checked, so entitlement elements are collected at any
				// depth and every other element is passed over.
				if (event == XmlPullParser.START_TAG && parser.getName().equals("entitlement")) {
					Entitlement entitlement = new Entitlement();
					// getAttributeValue returns null for a missing attribute, so the field is left
					// null instead of failing the parse.
					entitlement.productId = parser.getAttributeValue(null, "productId");
					entitlement.type = parser.getAttributeValue(null, "type");
					entitlement.subscriberId = parser.getAttributeValue(null, "subscriberId");
					entitlement.subscriberType = parser.getAttributeValue(null, "subscriberType");
					entitlements.add(entitlement);
				}
			}
		} catch (IOException e) {
			throw new EntitlementParserException(e);
		} catch (XmlPullParserException e) {
			throw new EntitlementParserException(e);
		} finally {
			// A failure to close is ignored, so it cannot replace the parsed result or the
			// exception already being thrown.
			try {
				inputStream.close();
			} catch (Exception e) {
				// ignore
			}
		}

		return entitlements;
	}
}
