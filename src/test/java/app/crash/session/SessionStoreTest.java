package app.crash.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.batch.BatchHeader;
import app.batch.EventBatch;
import app.crash.report.Session;
import com.google.protobuf.ByteString;
import lr.EventLog;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static EventLog.Event event(String data) {
        return EventLog.Event.newBuilder().setType("LogEvent").setData(ByteString.copyFromUtf8(data)).build();
    }

    private static File payloadFile(SessionStorage storage) {
        for (File file : storage.getSessionFiles()) {
            if (file.getName().length() == 36) {
                return file;
            }
        }
        throw new AssertionError("no payload file");
    }

    @Test
    public void sessionAndItsBatchAreWrittenAndReadBack() throws Exception {
        SessionStorage storage = new SessionStorageFactory(tmp.getRoot()).createInstance();
        Session session = new Session("app", "user-1");
        EventBatch written = new SessionStore(storage).createBatch(new BatchHeader(session, 3));
        written.addEvent(event("a"));
        written.addEvent(event("b"));
        written.close();
        assertEquals(2, storage.getSessionFiles().length);

        // a new store, as after a restart, finds the batch through its payload file
        SessionStore reader = new SessionStore(storage);
        BatchHeader header = reader.loadSession(payloadFile(storage));
        assertTrue(header.isForSameSession(session));
        assertEquals(3, header.getBatchNumber());
        assertEquals("user-1", header.getSession().getAnonymousUserId());
        assertEquals(session.startTime, header.getSession().startTime);

        EventBatch loaded = reader.loadPendingBatch(header);
        loaded.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        loaded.transferTo(out);
        EventLog.EventBatchMessage message = EventLog.EventBatchMessage.parseFrom(out.toByteArray());
        assertEquals(2, message.getEventsCount());
        assertEquals("b", message.getEvents(1).getData().toStringUtf8());

        loaded.cleanup();
        assertEquals(0, storage.getSessionFiles().length);
        assertEquals(2, storage.getTrashFolder().listFiles().length);
    }

    @Test
    public void malformedMetadataSendsBothFilesToTheTrash() throws Exception {
        SessionStorage storage = new SessionStorageFactory(tmp.getRoot()).createInstance();
        new SessionStore(storage).createBatch(new BatchHeader(new Session("app"), 0)).close();
        File payload = payloadFile(storage);
        Files.write(storage.findMetadataFile(payload).toPath(), "{".getBytes());

        try {
            new SessionStore(storage).loadSession(payload);
            fail("expected an IOException");
        } catch (IOException expected) {
            assertEquals(0, storage.getSessionFiles().length);
            assertEquals(2, storage.getTrashFolder().listFiles().length);
        }
    }

    @Test
    public void strayFilesAreTrashedAndABatchLoadsOnlyOnce() throws Exception {
        SessionStorage storage = new SessionStorageFactory(tmp.getRoot()).createInstance();
        Files.write(new File(storage.getSessionsFolder(), "stray").toPath(), new byte[]{1});
        SessionStore store = new SessionStore(storage);
        assertTrue(store.findPendingBatchIDs().isEmpty());
        assertEquals(1, storage.getTrashFolder().listFiles().length);

        store.createBatch(new BatchHeader(new Session("app"), 0)).close();
        BatchHeader header = store.loadSession(payloadFile(storage));
        store.loadPendingBatch(header);
        try {
            store.loadPendingBatch(header);
            fail("expected an IOException");
        } catch (IOException expected) {
            // the failed load trashed the whole sessions folder
            assertFalse(storage.getSessionsFolder().exists());
        }

        // recording goes on: the next batch is written to a new sessions folder
        store.createBatch(new BatchHeader(new Session("app"), 1)).close();
        assertEquals(2, storage.getSessionFiles().length);
    }
}
