/*
 * Reads the library feed with a pull parser in two passes. First, every folio child becomes a new
 * Folio with its attributes parsed. Then each feed entry whose id is already known is swapped for
 * the known object, and the new values are copied onto it.
 */
package co.za.tortania.supergroupir.model;

import co.za.tortania.supergroupir.utils.BaseXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds folios from the library feed:
 * <library><folio id=".." productId=".." title=".." publicationDate="2024-01-31T00:00:00Z" previewUrl=".."/>...</library>
 */
@Singleton
public class FolioFactory extends BaseXmlParser {

    @Inject
    public FolioFactory() {
    }

    /**
     * Returns the feed's folios in feed order. A folio whose id is in knownFolios is that same
     * object with its fields updated, once the whole feed has been read, so a feed that fails to
     * parse leaves them as they were; others are new. Preview urls resolve against feedUrl.
     */
    public List<Folio> createFolios(InputStream inputStream, String feedUrl, Map<String, Folio> knownFolios)
            throws XmlPullParserException, IOException, ParseException {
        // A new formatter is made per call because SimpleDateFormat is not thread safe. The zone
        // is set to UTC because the pattern matches 'Z' as a literal rather than parsing it as a
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        URL base = new URL(feedUrl);
        List<Folio> folios = new ArrayList<>();
        XmlPullParser parser = createParser(inputStream);
        parser.nextTag();
        // The first tag must be library or the parse fails with XmlPullParserException, and the
        // loop ends at that element's end tag.
        parser.require(XmlPullParser.START_TAG, null, "library");
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            // Other child elements do not become folios, but skipTag is called for every child
            // either way.
            if (parser.getName().equals("folio")) {
                Folio folio = new Folio(parser.getAttributeValue(null, "id"));
                folio.setProductId(parser.getAttributeValue(null, "productId"));
                folio.setTitle(parser.getAttributeValue(null, "title"));
                String date = parser.getAttributeValue(null, "publicationDate");
                folio.setPublicationDate(date == null ? null : dateFormat.parse(date));
                String previewUrl = parser.getAttributeValue(null, "previewUrl");
                // A relative previewUrl resolves against the feed URL, replacing its last path
                // segment, while an absolute one is kept as it is.
                folio.setPreviewUrl(previewUrl == null ? null : new URL(base, previewUrl).toString());
                folio.setShouldPersist(true);
                folios.add(folio);
            }
            skipTag(parser);
        }
        for (int i = 0; i < folios.size(); i++) {
            // Duplicate known ids in the feed both map to the same known object, while duplicate
            // unknown ids stay separate new folios.
            Folio known = knownFolios.get(folios.get(i).getId());
            if (known != null) {
                // Only the feed's fields and shouldPersist are copied, so entitlement and
                // installed version stay as the known folio had them.
                Folio read = folios.set(i, known);
                known.setProductId(read.getProductId());
                known.setTitle(read.getTitle());
                known.setPublicationDate(read.getPublicationDate());
                known.setPreviewUrl(read.getPreviewUrl());
                known.setShouldPersist(true);
            }
        }
        return folios;
    }
}
