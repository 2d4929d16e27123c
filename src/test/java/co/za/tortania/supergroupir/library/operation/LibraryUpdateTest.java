/*
 * Checks LibraryUpdate, the operation LibraryModel.update returns, against a stub server that
 * serves a per-test copy of library.xml and accounts.txt from a temporary folder. Tests edit the
 * copied feed and set its modified time to decide whether the server reports a change. They then
 * await the operation and inspect the model's folio map, its server last-modified date, the stored
 * folios and the signal names recorded in _events. The model comes from the application graph, and
 * holding its monitor keeps an update's worker from proceeding.
 */
package co.za.tortania.supergroupir.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.ViewerExceptionCode;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.PropertyChange;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryUpdateTest {
    @Rule public TemporaryFolder _temp = new TemporaryFolder();

    private PublisherServer _server;
    private File _feed;
    private LibraryModel _model;
    /**
     * A copy-on-write list, because handlers can add to it from the update's worker thread while
     * the test thread reads it.
     */
    private final List<String> _events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        File data = _temp.newFolder("data");
        // Copied so that feed edits never touch the shared stub data.
        for (String name : new String[] {"library.xml", "accounts.txt"}) {
            Files.copy(new File("stubs/standin/data", name).toPath(), new File(data, name).toPath());
        }
        _feed = new File(data, "library.xml");
        PublisherServer server = new PublisherServer(8765, data);
        server.start();
        _server = server;
        _model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
    }

    @After
    public void tearDown() {
        if (_server != null) {
            _server.stop();
        }
    }

    @Test
    public void updateLoadsTheFeedIntoTheModel() throws Exception {
        // Records the property name of each change the model signals.
        _model.getChangedSignal().add(changes -> {
            for (PropertyChange<LibraryModel> change : changes) {
                _events.add(change.getPropertyName());
            }
        });
        recordMapSignals();

        LibraryUpdate update = _model.update();
        assertNotNull(update);
        await(update);

        assertNull(update.getError());
        Map<String, Folio> folios = _model.getFolios();
        assertEquals(new HashSet<>(Arrays.asList("issue-2024-01", "issue-2024-02", "issue-2024-03")), folios.keySet());
        Folio first = folios.get("issue-2024-01");
        assertEquals("January 2024", first.getTitle());
        assertEquals("co.za.tortania.supergroupir.issue202401", first.getProductId());
        assertEquals(Date.from(Instant.parse("2024-01-15T00:00:00Z")), first.getPublicationDate());
        assertEquals("http://localhost:8765/previews/issue-2024-01.png", first.getPreviewUrl());
        assertFalse(first.isEntitled());
        // The expected date is the feed's modified time truncated to whole seconds and formatted
        // as RFC 1123 in UTC, the form of an HTTP Last-Modified header; for example 1700000000123
        // ms becomes 1700000000 s.
        assertEquals(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(_feed.lastModified() / 1000), ZoneOffset.UTC)), _model.getServerLastModifiedDate());
        // The folio is also stored, flagged to persist.
        assertTrue(Folio.getDao().queryForId("issue-2024-02").shouldPersist());
        // registered, then 3 folios added, then completed
        assertEquals(Arrays.asList("currentStateChangingOperation", "added 3", "currentStateChangingOperation"), _events);
    }

    @Test
    public void changedFeedAddsNewFoliosAndRemovesDroppedOnes() throws Exception {
        await(_model.update());
        Folio january = _model.getFolios().get("issue-2024-01");
        long modified = _feed.lastModified();
        // Renaming issue-2024-03 to issue-2024-04 and March to April makes the feed drop one folio
        // and add another; the kept January folio must stay the same object.
        writeFeed(readFeed().replace("issue-2024-03", "issue-2024-04").replace("March", "April"));
        _feed.setLastModified(modified + 10000);
        recordMapSignals();

        LibraryUpdate update = _model.update();
        await(update);

        assertNull(update.getError());
        assertEquals(new HashSet<>(Arrays.asList("issue-2024-01", "issue-2024-02", "issue-2024-04")), _model.getFolios().keySet());
        assertSame(january, _model.getFolios().get("issue-2024-01"));
        assertEquals("April 2024", _model.getFolios().get("issue-2024-04").getTitle());
        // Removal is signalled before addition, one folio each.
        assertEquals(Arrays.asList("removed 1", "added 1"), _events);
        // The dropped folio stays in the store but is no longer flagged to persist.
        assertFalse(Folio.getDao().queryForId("issue-2024-03").shouldPersist());
        assertTrue(Folio.getDao().queryForId("issue-2024-04").shouldPersist());
    }

    @Test
    public void unchangedFeedChangesNothing() throws Exception {
        await(_model.update());
        Map<String, Folio> before = new HashMap<>(_model.getFolios());
        String lastModified = _model.getServerLastModifiedDate();
        // new content with the old date: the server answers 304 and the content is not read
        long modified = _feed.lastModified();
        // The regex removes the whole March folio element from the content.
        writeFeed(readFeed().replaceAll("<folio id=\"issue-2024-03\"[^>]*/>", ""));
        _feed.setLastModified(modified);
        recordMapSignals();

        LibraryUpdate update = _model.update();
        await(update);

        assertNull(update.getError());
        assertEquals(before, _model.getFolios());
        assertEquals(lastModified, _model.getServerLastModifiedDate());
        assertTrue(_events.isEmpty());
    }

    @Test
    public void signOutDuringAnUpdateCancelsItAndSignsOutAfterItIsRemoved() throws Exception {
        EntitlementService auth = MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class);
        auth.signIn("reader@example.com", "secret");
        assertTrue(_model.isSignedIn());
        auth.getAuthenticationChangedSignal().add(signedIn -> _events.add("signedIn " + signedIn));

        LibraryUpdate update;
        // the update's worker waits for the model's lock until these calls are done
        synchronized (_model) {
            update = _model.update();
            assertNotNull(update);
            update.getRemovedSignal().add(operation -> _events.add("removed"));
            assertNull(_model.update());
            assertNull(_model.signOut());
            assertTrue(update.isCancelled());
        }
        // Waits up to 200 × 25 ms, about 5 s, for sign-out to finish and no operation to remain.
        for (int i = 0; i < 200 && (_model.isSignedIn() || _model.getCurrentStateChangingOperation() != null); i++) {
            Thread.sleep(25);
        }

        assertFalse(_model.isSignedIn());
        assertTrue(update.isComplete());
        assertNull(update.getError());
        // The signed-out model ends with no folios.
        assertTrue(_model.getFolios().isEmpty());
        assertEquals(Arrays.asList("removed", "signedIn false"), _events);
    }

    @Test
    public void updateMarksExactlyTheFoliosOfTheAccountSignedIn() throws Exception {
        EntitlementService auth = MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class);
        auth.signIn("reader@example.com", "secret");

        await(_model.update());

        // Entitlement follows the signed-in account: January is marked for the reader and February
        // is not.
        assertTrue(_model.getFolios().get("issue-2024-01").isEntitled());
        assertFalse(_model.getFolios().get("issue-2024-02").isEntitled());

        auth.signIn("other@example.com", "other2");
        // Only the modified time is moved, so the server reports a change and the update runs
        // again for the other account, which leaves January unmarked.
        _feed.setLastModified(_feed.lastModified() + 10000);
        await(_model.update());
        assertFalse(_model.getFolios().get("issue-2024-01").isEntitled());
    }

    @Test
    public void aFeedThatFailsToParseLeavesTheFoliosAsTheyWere() throws Exception {
        await(_model.update());
        long modified = _feed.lastModified();
        String feed = readFeed();
        // The feed is cut before the February element, leaving invalid XML, and January is
        // retitled; an unchanged January title afterwards shows that nothing from the failed parse
        // was applied.
        writeFeed(feed.substring(0, feed.indexOf("<folio id=\"issue-2024-02\"")).replace("January 2024", "January special"));
        _feed.setLastModified(modified + 10000);

        LibraryUpdate update = _model.update();
        await(update);

        assertEquals(ViewerExceptionCode.PARSE_ERROR, update.getError().getErrorCode());
        assertEquals("January 2024", _model.getFolios().get("issue-2024-01").getTitle());
    }

    @Test
    public void serverDownEndsWithServiceUnavailableAndLeavesTheModelAlone() throws Exception {
        await(_model.update());
        Map<String, Folio> before = new HashMap<>(_model.getFolios());
        String lastModified = _model.getServerLastModifiedDate();
        _server.stop();
        // Cleared so tearDown does not stop the server a second time.
        _server = null;

        LibraryUpdate update = _model.update();
        await(update);

        // With the server stopped, the update ends with SERVICE_UNAVAILABLE, and the folios and
        // last-modified date keep their earlier values.
        assertEquals(ViewerExceptionCode.SERVICE_UNAVAILABLE, update.getError().getErrorCode());
        assertEquals(before, _model.getFolios());
        assertEquals(lastModified, _model.getServerLastModifiedDate());
    }

    private void recordMapSignals() {
        // These are the folio map's own add and remove signals, separate from the model's changed
        // signal, and each records how many folios it carried.
        _model.getFolios().getAddSignal().add(folios -> _events.add("added " + folios.size()));
        _model.getFolios().getRemoveSignal().add(folios -> _events.add("removed " + folios.size()));
    }

    private String readFeed() throws Exception {
        return new String(Files.readAllBytes(_feed.toPath()), StandardCharsets.UTF_8);
    }

    private void writeFeed(String feed) throws Exception {
        Files.write(_feed.toPath(), feed.getBytes(StandardCharsets.UTF_8));
    }

    private void await(Operation<?> operation) throws InterruptedException {
        // Polls up to 200 × 25 ms for the operation to complete and for the model to release it as
        // its current state-changing operation, then asserts completion.
        for (int i = 0; i < 200 && !(operation.isComplete() && _model.getCurrentStateChangingOperation() == null); i++) {
            Thread.sleep(25);
        }
        assertTrue(operation.isComplete());
    }
}
