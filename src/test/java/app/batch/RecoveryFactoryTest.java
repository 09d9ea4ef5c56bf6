package app.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crash.report.Session;
import app.support.Clock;

public class RecoveryFactoryTest {

    private long now;

    /**
     * Keeps its batches as a store on disk does across a restart (the disk store can't read its files back
     * here: README, hidden strings).
     */
    static final class KeptBatches implements BatchStore {
        final List<EventBatch> batches = new ArrayList<>();

        @Override
        public EventBatch createBatch(BatchHeader header) {
            EventBatch batch = new InMemoryEventBatch(header);
            batches.add(batch);
            return batch;
        }

        @Override
        public List<BatchHeader> findPendingBatchIDs() {
            List<BatchHeader> headers = new ArrayList<>();
            for (EventBatch batch : batches) {
                headers.add(batch.batchId);
            }
            return headers;
        }

        @Override
        public EventBatch loadPendingBatch(BatchHeader header) {
            return batches.get(findPendingBatchIDs().indexOf(header));
        }
    }

    @After
    public void restoreClock() {
        Clock.setClock(Clock.defaultClock());
    }

    /** Writes one batch of a session last touched at 0, then recovers the store after the given minutes. */
    private Session[] recoverAfter(int minutes) throws Exception {
        Clock.setClock(new Clock() {
            @Override
            public long millis() {
                return now;
            }
        });
        now = 0;
        KeptBatches store = new KeptBatches();
        Session stored = new Session("app", "user-1");
        EventBatch batch = store.createBatch(new BatchHeader(stored, 0));
        batch.addEvent(BatchManagerTest.event("e"));
        batch.close();
        now = TimeUnit.MINUTES.toMillis(minutes);
        return new Session[]{stored, new RecoveryFactory("app", store).createInstance().getSession()};
    }

    @Test
    public void sessionIsResumedWithinItsWindowsAndANewOneStartsAfter() throws Exception {
        Session[] withinTwoMinutes = recoverAfter(1);
        assertEquals(withinTwoMinutes[0].recordingID, withinTwoMinutes[1].recordingID);
        assertEquals(withinTwoMinutes[0].sessionID, withinTwoMinutes[1].sessionID);
        assertNotEquals(withinTwoMinutes[0].tabID, withinTwoMinutes[1].tabID);

        Session[] withinHalfAnHour = recoverAfter(10);
        assertEquals(withinHalfAnHour[0].recordingID, withinHalfAnHour[1].recordingID);
        assertEquals(withinHalfAnHour[0].sessionID + 1, withinHalfAnHour[1].sessionID);

        Session[] later = recoverAfter(31);
        assertNotEquals(later[0].recordingID, later[1].recordingID);
        assertEquals(1, later[1].sessionID);
        assertEquals("user-1", later[1].getAnonymousUserId());
    }
}
