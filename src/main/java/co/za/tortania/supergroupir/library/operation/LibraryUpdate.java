/*
 * Runs a conditional GET of the library feed, turns the body into folios with FolioFactory, then
 * reconciles them against a clone of the model's folio map. Reading the feed and looking up
 * entitlements both finish before the model changes. The model is changed only through the
 * operation's key: removals first, then additions, then the server date. Every feed folio's
 * entitlement comes from getEntitledProductIds, which SignIn and SignOut also call.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.ViewerExceptionCode;
import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.entitlement.Entitlement;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.FolioFactory;
import co.za.tortania.supergroupir.utils.HttpUtils;
import co.za.tortania.supergroupir.utils.ModificationKey;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches the library feed and merges it into the model: new folios are added, known ones are
 * updated in place and folios the feed no longer lists are removed and stop persisting. When the
 * feed has not changed since the model's server date (304) nothing changes.
 */
public class LibraryUpdate extends Operation<Void> {
    private final LibraryModel _model;
    /**
     * Filled by OperationFactory through the object graph; a LibraryUpdate built with new and
     * never injected has these fields null.
     */
    @Inject SettingsService _settingsService;
    @Inject HttpUtils _httpUtils;
    @Inject FolioFactory _folioFactory;
    @Inject AuthenticationProvider _authenticationProvider;

    public LibraryUpdate(LibraryModel model) {
        // The model is passed as the owner, so it both tracks this operation and receives its
        // changes.
        super(model, true);
        _model = model;
    }

    @Override
    protected Void work() throws Exception {
        String feedUrl = _settingsService.getString("Endpoints/Library");
        // The model's stored Last-Modified text becomes milliseconds for createConnection; it is 0
        // when no date is stored.
        long ifModifiedSince = parseHttpDate(_model.getServerLastModifiedDate());
        // The loop below removes matched ids from this clone, so whatever remains afterwards is
        // what the feed no longer lists.
        Map<String, Folio> knownFolios = _model.getFolios().clone();
        String lastModified;
        List<Folio> feedFolios;
        HttpURLConnection connection = null;
        try {
            connection = _httpUtils.createConnection(feedUrl, null, null, null, null, "GET", ifModifiedSince);
            int responseCode = connection.getResponseCode();
            // A 304 or a cancel returns before the body is read, so the model and its server date
            // stay as they were; finally still disconnects.
            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED || isCancelled()) {
                return null;
            }
            // Any other non-success code fails with BAD_RESPONSE, which runWork keeps as it is
            // because OperationException is a ViewerException.
            if (!HttpUtils.isHttpSuccessful(responseCode)) {
                throw new OperationException(ViewerExceptionCode.BAD_RESPONSE, "The library feed answered " + responseCode);
            }
            // Read before the body. It is null when the server sends no such header, and it is
            // stored as the new server date either way.
            lastModified = connection.getHeaderField("Last-Modified");
            // Known ids come back as the same folio objects with updated fields and unknown ids as
            // new folios; the model itself does not change yet.
            feedFolios = _folioFactory.createFolios(connection.getInputStream(), feedUrl, knownFolios);
        } catch (IOException e) {
            // I/O failures map to SERVICE_UNAVAILABLE, and this includes a malformed feedUrl,
            // since MalformedURLException is an IOException.
            throw new OperationException(ViewerExceptionCode.SERVICE_UNAVAILABLE, "Could not fetch the library feed from " + feedUrl, e);
        } catch (XmlPullParserException | ParseException e) {
            throw new OperationException(ViewerExceptionCode.PARSE_ERROR, "Could not parse the library feed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Looked up after the connection has closed; an exception here fails the operation before
        // the model is touched.
        Set<String> entitledProductIds = getEntitledProductIds(_authenticationProvider);
        // This is the last cancellation check, and once past it the model changes are applied in
        // full.
        if (isCancelled()) {
            return null;
        }
        List<Folio> added = new ArrayList<>();
        for (Folio folio : feedFolios) {
            // Set on known and new folios alike before the model sees them; a known folio whose
            // value changes dispatches its change signal.
            folio.setEntitled(entitledProductIds.contains(folio.getProductId()));
            // Example: the model knows B and C and the feed lists A and B. A is not in the clone
            // and goes to added. B is removed from the clone and stays in the model. C remains in
            // the clone and so becomes removed.
            if (knownFolios.remove(folio.getId()) == null) {
                added.add(folio);
            }
        }
        List<Folio> removed = new ArrayList<>(knownFolios.values());

        // This is null unless a key was provided before the work ran, and the same key is passed
        // to every model change below.
        ModificationKey key = getKey();
        _model.removeFolios(key, removed);
        _model.addFolios(key, added);
        _model.setServerLastModifiedDate(key, lastModified);
        // Each removed folio is written once more after its shouldPersist flag is cleared. A
        // SQLException here surfaces as UNKNOWN_ERROR after the model has already changed.
        for (Folio folio : removed) {
            folio.setShouldPersist(false);
            folio.persist();
        }
        _model.persist();
        return null;
    }

    /**
     * The product ids the signed-in user is entitled to; empty when nobody is signed in.
     */
    static Set<String> getEntitledProductIds(AuthenticationProvider authenticationProvider) throws Exception {
        Set<String> productIds = new HashSet<>();
        // An entitlement lookup needs both checks: the provider must also be an
        // EntitlementService, and it must report a signed-in user. Repeated product ids collapse
        // in the set.
        if (authenticationProvider instanceof EntitlementService && authenticationProvider.isAuthenticated()) {
            for (Entitlement entitlement : ((EntitlementService) authenticationProvider).getEntitlements()) {
                productIds.add(entitlement.productId);
            }
        }
        return productIds;
    }

    /**
     * Milliseconds of an HTTP date such as "Tue, 15 Nov 1994 08:12:31 GMT"; 0 when there is none.
     */
    private static long parseHttpDate(String date) {
        if (date != null) {
            try {
                // A new formatter is made per call because SimpleDateFormat is not thread safe,
                // and Locale.US lets English day and month names parse whatever the device locale.
                return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
            } catch (ParseException e) {
                // unreadable: fetch the whole feed
            }
        }
        return 0;
    }
}
