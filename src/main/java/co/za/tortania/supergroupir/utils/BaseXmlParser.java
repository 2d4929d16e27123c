/*
 * Base for pull parsers. It creates an Android XmlPullParser over a stream and offers helpers that
 * read an element's own text or skip the element. Both helpers walk forward with a depth count
 * until the element's END_TAG.
 */
package co.za.tortania.supergroupir.utils;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull-parser helpers shared by the XML parsers.
 */
public abstract class BaseXmlParser {

    /**
     * The parser is at the start of the document; the input's own encoding declaration is used.
     */
    protected XmlPullParser createParser(InputStream inputStream) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        return parser;
    }

    /**
     * Reads the text of the element the parser is on, leaving out the text of nested elements, and
     * leaves the parser on the element's END_TAG. An empty element gives "".
     */
    protected String readXmlTextNoFail(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        // Starts at 1 because the parser is expected to sit on the element's START_TAG. Each
        // nested START_TAG raises the depth and each END_TAG lowers it, so the loop stops on the
        // matching END_TAG.
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.TEXT:
                    // For <a>x<b>y</b>z</a> this returns "xz", since y is read at depth 2.
                    if (depth == 1) {
                        text.append(parser.getText());
                    }
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    // A truncated document throws here rather than looping for ever.
                    throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
        return text.toString();
    }

    /**
     * Skips the element the parser is on, with everything in it, leaving the parser on its END_TAG.
     */
    protected void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Uses the same depth walk and throws the collected text away.
        readXmlTextNoFail(parser);
    }
}
