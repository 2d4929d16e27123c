/*
 * Builds the XML credentials body for sign-in requests and reads the sign-in XML reply into a
 * DirectEntitlementResponse. createCredentialsPayload escapes both values as XML text and drops
 * them into a fixed template. parseSignInResponse walks the child elements of the reply using
 * BaseXmlParser helpers. It takes the result attributes and the authToken text and skips
 * everything else. Any I/O, XML pull or number failure is wrapped in
 * DirectEntitlementParserException, and the stream is closed whether parsing succeeds or not.
 */
package co.za.tortania.supergroupir.entitlement;

import co.za.tortania.supergroupir.utils.BaseXmlParser;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Singleton
public class DirectEntitlementParser extends BaseXmlParser {
	@Inject
	DirectEntitlementParser() {
		super();
	}

	public String createCredentialsPayload(String username, String password) throws DirectEntitlementParserException {
		Escaper xmlContentEscaper = XmlEscapers.xmlContentEscaper();
		// Null becomes an empty string, so a null password yields <password></password>; escaping
		// turns & into &amp; and < into &lt;, so the values cannot break the template.
		String emailAddress = xmlContentEscaper.escape((username == null ? "" : username));
		String passwordText = xmlContentEscaper.escape((password == null ? "" : password));

		return String.format((Locale) null, "<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>",
				emailAddress, passwordText);
	}

	/**
	 * A null stream returns the default response untouched: code -1, null token, null error code.
	 */
	public DirectEntitlementResponse parseSignInResponse(InputStream inputStream) throws DirectEntitlementParserException {
		DirectEntitlementResponse response = new DirectEntitlementResponse();

		if (inputStream != null) {
			try {
				XmlPullParser parser = this.createParser(inputStream);

				// Stops at the first END_TAG that next() returns, so readXmlTextNoFail and skipTag
				// must consume each child through its own end tag for the stop to land on the
				// enclosing element; text events are ignored.
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() == XmlPullParser.START_TAG) {
						String name = parser.getName();

						if (name.equals("result")) {
							// A missing attribute gives null, and Integer.parseInt(null) throws
							// NumberFormatException, which the catch below wraps.
							response.httpResponseCode = Integer.parseInt(parser.getAttributeValue(null, "httpResponseCode"));//$NON-NLS-1$//
							response.errorCode = parser.getAttributeValue(null, "errorCode");//$NON-NLS-1$//
						} else if (name.equals("authToken")) {
							response.token = this.readXmlTextNoFail(parser);
						} else {
							this.skipTag(parser);
						}
					}
				}
			} catch (IOException e) {
				throw new DirectEntitlementParserException(e);
			} catch (XmlPullParserException e) {
				throw new DirectEntitlementParserException(e);
			} catch (NumberFormatException e) {
				throw new DirectEntitlementParserException(e);
			} finally {
				if (inputStream != null) {
					try {
						// Closing happens in finally so the stream is released on both success and
						// failure; close errors are swallowed so they cannot replace the parse
						// result or the original exception.
						inputStream.close();
					} catch (Exception e) {
						// ignore
					}
				}
			}
		}

		return response;
	}
}
