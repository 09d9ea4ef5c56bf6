package app.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

import app.crash.report.Session;

public class BatchStorageTest {

    @Test
    public void inMemoryBatchIsWrittenAndReadBackButNotRecovered() throws Exception {
        BatchStorage store = new BatchStorage();
        EventBatch batch = store.createBatch(new BatchHeader(new Session("app"), 0));
        batch.addEvent(BatchManagerTest.event("a"));
        batch.addEvent(BatchManagerTest.event("b"));
        assertEquals(2, batch.getCount());
        try {
            BatchManagerTest.decode(batch);
            fail("an open batch cannot be transferred");
        } catch (IOException expected) {
        }
        batch.close();
        assertEquals("a", BatchManagerTest.decode(batch).getEvents(0).getData().toStringUtf8());
        try {
            batch.addEvent(BatchManagerTest.event("late"));
            fail("a closed batch takes no events");
        } catch (IOException expected) {
        }

        assertTrue(store.findPendingBatchIDs().isEmpty());
        try {
            store.loadPendingBatch(new BatchHeader(new Session("app"), 0));
            fail("nothing is kept across restarts");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
