package app.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.batch.BatchManager;
import app.batch.BatchStorage;
import app.batch.EventBatch;
import app.batch.RecoveryFactory;
import app.batch.UploadScheduler;
import app.crash.report.LogLevel.ConnectionType;
import lr.EventLog;
import lr.report.EventProtos;

public class EventLoggerTest {

    @Test
    public void logLinesAndExceptionsBecomeEventsOfTheSessionBatch() throws Exception {
        BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
        new Analytics(manager.getSession(),
                new UploadScheduler(manager, null, null, null, ConnectionType.MOBILE));
        IllegalStateException problem = new IllegalStateException();

        EventLogger.w("tag", "careful");
        EventLogger.captureException(problem);
        EventLogger.captureException(problem);
        CountDownLatch done = new CountDownLatch(1);
        Dispatcher.run((analytics, ts) -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));

        manager.flush();
        EventBatch batch = manager.getNextBatchForUpload();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        batch.transferTo(out);
        EventLog.EventBatchMessage events = EventLog.EventBatchMessage.parseFrom(out.toByteArray());
        assertEquals(3, events.getEventsCount());

        EventLog.Event log = events.getEvents(0);
        assertEquals(EventType.LogEvent.name(), log.getType());
        EventProtos.LogEvent logEvent = EventProtos.LogEvent.parseFrom(log.getData());
        assertEquals(EventProtos.LogEvent.LogLevel.WARN, logEvent.getLevel());
        assertEquals("tag", logEvent.getTag());
        assertEquals("\"careful\"", logEvent.getArgs(0).getArson());

        EventLog.Event second = events.getEvents(2);
        assertEquals(EventType.Exception.name(), second.getType());
        assertEquals(problem.getStackTrace().length, second.getStackTraceCount());
        EventProtos.ExceptionEvent exception = EventProtos.ExceptionEvent.parseFrom(second.getData());
        assertEquals(IllegalStateException.class.getName(), exception.getErrorType());
        // the same throwable seen twice is counted
        assertEquals(2, exception.getCount());
        // a missing message is the JSON null
        assertEquals("null", exception.getMessage().getArson());
    }
}
