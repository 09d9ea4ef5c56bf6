package app.batch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.batch.RemoteConfig.ConfigItem.UploadItemType;
import app.crash.report.Session;
import app.testnet.relay.Handler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HttpBatchUploaderTest {

    private final MockWebServer server = new MockWebServer();
    private HttpBatchUploader uploader;
    private EventBatch batch;
    private byte[] batchBytes;

    @Before
    public void setUp() throws Exception {
        Handler.install();
        server.start();
        uploader = new HttpBatchUploader(new UploadSchedulerTest.TriggerSink(),
                "relay://localhost:" + server.getPort() + "/", false);
        Session session = new Session("app-1");
        batch = new BatchStorage().createBatch(new BatchHeader(session, 0));
        batch.addEvent(BatchManagerTest.event("payload"));
        batch.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        batch.transferTo(out);
        batchBytes = out.toByteArray();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest taken() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    private String uploadFails() {
        try {
            uploader.uploadBatch(batch);
            fail("expected an UploadException");
            return null;
        } catch (UploadScheduler.UploadException e) {
            return e.getCode();
        }
    }

    @Test
    public void statusCodesMapToResults() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        RemoteConfig ok = uploader.uploadBatch(batch);
        assertTrue(ok.isSuccess());
        assertFalse(ok.hasMessages());
        RecordedRequest request = taken();
        assertEquals("7826", request.getMethod());
        assertArrayEquals(batchBytes, request.getBody().readByteArray());
        assertTrue(request.getPath().contains("app-1"));

        server.enqueue(new MockResponse().setResponseCode(201).setBody(
                "[{\"7836\":\"DASHBOARD_URL\",\"7837\":{\"8019\":\"https://dash\"}},{\"7836\":\"NOT_A_TYPE\"}]"));
        RemoteConfig withMessages = uploader.uploadBatch(batch);
        assertTrue(withMessages.isSuccess());
        List<RemoteConfig.ConfigItem> messages = withMessages.getMessages();
        assertEquals(1, messages.size());
        assertEquals(UploadItemType.DASHBOARD_URL, messages.get(0).getType());
        assertEquals("https://dash", messages.get(0).getString("8019"));

        server.enqueue(new MockResponse().setResponseCode(201).setBody("not json"));
        assertEquals("7838", uploadFails());
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals("7814", uploadFails());
        server.enqueue(new MockResponse().setResponseCode(413));
        assertEquals("7813", uploadFails());
        server.enqueue(new MockResponse().setResponseCode(404));
        assertEquals("7810404", uploadFails());
        server.enqueue(new MockResponse().setResponseCode(503));
        assertEquals("7812", uploadFails());
        server.enqueue(new MockResponse().setResponseCode(500));
        assertTrue(uploader.uploadBatch(batch).isFailure());
    }

    @Test
    public void twoFailuresInARowMakeTheNextUploadAnEmptyRetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(502));
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(200));
        assertTrue(uploader.uploadBatch(batch).isFailure());
        assertTrue(uploader.uploadBatch(batch).isFailure());
        // the retry flag (id 7834) is appended with the "false" id 7386, then the "true" id 7385
        assertTrue(taken().getPath().contains("7834" + "7384" + "7386"));
        taken();

        // the retry carries no events, so even its success is reported as a failure
        assertTrue(uploader.uploadBatch(batch).isFailure());
        RecordedRequest retry = taken();
        assertEquals(0, retry.getBodySize());
        assertTrue(retry.getPath().contains("7834" + "7384" + "7385"));

        // its success reset the count: the next upload sends the batch again
        assertTrue(uploader.uploadBatch(batch).isSuccess());
        assertArrayEquals(batchBytes, taken().getBody().readByteArray());
    }

    @Test
    public void sixConnectionErrorsInARowGiveUp() throws Exception {
        server.shutdown();
        for (int i = 0; i < 5; i++) {
            assertTrue(uploader.uploadBatch(batch).isFailure());
        }
        assertEquals("7839", uploadFails());
    }
}
