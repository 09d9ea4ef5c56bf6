package app.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;

import app.crash.report.Session;
import lr.EventLog;

public class BatchManagerTest {

    static EventLog.Event event(String data) {
        return EventLog.Event.newBuilder().setType("LogEvent").setTimestamp(1L)
                .setData(ByteString.copyFromUtf8(data)).build();
    }

    static EventLog.EventBatchMessage decode(EventBatch batch) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        batch.transferTo(out);
        return EventLog.EventBatchMessage.parseFrom(out.toByteArray());
    }

    @Test
    public void eventsAreBatchedMergedForUploadAndPurged() throws Exception {
        BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
        assertNull(manager.getNextBatchForUpload());

        manager.addEvent(event("a"));
        manager.addEvent(event("b"));
        manager.flush();
        manager.addEvent(event("c"));
        manager.flush();
        // an empty current batch is not queued
        manager.flush();
        assertEquals(2, manager.getBatches().size());

        EventBatch upload = manager.getNextBatchForUpload();
        assertTrue(upload instanceof CompositeBatch);
        assertTrue(manager.isForCurrentSession(upload));
        EventLog.EventBatchMessage sent = decode(upload);
        assertEquals(3, sent.getEventsCount());
        assertEquals("c", sent.getEvents(2).getData().toStringUtf8());

        manager.purgeBatch(upload);
        assertTrue(manager.getBatches().isEmpty());
        assertNull(manager.getNextBatchForUpload());
    }

    @Test
    public void batchesOfDifferentSessionsAreNotMergedAndPurgeSessionDropsOnlyItsOwn() throws Exception {
        BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
        Session first = manager.getSession();
        manager.addEvent(event("old"));
        Session next = first.createNextSession();
        // the pending event of the old session is flushed into its own batch
        manager.setNewSession(next);
        manager.addEvent(event("new"));
        manager.flush();

        EventBatch upload = manager.getNextBatchForUpload();
        assertFalse(upload instanceof CompositeBatch);
        assertFalse(manager.isForCurrentSession(upload));
        assertEquals("old", decode(upload).getEvents(0).getData().toStringUtf8());

        manager.purgeSession(first);
        assertEquals(1, manager.getBatches().size());
        assertTrue(manager.isForCurrentSession(manager.getNextBatchForUpload()));
    }

    @Test
    public void purgeSessionTakesThePurgedBytesOffThePendingTotal() throws Exception {
        Session session = new Session("app");
        BatchStorage store = new BatchStorage();
        PendingBatches pending = new PendingBatches(new ArrayList<>());
        BatchManager manager = new BatchManager(session, pending, new EventBatchManager(session, store, 0));
        manager.addEvent(event("payload"));
        manager.flush();
        assertTrue(pending.getPendingBatchesByteLength() > 0);

        manager.purgeSession(session);
        assertTrue(pending.isEmpty());
        assertEquals(0, pending.getPendingBatchesByteLength());
    }
}
